/*
 * Runs the SSO password sign-in screen. onCreateView inflates the binding, and onViewCreated then
 * styles the views, attaches LiveData observers for translations, the logo and one-off errors,
 * wires the back, submit and keyboard Go actions, and sets the submit button's first state. Both
 * fields share one text watcher, which hides the error and recomputes the button on every edit.
 * The button and the Go key both lead to submitLogin, which hands the trimmed username and the raw
 * password to the shared LoginViewModel; the outcome comes back only through the observed
 * LiveData.
 */
package com.zenredor.ui.login.ssopass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;
import com.zenredor.ui.login.regular.CreationExtrasProvider;
import com.zenredor.ui.login.regular.ViewModelFactoryProvider;
import com.zenredor.ui.login.regular.ViewModelStoreProvider;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.binding.LoginSsoPasswordFragmentBinding;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * SSO login for the SSO_PASS mode: the user types the IdP username (email) and password here and
 * the view model logs in against the IdP. On success LoginActivity moves on to the main screen;
 * failures are shown under the fields.
 */
public final class LoginSsoPasswordFragment extends BaseLoginSsoPasswordFragment {
    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreateView. Every helper reads it, so none of them may run before the view exists.
     */
    private LoginSsoPasswordFragmentBinding binding;

    // Shared with the other login screens through the activity's store.
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    /**
     * Resolves the lazy delegate on the first call; every later call returns the same
     * LoginViewModel instance.
     */
    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        this.binding = LoginSsoPasswordFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The button starts disabled; the text watcher enables it once both fields hold text.
        this.setupViews();
        // updateSubmitButton runs last, after the watcher is attached, so the first button state
        // comes from the same hasInput check the watcher uses.
        this.observeViewModel();
        this.setupListeners();
        this.updateSubmitButton();
    }

    private final LoginSsoPasswordFragmentBinding setupViews() {
        LoginSsoPasswordFragmentBinding binding = this.binding;
        // Title and button get the bold face, and inputs and error text the regular face, both
        // read from the App singleton.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.titleText, binding.loginButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.emailField, binding.passwordField, binding.errorText);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        ViewUtils.setImagesThemeTint(binding.backButton);
        ViewExtensionsKt.disableSelectionActionMode(binding.passwordField);
        return binding;
    }

    private final LoginViewModel observeViewModel() {
        LoginViewModel viewModel = this.getViewModel();
        LiveData<Translation> translations = viewModel.getTranslations();
        // Bound to the view lifecycle owner, so these observers end with the view and are attached
        // fresh on the next onViewCreated; a null translation leaves the current texts in place.
        translations.observe(this.getViewLifecycleOwner(), (Observer<Translation>) translation -> {
            if (translation != null) {
                applyTranslations(translation);
            }
        });
        // The container state carries the event logo URL.
        LiveData<String> logo = viewModel.getContainerState();
        logo.observe(this.getViewLifecycleOwner(), (Observer<String>) url -> {
            if (url != null) {
                // A null URL leaves the current image; otherwise the logo is loaded with
                // ImageScale.NONE and the Boolean.FALSE flag.
                ImageLoader.loadUrl(this.binding.logoImage, url, ImageScale.NONE, Boolean.FALSE);
            }
        });
        // Each error message is handled once through observeOnce and shown under the fields; the
        // next edit in either field hides it again through the watcher.
        LiveDataExtensions.observeOnce(viewModel.getErrorMessage(), this.getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            showError(message);
            return Unit.INSTANCE;
        });
        return viewModel;
    }

    private final LoginSsoPasswordFragmentBinding setupListeners() {
        LoginSsoPasswordFragmentBinding binding = this.binding;
        // Captured so the static click handlers receive this fragment.
        LoginSsoPasswordFragment fragment = this;
        binding.backButton.setOnClickListener(view -> onBackClicked(fragment, view));
        binding.loginButton.setOnClickListener(view -> onSubmitClicked(fragment, view));
        // The keyboard Go action works even while the button is disabled, which is why submitLogin
        // repeats the blank check.
        ViewExtensionsKt.setOnGoListener(binding.passwordField, textView -> {
            submitLogin();
            return Unit.INSTANCE;
        });
        // One watcher instance serves both fields; only afterTextChanged does any work.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a shown error.
                LoginSsoPasswordFragment.this.binding.errorText.setVisibility(View.GONE);
                updateSubmitButton();
            }
        };
        binding.emailField.addTextChangedListener(watcher);
        binding.passwordField.addTextChangedListener(watcher);
        return binding;
    }

    private static final void onBackClicked(LoginSsoPasswordFragment fragment, View view) {
        // Null once the fragment is detached, so a late tap does nothing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onSubmitClicked(LoginSsoPasswordFragment fragment, View view) {
        fragment.submitLogin();
    }

    /**
     * isBlank treats whitespace-only text as empty, so "   " in either field keeps the button
     * disabled and blocks submission.
     */
    private final boolean hasInput() {
        return !StringsKt.isBlank(this.binding.emailField.getText()) && !StringsKt.isBlank(this.binding.passwordField.getText());
    }

    /**
     * Enabled state and look change together. Example: email "a" with an empty password gives
     * false, so the button is disabled and gets the blended text colour; once both fields hold
     * text it is enabled and gets the theme background again.
     */
    private final Button updateSubmitButton() {
        Button loginButton = this.binding.loginButton;
        boolean enabled = hasInput();
        loginButton.setEnabled(enabled);
        if (enabled) {
            ViewUtils.setThemeButtonBackground(loginButton);
        } else {
            ViewExtensionsKt.setTextColorBlended(loginButton);
        }
        return loginButton;
    }

    /**
     * Blank fields send nothing. The username is sent trimmed, the password as typed.
     */
    private final void submitLogin() {
        if (!hasInput()) {
            return;
        }
        LoginSsoPasswordFragmentBinding binding = this.binding;
        ViewExtensionsKt.hideKeyboard(binding.passwordField);
        // Example: "  name  " is sent as "name", while a password " pw " keeps its spaces.
        String username = StringsKt.trim(binding.emailField.getText().toString()).toString();
        this.getViewModel().loginWithSsoEmailPassword(username, binding.passwordField.getText().toString());
    }

    private final void showError(String message) {
        LoginSsoPasswordFragmentBinding binding = this.binding;
        // The text stays visible until the watcher hides it on the next edit.
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    private final LoginSsoPasswordFragmentBinding applyTranslations(Translation translation) {
        LoginSsoPasswordFragmentBinding binding = this.binding;
        // All four texts come from the current Translation; the button reuses the landing screen's
        // login button string.
        binding.titleText.setText(translation.getLoginSSOLoginHint());
        binding.emailField.setHint(translation.getLoginSSOEmail());
        binding.passwordField.setHint(translation.getLoginSSOPassword());
        binding.loginButton.setText(translation.getWhiteLabelBadgeIdLandingScreenLoginButton());
        return binding;
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one, so
         * the single instance in companion can be created.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
