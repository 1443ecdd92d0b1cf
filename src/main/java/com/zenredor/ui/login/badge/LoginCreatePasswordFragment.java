/*
 * Runs the screen where a user chooses a password and repeats it to finish creating an account.
 * The LoginViewModel is shared with the hosting activity. Its LiveData drive translated texts, the
 * logo image, error display, account creation and navigation to the success screen. Typing in
 * either field re-runs validation, which clears errors and enables submit only when both fields
 * have text. Submitting via the button or the keyboard action checks that the two entries match
 * before asking the ViewModel to log in with the password. A later success event then calls
 * createAccount with the email and badge id taken from the fragment arguments.
 */
package com.zenredor.ui.login.badge;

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

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.ui.binding.CreatePasswordFragmentBinding;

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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;
import androidx.navigation.fragment.NavHostFragment;

public final class LoginCreatePasswordFragment extends HiltLoginCreatePasswordFragment {
    public static final Companion companion = new Companion(null);
    /**
     * This is assigned in onCreateView. Every method that reads it throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private CreatePasswordFragmentBinding binding;

    /**
     * The three providers scope the ViewModel to the hosting activity's store, extras and factory.
     * Its state therefore survives navigation between fragments of that activity. It is resolved
     * on first getViewModel call.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(null, this), new ActivityViewModelFactoryProvider(this));
    /**
     * This is read from the navigation arguments on first use. requireArguments throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    private final Lazy email = LazyKt.lazy(new EmailArgumentProvider());
    /**
     * It holds the badge id argument, resolved lazily in the same way as the email.
     */
    private final Lazy token = LazyKt.lazy(new TokenArgumentProvider());

