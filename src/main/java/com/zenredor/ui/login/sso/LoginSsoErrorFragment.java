/*
 * Shows the single sign-on error screen. It inflates a view binding, styles it, and fills its
 * texts and image from LiveData on a LoginViewModel held in the hosting activity's ViewModelStore,
 * so that model is shared with anything else in the activity that asks the same store for the same
 * class. onCreateView must run before the other helpers, because each of them reads the binding
 * field and throws while it is unset. Observation is tied to the view lifecycle. The two buttons
 * either open a support email addressed from the current translation or trigger the activity's
 * back handling.
 */
package com.zenredor.ui.login.sso;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import databinding.FragmentLoginSsoErrorBinding;
import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginSsoErrorFragment extends Fragment {
    /**
     * Resolved on the first getValue. Store, extras and factory all come from requireActivity, so
     * that first access must happen while the fragment is attached, or an IllegalStateException is
     * thrown.
     */
    private final Lazy viewModelDelegate;
    /**
     * Set in onCreateView. Every helper reads it through a null check that throws
     * UninitializedPropertyAccessException, so a call made before the view exists fails instead of
     * touching a missing view.
     */
    private FragmentLoginSsoErrorBinding binding;
    public static final Companion companion = new Companion(null);

    /**
     * Static entry points that let the handlers built in observeViewModel reach the private
     * showMessage and applyTranslation.
     */
    public static final Unit forwardMessage(LoginSsoErrorFragment loginSsoErrorFragment, String str) {
        return loginSsoErrorFragment.showMessage(str);
    }

    public static final FragmentLoginSsoErrorBinding forwardTranslation(LoginSsoErrorFragment loginSsoErrorFragment, Translation translation) {
        return loginSsoErrorFragment.applyTranslation(translation);
    }

    public LoginSsoErrorFragment() {
        final LoginSsoErrorFragment fragment = this;
        // Passing null as the extras producer makes CreationExtrasGetter fall back to the
        // activity's default creation extras.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreGetter(fragment), new CreationExtrasGetter(null, fragment),
                new ViewModelFactoryGetter(fragment));
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLoginSsoErrorBinding inflate = FragmentLoginSsoErrorBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All three helpers depend on the binding that onCreateView stored, and the framework
        // calls onCreateView before this method.
        setupLayout();
        observeViewModel();
        setClickListeners();
    }

    private final FragmentLoginSsoErrorBinding setupLayout() {
        FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding = binding;
        if (fragmentLoginSsoErrorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginSsoErrorBinding = null;
        }
        bindTheme();
        ConstraintLayout root = fragmentLoginSsoErrorBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtensionsKt.setGradientBackground(root);
        ViewUtils.setThemeButtonBackground(fragmentLoginSsoErrorBinding.backButton);
        return fragmentLoginSsoErrorBinding;
    }

    private final FragmentLoginSsoErrorBinding bindTheme() {
        FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding = binding;
        if (fragmentLoginSsoErrorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginSsoErrorBinding = null;
        }
        FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding2 = fragmentLoginSsoErrorBinding;
        // The title and back button get the bold Lato typeface from the App singleton, and the
        // description gets the regular one.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), fragmentLoginSsoErrorBinding2.titleText, fragmentLoginSsoErrorBinding2.backButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), fragmentLoginSsoErrorBinding2.descriptionText);
        return fragmentLoginSsoErrorBinding;
    }

    private final FragmentLoginSsoErrorBinding setClickListeners() {
        FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding = binding;
        if (fragmentLoginSsoErrorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginSsoErrorBinding = null;
        }
        LoginSsoErrorFragment fragment = this;
        // Both listeners capture this fragment. The email button opens a support email, and the
        // back button forwards to the activity's back handling.
        fragmentLoginSsoErrorBinding.emailButton.setOnClickListener(view -> setClickListeners$lambda$2$lambda$0(fragment, view));
        fragmentLoginSsoErrorBinding.backButton.setOnClickListener(view -> setClickListeners$lambda$2$lambda$1(fragment, view));
        return fragmentLoginSsoErrorBinding;
    }

    private static final void setClickListeners$lambda$2$lambda$0(LoginSsoErrorFragment loginSsoErrorFragment, View view) {
        Intrinsics.checkNotNullParameter(loginSsoErrorFragment, "this$0");
        loginSsoErrorFragment.sendFeedbackEmail();
    }

    private static final void setClickListeners$lambda$2$lambda$1(LoginSsoErrorFragment loginSsoErrorFragment, View view) {
        Intrinsics.checkNotNullParameter(loginSsoErrorFragment, "this$0");
        ComponentActivity activity = loginSsoErrorFragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case the click does
        // nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Subscribes to translations and container state with the view lifecycle owner. Both observers
     * are therefore removed when the view is destroyed and added again on the next onViewCreated,
     * without duplicates building up.
     */
    private final LoginViewModel observeViewModel() {
        LoginViewModel viewModel = getViewModel();

        final class TranslationHandler extends Lambda implements Function1 {
            TranslationHandler() {
                super(1);
            }

            public final void onTranslation(Translation translation) {
                LoginSsoErrorFragment loginSsoErrorFragment = LoginSsoErrorFragment.this;
                // A null value posted to translations throws a NullPointerException here and never
                // reaches applyTranslation.
                Intrinsics.checkNotNull(translation);
                LoginSsoErrorFragment.forwardTranslation(loginSsoErrorFragment, translation);
            }

            @Override
            public Object invoke(Object p1) {
                onTranslation((Translation) p1);
                return Unit.INSTANCE;
            }
        }
        viewModel.getTranslations().observe(getViewLifecycleOwner(), new FunctionObserver(new TranslationHandler()));

        final class MessageHandler extends Lambda implements Function1 {
            MessageHandler() {
                super(1);
            }

            public final void onMessage(String message) {
                LoginSsoErrorFragment.forwardMessage(LoginSsoErrorFragment.this, message);
            }

            @Override
            public Object invoke(Object p1) {
                onMessage((String) p1);
                return Unit.INSTANCE;
            }
        }
        // Each string from the container state is treated by showMessage as an image URL and
        // loaded into imageView.
        viewModel.getContainerState().observe(getViewLifecycleOwner(), new FunctionObserver(new MessageHandler()));
        return viewModel;
    }

    /**
     * When message is null, returns null and leaves the view untouched. Otherwise it starts
     * loading the string into imageView with ImageScale.NONE and returns Unit, so a non-null
     * result means a load was started.
     */
    private final Unit showMessage(String message) {
        Unit unit = null;
        if (message != null) {
            FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding = binding;
            if (fragmentLoginSsoErrorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginSsoErrorBinding = null;
            }
            ImageLoader.loadUrl(fragmentLoginSsoErrorBinding.imageView, message, ImageScale.NONE, false);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Fills the title, description and back button text from the translation. The back button uses
     * the badge-id retrieve success label.
     */
    private final FragmentLoginSsoErrorBinding applyTranslation(Translation translation) {
        FragmentLoginSsoErrorBinding fragmentLoginSsoErrorBinding = binding;
        if (fragmentLoginSsoErrorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginSsoErrorBinding = null;
        }
        fragmentLoginSsoErrorBinding.titleText.setText(translation.getLoginSSOErrorHeader());
        fragmentLoginSsoErrorBinding.descriptionText.setText(translation.getLoginSSOErrorDescription());
        fragmentLoginSsoErrorBinding.backButton.setText(translation.getLoginBadgeIdRetrieveSuccessButton());
        return fragmentLoginSsoErrorBinding;
    }

    /**
     * Reads the translation the view model holds right now, so before one has arrived the address
     * passed on is null. The context is also null when the fragment is detached. Both values go to
     * IntentUtils unchanged.
     */
    private final void sendFeedbackEmail() {
        Context context = getContext();
        Translation translation = (Translation) getViewModel().getTranslations().getValue();
        IntentUtils.sendSupportEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    /**
     * Has no members beyond its constructors, and the marker-taking constructor only delegates to
     * the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
