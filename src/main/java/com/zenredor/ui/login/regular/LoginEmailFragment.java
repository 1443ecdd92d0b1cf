/*
 * A screen that takes an email, asks the shared LoginViewModel to verify it, and moves on
 * according to the answer. onCreateView inflates the binding, and every helper reads it
 * afterwards, throwing if it is still unset. onViewCreated then styles the views, subscribes to
 * view-model LiveData through the view lifecycle owner, attaches listeners and starts with the
 * continue button disabled. Typing switches the button between disabled (blank text) and a reset,
 * enabled state. Submitting non-blank text disables the button, hides the keyboard and calls
 * verifyEmail. The answer arrives through LiveData and either shows an error, opens the badge
 * screen, or opens create password.
 */
package com.zenredor.ui.login.regular;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;
import app.results.EmailVerifyResult;
import app.ui.binding.LoginEmailFragmentBinding;
import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class LoginEmailFragment extends BaseLoginEmailFragment {

    public static final class LoginEmailFragmentCompanionHelper {
        private LoginEmailFragmentCompanionHelper() {
        }

        public LoginEmailFragmentCompanionHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final LoginEmailFragmentCompanionHelper Companion = new LoginEmailFragmentCompanionHelper(null);

    /**
     * Assigned in onCreateView; every helper below reads it and throws an uninitialized-property
     * exception if it is used before that.
     */
    private LoginEmailFragmentBinding binding;
    /**
     * The store, creation extras and factory all come through the fragment's requireActivity(), not the
     * fragment itself. This view model is therefore not scoped to this fragment's own store.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    /**
     * getActivity() returns null when the fragment is detached, and then the back press is
     * skipped.
     */
    private static final void onBackClick(LoginEmailFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onHelpClick(LoginEmailFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendFeedbackEmail();
    }

    private static final void onContinueClick(LoginEmailFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitEmail();
    }

    /**
     * Adds four subscriptions, all bound to the view lifecycle owner so they end with the view and
     * are added again for each new view. Translations and container state use plain observe; badge
     * status and the container-id pair go through LiveDataExtensions.observeOnce instead.
     */
    private final LoginViewModel observeViewModel() {
        LoginViewModel model = getViewModel();

        LiveData translationData = model.getTranslations();
        LifecycleOwner translationOwner = getViewLifecycleOwner();
        translationData.observe(translationOwner, new FunctionObserver(translation -> {
            // A null translation emission throws here instead of reaching bindTranslation.
            Intrinsics.checkNotNull(translation);
            bindTranslation((Translation) translation);
            return Unit.INSTANCE;
        }));

        LiveData emailCheckData = model.getBadgeStatus();
        LifecycleOwner emailCheckOwner = getViewLifecycleOwner();
        LiveDataExtensions.observeOnce(emailCheckData, emailCheckOwner, (Function1) result -> {
            handleEmailCheckResult((Pair) result);
            return Unit.INSTANCE;
        });

        LiveData imageData = model.getContainerState();
        LifecycleOwner imageOwner = getViewLifecycleOwner();
        imageData.observe(imageOwner, new FunctionObserver(url -> {
            showHeaderImage((String) url);
            return Unit.INSTANCE;
        }));

        LiveData createPasswordData = model.getContainerIdLiveDataPublic();
        LifecycleOwner createPasswordOwner = getViewLifecycleOwner();
        LiveDataExtensions.observeOnce(createPasswordData, createPasswordOwner, (Function1) event -> {
            navigateToCreatePassword((Pair) event);
            return Unit.INSTANCE;
        });
        return model;
    }

    /**
     * Returns null and loads nothing when url is null, otherwise Unit; the observer ignores the
     * return value.
     */
    private final Unit showHeaderImage(String url) {
        Unit result = null;
        if (url != null) {
            LoginEmailFragmentBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            ImageLoader.loadUrl(binding.topLogo, url, ImageScale.NONE, Boolean.FALSE);
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Called on each translation emission, so it rewrites the title, description, field hint and
     * button label every time.
     */
    private final LoginEmailFragmentBinding bindTranslation(Translation translations) {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.title.setText(translations.getLoginBadgeIdRetrieveHeader());

        // Replaces the literal "[event_name]" token case-sensitively; for example, "Join
        // [event_name]" with applicationName "Expo" becomes "Join Expo".
        binding.description.setText(StringsKt.replace(translations.getLoginInstructions2(), "[event_name]", getViewModel().getProperties().applicationName, false));
        binding.emailField.setHint(translations.getLoginEmailPlaceholder());
        binding.loginButton.setText(translations.getWhiteLabelBadgeIdLandingScreenLoginButton());
        return binding;
    }

    private final LoginEmailFragmentBinding setupViews() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // observeState only applies the bold and regular typefaces to the text views; it
        // subscribes to nothing.
        observeState();
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtensionsKt.setGradientBackground(root);
        EditText editText = binding.emailField;
        Intrinsics.checkNotNullExpressionValue(editText, "emailField");
        ViewExtensionsKt.disableSelectionActionMode(editText);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        EditText editText2 = binding.emailField;
        Intrinsics.checkNotNullExpressionValue(editText2, "emailField");
        ViewExtensionsKt.setCursorColor(editText2);
        return binding;
    }

    /**
     * Reads the current translation only once; if none has arrived yet, the error text is set to
     * null while still being made visible. The error drawable and disabled button stay until
     * resetEmailState runs on a non-blank edit.
     */
    private final LoginEmailFragmentBinding showInvalidEmailState() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        Translation translation = (Translation) getViewModel().getTranslations().getValue();
        binding.errorText.setText(translation != null ? translation.getLoginEmailContainerError() : null);
        binding.errorText.setVisibility(View.VISIBLE);

        binding.emailField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_error_background, null));
        disableContinueButton();
        return binding;
    }

    /**
     * EMAIL_NOT_FOUND and UNKNOWN both show the invalid state. Only EMAIL_FOUND_NOT_ACTIVATED
     * navigates, and it passes result.getFirst() as the email. Any other status changes nothing here.
     */
    private final Object handleEmailCheckResult(Pair result) {
        // The status is the pair's second value; a null status makes the enum switch throw
        // NullPointerException.
        EmailVerifyResult status = (EmailVerifyResult) result.getSecond();
        Object value;
        switch (status) {
            case EMAIL_NOT_FOUND:
                value = showInvalidEmailState();
                break;
            case EMAIL_FOUND_NOT_ACTIVATED:
                // The pair's first value is the email passed on to the badge screen.
                NavHostFragment.findNavController(this).navigate(LoginEmailFragmentDirections.companion.toLoginBadgeFragment((String) result.getFirst()));
                value = Unit.INSTANCE;
                break;
            case UNKNOWN:
                value = showInvalidEmailState();
                break;
            default:
                value = Unit.INSTANCE;
                break;
        }
        return value;
    }

    /**
     * event.getFirst() is passed as the email and event.getSecond() as the badge id.
     */
    private final void navigateToCreatePassword(Pair event) {
        NavHostFragment.findNavController(this).navigate(LoginEmailFragmentDirections.companion.toLoginPasswordFragment((String) event.getFirst(), (String) event.getSecond()));
    }

    /**
     * Only enables and text colour change here; the background set by showInvalidEmailState or
     * setThemeButtonBackground is left as it is.
     */
    private final Button disableContinueButton() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        Button button = binding.loginButton;
        button.setEnabled(false);
        ViewExtensionsKt.setTextColorBlended(button);
        return button;
    }

    /**
     * Undoes showInvalidEmailState: hides the error if shown, re-enables the button with the theme
     * background and restores the normal field drawable. It runs on every non-blank edit.
     */
    private final LoginEmailFragmentBinding resetEmailState() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        View errorText = binding.errorText;
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
        binding.loginButton.setEnabled(true);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        binding.emailField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_background, null));
        return binding;
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel.getValue();
    }

    private final Unit submitEmail() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        String obj = binding.emailField.getText().toString();
        Unit result = null;
        if (StringsKt.isBlank(obj)) {
            obj = null;
        }

        if (obj != null) {
            // The button is disabled before the request so taps cannot resubmit; it becomes
            // enabled again only through a non-blank edit.
            disableContinueButton();
            LoginEmailFragmentBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }

            EditText editText = binding1.emailField;
            Intrinsics.checkNotNullExpressionValue(editText, "emailField");
            ViewExtensionsKt.hideKeyboard(editText);

            getViewModel().verifyEmail(obj);
            result = Unit.INSTANCE;
        }
        return result;
    }

    private final void sendFeedbackEmail() {
        // getContext() is passed as is and is null when the fragment is not attached.
        Context context = getContext();
        LoginViewModel viewModel = getViewModel();
        Translation translation = (Translation) viewModel.getTranslations().getValue();
        // The address is null when no translation has been loaded yet.
        IntentUtils.sendSupportEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    private final LoginEmailFragmentBinding observeState() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Fonts come from the App singleton: bold for the title and button, regular for the field,
        // description and error text.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.title, binding.loginButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.emailField, binding.description, binding.errorText);
        return binding;
    }

    /**
     * Click listeners for back, help and continue, an editor listener that also submits, and a
     * text watcher that drives the button state.
     */
    private final LoginEmailFragmentBinding setupListeners() {
        LoginEmailFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        final LoginEmailFragment fragment = this;
        binding.backButton.setOnClickListener((android.view.View.OnClickListener) (v) -> onBackClick(fragment, v));
        binding.needHelpButton.setOnClickListener((android.view.View.OnClickListener) (v) -> onHelpClick(fragment, v));
        binding.loginButton.setOnClickListener((android.view.View.OnClickListener) (v) -> onContinueClick(fragment, v));

        EditText editText = binding.emailField;
        Intrinsics.checkNotNullExpressionValue(editText, "emailField");
        // The field's listener from setOnGoListener calls the same submitEmail, so the blank check
        // and the disabling apply there too.
        ViewExtensionsKt.setOnGoListener(editText, (Function1) (v) -> {
            fragment.submitEmail();
            return Unit.INSTANCE;
        });

        binding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence charSequence = s;
                if (charSequence == null || StringsKt.isBlank(charSequence)) {
                    fragment.disableContinueButton();
                } else {
                    fragment.resetEmailState();
                }
            }
        });

        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToParent is false; the returned root is attached to the container by the fragment
        // framework.
        LoginEmailFragmentBinding inflate = LoginEmailFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (binding == null) {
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

        // The final disable sets the starting state because the text watcher fires only on edits,
        // so an untouched empty field never disables the button by itself.
        setupViews();
        observeViewModel();
        setupListeners();
        disableContinueButton();
    }
}
