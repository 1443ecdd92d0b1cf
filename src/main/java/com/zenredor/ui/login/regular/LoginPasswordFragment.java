/*
 * Password step of the email login: shows a password field for the email passed in the fragment
 * arguments, sends email and password to the activity-scoped LoginViewModel, and reacts to what
 * the view model publishes. onCreateView inflates the binding that every other method reads, so
 * all of them can run only after it. onViewCreated then styles the views with submit disabled,
 * subscribes to translations, the logo URL, login success and error messages, and wires the click,
 * go and text listeners. The error observer and the text watcher toggle the same state: an error
 * disables submit and shows the message, and typing a non-blank password hides it and enables
 * submit again.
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.ui.binding.LoginPasswordFragmentBinding;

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

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;

public final class LoginPasswordFragment extends BaseLoginPasswordFragment {
    
    /**
     * Set in onCreateView and read without null checks by every view helper, so none of them may
     * run before the view has been inflated.
     */
    private LoginPasswordFragmentBinding binding;
    
    /**
     * Resolved on the first getViewModel call. Store and factory come from the hosting activity,
     * so fragments of the same activity that ask for LoginViewModel this way share one instance
     * and its LiveData.
     */
    private final Lazy viewModelDelegate;
    /**
     * Email read from the arguments on the first getEmail call and cached afterwards;
     * requireArguments throws if the fragment was created without arguments.
     */
    private final Lazy identifierDelegate;
    
    public static final Companion companion = new Companion(null);
    
    public LoginPasswordFragment() {
        super();
        // The extras producer is null, so CreationExtrasProvider always falls back to the
        // activity's default creation extras.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));
        this.identifierDelegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LoginPasswordFragmentArgs.Companion argsCompanion = LoginPasswordFragmentArgs.companion;
                Bundle arguments = LoginPasswordFragment.this.requireArguments();
                return argsCompanion.fromBundle(arguments).getEmail();
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginPasswordFragmentBinding inflated = LoginPasswordFragmentBinding.inflate(inflater, container, false);
        this.binding = inflated;
        ConstraintLayout root = inflated.getRoot();
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupViews leaves submit disabled; the text watcher attached last by bindListeners is
        // what enables it once a non-blank password is typed.
        this.setupViews();
        this.observeViewModel();
        this.bindListeners();
    }
    
    private final LoginPasswordFragmentBinding setupViews() {
        LoginPasswordFragmentBinding binding = this.binding;
        this.applyThemeColors();
        ConstraintLayout root = binding.getRoot();
        // The three arguments after the view (gradient colours and orientation) take their
        // defaults.
        ViewExtensionsKt.setGradientBackground(root);
        EditText passwordField = binding.passwordField;
        ViewExtensionsKt.disableSelectionActionMode(passwordField);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        ViewUtils.setImagesThemeTint(binding.backButton);
        passwordField = binding.passwordField;
        // The argument after the field takes its default.
        ViewExtensionsKt.setCursorColor(passwordField);
        // Submit starts off because the field is empty until the user types.
        this.disableSubmitButton();
        return binding;
    }
    
    private final LoginViewModel observeViewModel() {
        // Every observer below is tied to the view lifecycle owner, so updates stop when the view
        // is destroyed and a fresh set is registered for each new view.
        LoginViewModel viewModel = this.getViewModel();
        LiveData translationLiveData = viewModel.getTranslations();
        LifecycleOwner translationOwner = this.getViewLifecycleOwner();
        final Function1 handleTranslation = new Function1() {
            public final void handle(Translation translation) {
                LoginPasswordFragment.this.applyTranslations(translation);
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((Translation) p1);
                return Unit.INSTANCE;
            }
        };
        // Each translation update rewrites all visible labels through applyTranslations.
        translationLiveData.observe(translationOwner, new FunctionObserver(handleTranslation));
        // Container state values are handled as image URLs for the top logo; a null value leaves
        // the current logo in place.
        LiveData accountCreatedLiveData = viewModel.getContainerState();
        LifecycleOwner logoOwner = this.getViewLifecycleOwner();
        final Function1 handleLogo = new Function1() {
            public final void handle(String error) {
                LoginPasswordFragment.this.showMessage(error);
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((String) p1);
                return Unit.INSTANCE;
            }
        };
        accountCreatedLiveData.observe(logoOwner, new FunctionObserver(handleLogo));
        // Any emission navigates to the success screen; the Unit value itself carries nothing.
        LiveData emailSentLiveData = viewModel.getLoginSuccess();
        LifecycleOwner successOwner = this.getViewLifecycleOwner();
        final Function1 handleSuccess = new Function1() {
            public final void handle(Unit unit) {
                LoginPasswordFragment.this.navigateToSuccess();
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((Unit) p1);
                return Unit.INSTANCE;
            }
        };
        emailSentLiveData.observe(successOwner, new FunctionObserver(handleSuccess));
        LiveData errorMessageLiveData = viewModel.getErrorMessage();
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        final Function1 handleError = new Function1() {
            public final void handle(String message) {
                LoginPasswordFragment.this.showErrorMessage(message);
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((String) p1);
                return Unit.INSTANCE;
            }
        };
        // Error messages go through LiveDataExtensions.observeOnce rather than observe; each
        // delivered message disables submit and shows the error text.
        LiveDataExtensions.observeOnce(errorMessageLiveData, errorOwner, handleError);
        return viewModel;
    }
    
    private final LoginPasswordFragmentBinding bindListeners() {
        LoginPasswordFragmentBinding binding = this.binding;
        LoginPasswordFragment fragment = this;
        // Each listener captures the fragment and calls one of the static handlers below.
        binding.backButton.setOnClickListener(view -> onBackClicked(fragment, view));
        binding.needHelpButton.setOnClickListener(view -> onHelpClicked(fragment, view));
        binding.loginButton.setOnClickListener(view -> onSubmitClicked(fragment, view));
        EditText passwordField = binding.passwordField;
        final Function1 handleDone = new Function1() {
            public final void handle(View it) {
                LoginPasswordFragment.this.submitLogin();
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((View) p1);
                return Unit.INSTANCE;
            }
        };
        // The field's go listener submits through submitLogin just like the login button, without
        // checking whether the button is enabled.
        ViewExtensionsKt.setOnGoListener(passwordField, handleDone);
        binding.passwordResetLink.setOnClickListener(view -> onMagicLinkClicked(fragment, view));
        binding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submission is only possible while a non-blank password is entered.
                if ((s == null || StringsKt.isBlank(s))) {
                    LoginPasswordFragment.this.disableSubmitButton();
                }
                else {
                    LoginPasswordFragment.this.resetInputState();
                }
            }
        });
        return binding;
    }
    
    /**
     * Sets fonts only: Lato bold on the title and login button, Lato regular on the field, error
     * text, help label and reset link; no colours change here.
     */
    private final LoginPasswordFragmentBinding applyThemeColors() {
        LoginPasswordFragmentBinding binding = this.binding;
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.title, binding.loginButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.passwordField, binding.errorText, binding.dontKnowPasswordLabel, binding.passwordResetLink);
        return binding;
    }
    
    /**
     * Does nothing once the fragment is detached, since getActivity then returns null.
     */
    private static final void onBackClicked(LoginPasswordFragment fragment, View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
    
    private static final void onHelpClicked(LoginPasswordFragment fragment, View view) {
        fragment.sendFeedbackEmail();
    }
    
    private static final void onSubmitClicked(LoginPasswordFragment fragment, View view) {
        fragment.submitLogin();
    }
    
    private static final void onMagicLinkClicked(LoginPasswordFragment fragment, View view) {
        fragment.navigateToMagicLink();
    }
    
    /**
     * Undoes showErrorMessage: hides the error text if visible, re-enables and restyles the login
     * button, and puts back the normal field background.
     */
    private final LoginPasswordFragmentBinding resetInputState() {
        LoginPasswordFragmentBinding binding = this.binding;
        if (binding.errorText.getVisibility() == View.VISIBLE) {
            binding.errorText.setVisibility(View.GONE);
        }
        binding.loginButton.setEnabled(true);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        binding.passwordField.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                events.grip.ngashow.R.drawable.login_edit_text_background, null));
        return binding;
    }
    
    /**
     * Opens the email-link login for the same email taken from the arguments.
     */
    private final void navigateToMagicLink() {
        // Mask 2: the second argument of the action takes its default value.
        FragmentKt.findNavController(this)
                .navigate(LoginPasswordFragmentDirections.Companion.toLoginEmailLinkFragment$default(LoginPasswordFragmentDirections.companion, this.getEmail(), false, 2, null));
    }
    
    /**
     * Loads the URL into the top logo and returns Unit; a null URL loads nothing and returns null.
     */
    private final Unit showMessage(String imageUrl) {
        Unit result = null;
        if (imageUrl != null) {
            LoginPasswordFragmentBinding binding = this.binding;
            ImageLoader.loadUrl(binding.topLogo, imageUrl, ImageScale.NONE, Boolean.FALSE);
            result = Unit.INSTANCE;
        }
        return result;
    }
    
    /**
     * Expects a non-null translation; fills the title, button, error text, field hint, help label
     * and reset link on every update.
     */
    private final LoginPasswordFragmentBinding applyTranslations(Translation translation) {
        LoginPasswordFragmentBinding binding = this.binding;
        binding.title.setText(translation.getLoginPasswordHeader());
        binding.loginButton.setText(translation.getWhiteLabelBadgeIdLandingScreenLoginButton());
        binding.errorText.setText(translation.getLoginPasswordInvalid());
        binding.passwordField.setHint(translation.getLoginPasswordPlaceholder());
        binding.dontKnowPasswordLabel.setText(translation.getLoginForgotPassword());
        binding.passwordResetLink.setText(translation.getLoginEmailMagicLink());
        return binding;
    }
    
    /**
     * Disables the login button, then shows the message with the error field background; the text
     * watcher reverses this on the next non-blank edit.
     */
    private final LoginPasswordFragmentBinding showErrorMessage(String message) {
        LoginPasswordFragmentBinding binding = this.binding;
        this.disableSubmitButton();
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.passwordField.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                events.grip.ngashow.R.drawable.login_edit_text_error_background, null));
        return binding;
    }
    
    /**
     * Public static forwarders to the private helpers below, letting code outside the class call
     * them with an explicit fragment.
     */
    public static final Button callDisableSubmitButton(LoginPasswordFragment $this) {
        return $this.disableSubmitButton();
    }
    
    public static final void callSubmitLogin(LoginPasswordFragment $this) {
        $this.submitLogin();
    }
    
    public static final void callNavigateToSuccess(LoginPasswordFragment $this) {
        $this.navigateToSuccess();
    }
    
    public static final LoginPasswordFragmentBinding callResetInputState(LoginPasswordFragment $this) {
        return $this.resetInputState();
    }
    
    public static final Unit callShowMessage(LoginPasswordFragment $this, String message) {
        return $this.showMessage(message);
    }
    
    public static final LoginPasswordFragmentBinding callApplyTranslations(LoginPasswordFragment $this, Translation translation) {
        return $this.applyTranslations(translation);
    }
    
    public static final LoginPasswordFragmentBinding callShowErrorMessage(LoginPasswordFragment $this, String message) {
        return $this.showErrorMessage(message);
    }
    
    /**
     * Used at setup, on blank input and on errors; resetInputState is the only place that turns
     * the button back on.
     */
    private final Button disableSubmitButton() {
        LoginPasswordFragmentBinding binding = this.binding;
        Button loginButton = binding.loginButton;
        loginButton.setEnabled(false);
        // All three style arguments after the button take their defaults.
        ViewExtensionsKt.setTextColorBlended(loginButton);
        return loginButton;
    }
    
    private final String getEmail() {
        return (String) this.identifierDelegate.getValue();
    }
    
    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }
    
    /**
     * Sends the argument email and the field text as typed, untrimmed, to the view model; the
     * outcome arrives through the login success or error LiveData observed above.
     */
    private final void submitLogin() {
        LoginPasswordFragmentBinding binding = this.binding;
        EditText passwordField = binding.passwordField;
        ViewExtensionsKt.hideKeyboard(passwordField);
        LoginViewModel viewModel = this.getViewModel();
        String email = this.getEmail();
        viewModel.loginWithEmail(email, this.binding.passwordField.getText().toString());
    }
    
    private final void navigateToSuccess() {
        FragmentKt.findNavController(this).navigate(LoginPasswordFragmentDirections.companion.toLoginSuccessScreen());
    }
    
    /**
     * Uses the current translations value if there is one; before any translation arrives, the
     * address passed on is null.
     */
    private final void sendFeedbackEmail() {
        Context context = this.getContext();
        Translation translation = (Translation) this.getViewModel().getTranslations().getValue();
        IntentUtils.sendSupportEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }
    
    /**
     * Holds no members; the public constructor ignores its marker and delegates to the private
     * one, and the single instance is the static companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
    }
}
