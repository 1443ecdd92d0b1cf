package com.zenredor.ui.login.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.binding.LoginEmailLinkFragmentBinding;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * "Email sent" step. On arrival it asks the view model to send the email: the password reset link,
 * or with remindBadge the badge ID reminder. The screen then tells the user where the email went
 * and leads back to the login start.
 */
public final class LoginEmailLinkFragment extends BaseLoginEmailLinkFragment {
    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreateView. Every helper reads it, so none of them may run before the view exists.
     */
    private LoginEmailLinkFragmentBinding binding;

    // Shared with the other login screens through the activity's store.
    private final Lazy viewModelDelegate;
    private final Lazy argsDelegate;

    public LoginEmailLinkFragment() {
        super();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));
        // Read from the arguments on first use; requireArguments() throws without a bundle.
        this.argsDelegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return LoginEmailLinkFragmentArgs.companion.fromBundle(LoginEmailLinkFragment.this.requireArguments());
            }
        });
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }

    private final LoginEmailLinkFragmentArgs getArgs() {
        return (LoginEmailLinkFragmentArgs) this.argsDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LoginEmailLinkFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupViews();
        this.observeViewModel();
        this.binding.loginButton.setOnClickListener(v -> onBackToLoginClicked(this, v));
        // Sent once per visit; a recreated view (e.g. after rotation) does not send again.
        if (savedInstanceState == null) {
            LoginEmailLinkFragmentArgs args = this.getArgs();
            this.getViewModel().sendBadgeReminderOrReset(args.getEmail(), args.getRemindBadge());
        }
    }

    private final LoginEmailLinkFragmentBinding setupViews() {
        LoginEmailLinkFragmentBinding binding = this.binding;
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.title, binding.loginButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.description);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        return binding;
    }

    private final LoginViewModel observeViewModel() {
        LoginViewModel viewModel = this.getViewModel();
        LiveData translationLiveData = viewModel.getTranslations();
        Function1<Translation, Unit> onTranslation = translation -> {
            applyTranslations(translation);
            return Unit.INSTANCE;
        };
        translationLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onTranslation));
        // The container state carries the event logo URL.
        LiveData logoLiveData = viewModel.getContainerState();
        Function1<String, Unit> onLogoUrl = url -> {
            showLogo(url);
            return Unit.INSTANCE;
        };
        logoLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onLogoUrl));
        // A failed send replaces the "email sent" text with the error.
        LiveDataExtensions.observeOnce(viewModel.getErrorMessage(), this.getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            this.binding.description.setText(message);
            return Unit.INSTANCE;
        });
        return viewModel;
    }

    private static final void onBackToLoginClicked(LoginEmailLinkFragment fragment, View view) {
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(fragment), LoginEmailLinkFragmentDirections.companion.toLoginFragment());
    }

    private final Unit showLogo(String url) {
        if (url != null) {
            ImageLoader.loadUrl(this.binding.topLogo, url, ImageScale.NONE, Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * The same texts serve the reset link and the badge reminder; "[email]" is replaced by the
     * address the email went to.
     */
    private final LoginEmailLinkFragmentBinding applyTranslations(Translation translation) {
        LoginEmailLinkFragmentBinding binding = this.binding;
        binding.title.setText(translation.getLoginBadgeIdRetrieveSuccessHeader());
        binding.description.setText(StringsKt.replace(translation.getLoginBadgeIdRetrieveSuccessText(), "[email]", this.getArgs().getEmail(), false));
        binding.loginButton.setText(translation.getLoginBadgeIdRetrieveSuccessButton());
        return binding;
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