    private final void sendFeedbackEmail() {
        // The address comes from whatever translation is currently loaded. If none has arrived
        // yet, null is passed on.
        Context context = getContext();
        Translation translation = (Translation) getViewModel().getTranslations().getValue();
        IntentUtils.sendSupportEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    /**
     * Runs after each text change to undo any error state. It recomputes whether submit is allowed
     * and restores the normal field backgrounds that showPasswordError replaced.
     */
    private final CreatePasswordFragmentBinding validatePasswords() {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        View errorText = binding.errorText;
        Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
        boolean shouldResetState = errorText.getVisibility() == View.VISIBLE;
        if (shouldResetState) {
            errorText.setVisibility(View.GONE);
        }

        // This checks length, not content. For example, a single space in each field gives lengths
        // 1 and 1, so submit is enabled; blank input is only rejected later, at submit.
        boolean enabled = binding.createPasswordField.getText().toString().length() > 0 && binding.repeatPasswordField.getText().toString().length() > 0;

        setSubmitEnabled(enabled);

        binding.createPasswordField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_background, null));
        binding.repeatPasswordField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_background, null));

        return binding;
    }

    /**
     * The bold typeface goes to the title and submit button, and the regular typeface goes to the
     * description, both fields, the error text and the length hint.
     */
    private final CreatePasswordFragmentBinding bindThemeColors() {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        App.Companion appCompanion = App.Companion;

        TextViewTypefaceHelper.applyTypeface(appCompanion.getInstance().getLatoBold(), binding.title, binding.createAccountButton);

        TextViewTypefaceHelper.applyTypeface(appCompanion.getInstance().getLatoRegular(), binding.description, binding.createPasswordField, binding.repeatPasswordField, binding.errorText, binding.passwordLengthText);

        return binding;
    }

    private final CreatePasswordFragmentBinding setupListeners() {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        final CreatePasswordFragmentBinding binding2 = binding;

        final LoginCreatePasswordFragment fragment = this;
        // Each listener passes this fragment explicitly to a static handler.
        binding2.backButton.setOnClickListener(view -> onBackClicked(fragment, view));
        binding2.needHelpButton.setOnClickListener(view -> onFeedbackClicked(fragment, view));
        binding2.createAccountButton.setOnClickListener(view -> onSubmitClicked(fragment, view));

        EditText repeatPasswordField = binding2.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(repeatPasswordField, "repeatPasswordField");
        // The keyboard go action on the repeat field runs the same validation and submit path as
        // the button.
        ViewExtensionsKt.setOnGoListener(repeatPasswordField, new RepeatFieldEnterAction());

        binding2.createPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs only when the replaced span changes length. Typing one character
                // gives before 0 and count 1, so it runs. Swapping one character for one other
                // gives before 1 and count 1, so it is skipped.
                if (before != count) {
                    validatePasswords();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding2.repeatPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The repeat field uses the same rule, so editing either field clears a shown
                // error and recomputes the button state.
                if (before != count) {
                    validatePasswords();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return binding2;
    }

    private static final void onBackClicked(LoginCreatePasswordFragment this$0, View it) {
        // This throws NullPointerException if called with a null fragment.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ComponentActivity activity = this$0.getActivity();
        // A detached fragment has no activity, so the click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onFeedbackClicked(LoginCreatePasswordFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendFeedbackEmail();
    }

    private static final void onSubmitClicked(LoginCreatePasswordFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.validateAndSubmit();
    }

    /**
     * Registers six observers against the view lifecycle, so they stop when the view is destroyed
     * and are added again with the next view. The error and account-error streams go through
     * LiveDataExtensions.observeOnce instead of a plain observe.
     */
    private final LoginViewModel observeViewModel() {
        LoginViewModel loginViewModel = getViewModel();

        LiveData translationLiveData = loginViewModel.getTranslations();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final TranslationObserver observer = new TranslationObserver();
        // Each translation emission relabels every text and hint on the screen.
        translationLiveData.observe(viewLifecycleOwner, new FunctionObserver(observer));

        LiveData accountCreatedLiveDataPublic = loginViewModel.getContainerState();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final SubtitleObserver observer2 = new SubtitleObserver();
        // The container state string is used as an image URL for the top logo.
        accountCreatedLiveDataPublic.observe(viewLifecycleOwner2, new FunctionObserver(observer2));

        LiveData passwordSuccess = loginViewModel.getPasswordSuccess();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        final SubmitRequestObserver observer3 = new SubmitRequestObserver();
        // A password success event triggers the account creation request.
        passwordSuccess.observe(viewLifecycleOwner3, new FunctionObserver(observer3));

        LiveData passwordErrorLiveData = loginViewModel.getPasswordErrorLiveData();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "getViewLifecycleOwner(...)");
        final ErrorMessageObserver observer4 = new ErrorMessageObserver();
        // Password errors from the ViewModel are shown in the same error area used for a local
        // mismatch.
        LiveDataExtensions.observeOnce(passwordErrorLiveData, viewLifecycleOwner4, observer4);

        LiveData emailSentState = loginViewModel.getEmailSentState();
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        final NavigationObserver observer5 = new NavigationObserver();
        // An email-sent event moves navigation on to the login success screen.
        emailSentState.observe(viewLifecycleOwner5, new FunctionObserver(observer5));

        LiveData ssoLoginFailure = loginViewModel.getAccountError();
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner6, "getViewLifecycleOwner(...)");
        final ValidationErrorObserver observer6 = new ValidationErrorObserver();
        // Account errors reuse the password error display as well.
        LiveDataExtensions.observeOnce(ssoLoginFailure, viewLifecycleOwner6, observer6);

        return loginViewModel;
    }

    /**
     * A null value leaves the logo unchanged and returns null. Otherwise the image is loaded
     * unscaled with the boolean option off, and Unit is returned.
     */
    private final Unit setSubtitle(String str) {
        CreatePasswordFragmentBinding binding = null;
        if (str != null) {
            CreatePasswordFragmentBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding2;
            }
            ImageLoader.loadUrl(binding.topLogo, str, ImageScale.NONE, Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return null;
    }

    final class SubtitleObserver extends Lambda implements Function1 {
        SubtitleObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((String) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(String str) {
            LoginCreatePasswordFragment.this.setSubtitle(str);
        }
    }

    final class TranslationObserver extends Lambda implements Function1 {
        TranslationObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((Translation) p0);
            return Unit.INSTANCE;
        }

        /**
         * checkNotNull throws NullPointerException if the LiveData emits null.
         */
        public final void invoke(Translation translation) {
            Intrinsics.checkNotNull(translation);
            LoginCreatePasswordFragment.this.applyTranslations(translation);
        }
    }

    /**
     * The error text is preset to the mismatch message here, so that message is what shows until
     * showPasswordError sets different text.
     */
    private final CreatePasswordFragmentBinding applyTranslations(Translation translation) {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.title.setText(translation.getLoginClaimAccountSuccessHeader());
        binding.description.setText(translation.getLoginCreateAccountBelow());
        binding.createAccountButton.setText(translation.getLoginCreateAccount());
        binding.errorText.setText(translation.getPasswordMatch());
        binding.passwordLengthText.setText(translation.getPasswordLength());
        binding.createPasswordField.setHint(translation.getLoginCreatePassword());
        binding.repeatPasswordField.setHint(translation.getConfirmPassword());
        return binding;
    }

    /**
     * Styles the screen once per view and leaves the submit button disabled until both fields
     * contain text.
     */
    private final CreatePasswordFragmentBinding setupViews() {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        bindThemeColors();

        // The gradient is applied to the whole layout root.
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        ViewExtensionsKt.setGradientBackground(root);

        EditText createPasswordField = binding.createPasswordField;
        Intrinsics.checkNotNullExpressionValue(createPasswordField, "createPasswordField");
        ViewExtensionsKt.disableSelectionActionMode(createPasswordField);

        EditText repeatPasswordField = binding.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(repeatPasswordField, "repeatPasswordField");
        ViewExtensionsKt.disableSelectionActionMode(repeatPasswordField);

        Button createAccountButton = binding.createAccountButton;
        // This gives the button its theme background first. setSubmitEnabled(false) below then
        // switches it to the disabled look.
        ViewUtils.setThemeButtonBackground(createAccountButton);

        ViewUtils.setImagesThemeTint(binding.backButton);

        setSubmitEnabled(false);

        EditText createPasswordField2 = binding.createPasswordField;
        Intrinsics.checkNotNullExpressionValue(createPasswordField2, "createPasswordField");
        // The single optional argument, the cursor colour, takes its default.
        ViewExtensionsKt.setCursorColor(createPasswordField2);

        EditText repeatPasswordField2 = binding.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(repeatPasswordField2, "repeatPasswordField");
        ViewExtensionsKt.setCursorColor(repeatPasswordField2);

        return binding;
    }

    /**
     * This disables submit, shows the message and marks both fields with the error background. The
     * state remains until a text change runs validatePasswords.
     */
    private final CreatePasswordFragmentBinding showPasswordError(String str) {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setSubmitEnabled(false);
        binding.errorText.setText(str);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.createPasswordField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_error_background, null));
        binding.repeatPasswordField.setBackground(ResourcesCompat.getDrawable(getResources(), events.grip.ngashow.R.drawable.login_edit_text_error_background, null));
        return binding;
    }

    /**
     * Keeps the enabled flag and the look in step: enabled uses the theme background and disabled
     * uses the blended text colour. It returns the button.
     */
    private final Button setSubmitEnabled(boolean enabled) {
        Button button;
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        if (enabled) {
            binding.createAccountButton.setEnabled(true);
            Button createAccountButton = binding.createAccountButton;
            ViewUtils.setThemeButtonBackground(createAccountButton);

            button = binding.createAccountButton;
        } else {
            binding.createAccountButton.setEnabled(false);
            Button createAccountButton2 = binding.createAccountButton;

            Intrinsics.checkNotNull(createAccountButton2);
            // With submit disabled, the text colour is blended using all three defaults.
            ViewExtensionsKt.setTextColorBlended(createAccountButton2);
            button = binding.createAccountButton;
        }
        Intrinsics.checkNotNullExpressionValue(button, "apply(...)");
        return button;
    }

    final class SubmitRequestObserver extends Lambda implements Function1 {
        SubmitRequestObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((Unit) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            // The password submitted is whatever the first field holds when the success event
            // arrives.
            LoginCreatePasswordFragment.this.submitCredentials();
        }
    }

    final class NavigationObserver extends Lambda implements Function1 {
        NavigationObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((Unit) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            // Navigation is driven from the ViewModel, so it happens only after the email-sent
            // state emits.
            LoginCreatePasswordFragment.this.navigateNext();
        }
    }

    final class ErrorMessageObserver extends Lambda implements Function1 {
        ErrorMessageObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((String) p0);
            return Unit.INSTANCE;
        }

        /**
         * checkNotNullParameter throws if a null message is emitted.
         */
        public final void invoke(String errorMessage) {
            Intrinsics.checkNotNullParameter(errorMessage, "it");
            LoginCreatePasswordFragment.this.showPasswordError(errorMessage);
        }
    }

    final class ValidationErrorObserver extends Lambda implements Function1 {
        ValidationErrorObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((String) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");

            LoginCreatePasswordFragment.this.showPasswordError(it);
        }
    }

    final class EmailArgumentProvider extends Lambda<String> implements Function0<String> {
        EmailArgumentProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle bundle = LoginCreatePasswordFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            // This is called at most once through the lazy delegate. Parsing goes through the
            // generated args companion.
            return LoginCreatePasswordFragmentArgs.companion.fromBundle(bundle).getEmail();
        }
    }

    final class RepeatFieldEnterAction extends Lambda implements Function1 {
        RepeatFieldEnterAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p0) {
            invoke((View) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The view argument is checked but unused.
            LoginCreatePasswordFragment.this.validateAndSubmit();
        }
    }

    final class TokenArgumentProvider extends Lambda<String> implements Function0<String> {
        TokenArgumentProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle bundle = LoginCreatePasswordFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            // The token is the badge id argument.
            return LoginCreatePasswordFragmentArgs.companion.fromBundle(bundle).getBadgeId();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * A non-blank pair that matches exactly clears the error state. Anything else shows the
     * mismatch message. For example, "abc" and "abc" clears the error, while "abc" and "abd", or "
     * " and " ", shows the message. The returned binding is not used by its caller.
     */
    private final Object checkPasswordsMatch(String password, String repeatPassword) {
        CreatePasswordFragmentBinding binding;
        if (!StringsKt.isBlank(password) && Intrinsics.areEqual(password, repeatPassword)) {
            binding = validatePasswords();
        } else {
            LoginViewModel viewModel = getViewModel();

            String passwordMatch;
            Translation value = (Translation) viewModel.getTranslations().getValue();
            // With no translation loaded, or no message in it, an empty string is shown, so the
            // error appears without text.
            if (value != null) {
                Translation translation = value;

                passwordMatch = translation.getPasswordMatch();

                if (passwordMatch == null) {
                    passwordMatch = "";
                }
            } else {
                passwordMatch = "";
            }

            binding = showPasswordError(passwordMatch);
        }
        return binding;
    }

    private final void submitCredentials() {
        // email and getToken are resolved lazily here, so missing arguments first fail at this
        // point.
        LoginViewModel viewModel = getViewModel();
        String email = getEmail();

        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        String fieldText = binding.createPasswordField.getText().toString();
        viewModel.createAccount(email, fieldText, getToken());
    }

    private final String getToken() {
        return (String) this.token.getValue();
    }

    private final String getEmail() {
        return (String) this.email.getValue();
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }

    private final void navigateNext() {
        NavHostFragment.findNavController(this)
                .navigate(LoginCreatePasswordFragmentDirections.Companion.actionToLoginSuccess());
    }

    /**
     * Hides the keyboard, updates the error display through checkPasswordsMatch, then decides on
     * its own whether to submit. For example, "abc" and "abc" calls loginWithPasswordOnly("abc"),
     * while "abc" and "" shows the mismatch message and sends nothing.
     */
    private final EditText validateAndSubmit() {
        CreatePasswordFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        EditText passwordField = binding.createPasswordField;
        Intrinsics.checkNotNull(passwordField);

        ViewExtensionsKt.hideKeyboard(passwordField);

        String fieldText = passwordField.getText().toString();

        CreatePasswordFragmentBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        String password = binding2.repeatPasswordField.getText().toString();

        // This call only updates the screen. Whether to submit is worked out again below from the
        // field texts.
        checkPasswordsMatch(fieldText, password);

        String password2 = passwordField.getText().toString();
        String submittedPassword = null;
        boolean isBlank = StringsKt.isBlank(password2);
        // It holds 1 only when the first field is non-blank and equals the repeat field text, and
        // 0 otherwise.
        int passwordsMatch = 0;
        if (!isBlank) {

            CreatePasswordFragmentBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            if (Intrinsics.areEqual(password2, binding3.repeatPasswordField.getText().toString())) {

                passwordsMatch = 1;
            }
        }

        // Only a non-blank password that equals the repeated one is submitted.
        String validPassword = password2;
        if (passwordsMatch == 0) {

            validPassword = null;
        }

        if (validPassword != null) {
            // The text is read again from the field here, and that read value is what gets sent.
            getViewModel().loginWithPasswordOnly(passwordField.getText().toString());
            submittedPassword = validPassword;
        }

        // This is reached on blank input or a mismatch. It shows the same mismatch message,
        // falling back to an empty string as before.
        if (submittedPassword == null) {

            LoginViewModel viewModel = getViewModel();

            String passwordMatch;
            Translation value = (Translation) viewModel.getTranslations().getValue();
            if (value != null) {
                Translation translation = value;

                passwordMatch = translation.getPasswordMatch();
                if (passwordMatch == null) {
                    passwordMatch = "";
                }
            } else {

                passwordMatch = "";
            }

            showPasswordError(passwordMatch);
        }

        Intrinsics.checkNotNullExpressionValue(passwordField, "apply(...)");

        return passwordField;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to container yet; the fragment manager adds it.
        CreatePasswordFragmentBinding binding = CreatePasswordFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // This is assigned before onViewCreated, which every binding reader depends on.
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Views are styled and submit disabled first. Observers are then registered on the view
        // lifecycle owner, which is only available after onCreateView returned a view, and
        // listeners come last.
        setupViews();

        observeViewModel();

        setupListeners();
    }
}
