/*
 * Screen where the user enters a badge ID to claim an account. onCreateView inflates the binding.
 * onViewCreated then styles the views, subscribes to the activity-scoped LoginViewModel, attaches
 * listeners and starts with submit disabled. A non-blank ID is sent to verifyBadge. The
 * verification result, a pair of status and token, is dispatched either to the create-password
 * screen or to an inline error. Typing non-blank text clears that error again.
 */
package com.zenredor.ui.login.badge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.ui.binding.LoginBadgeBinding;

import events.grip.ngashow.R;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.text.StringsKt;

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import app.results.BadgeVerifyResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LoginBadgeFragment extends HiltLoginBadgeFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreateView; every other method reads it and throws an uninitialized-property
     * exception if it runs before then.
     */
    private LoginBadgeBinding binding;

    /**
     * Resolved on first getViewModel call, using the activity's store, the activity's default
     * extras and the activity's factory, so the instance is shared with the host activity.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new CreationExtrasProvider(null, this),
            new ViewModelFactoryProvider(this)
    );

    /**
     * Read lazily from the navigation arguments. The value returned by the arguments' getEmail is
     * used as the badge ID for both outgoing navigations; requireArguments throws if no arguments
     * were set.
     */
    private final Lazy badgeIdDelegate = LazyKt.lazy(() -> {
        android.os.Bundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        return LoginBadgeFragmentArgs.Companion.fromBundle(arguments).getEmail();
    });

    private final String getBadgeId() {
        return (String) badgeIdDelegate.getValue();
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelDelegate.getValue();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        LoginBadgeBinding binding = LoginBadgeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setupViews and the listeners need the binding from onCreateView. The button is disabled
        // last so the screen starts with submit off until text is typed.
        setupViews();
        observeViewModel();
        setupListeners();
        disableSubmitButton();
    }

    /**
     * Takes a pair of BadgeVerifyResult and token string. VERIFIED and
     * BADGE_CLAIMED_NO_PASSWORD_CREATED both navigate with the token. BADGE_NOT_FOUND shows the
     * first translated badge error and BADGE_CLAIMED the second. Any other status does nothing,
     * and callers ignore the return value.
     */
    private final Object dispatchState(Pair state) {
        switch ((BadgeVerifyResult) state.getFirst()) {
            case VERIFIED:
                navigateToNext((String) state.getSecond());
                return Unit.INSTANCE;
            case BADGE_NOT_FOUND:
                return showError(App.Companion.getInstance().getData().getTranslation().getLoginBadgeError1());
            case BADGE_CLAIMED:
                return showError(App.Companion.getInstance().getData().getTranslation().getLoginBadgeError2());
            case BADGE_CLAIMED_NO_PASSWORD_CREATED:
                navigateToNext((String) state.getSecond());
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the create-password direction from the badge ID argument and the token, then hands it
     * with the nav controller to moveFocusIfPossible.
     */
    private final void navigateToNext(String passwordToken) {
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this),
                LoginBadgeFragmentDirections.Companion.actionToCreatePassword(getBadgeId(), passwordToken));
    }

    private final LoginViewModel observeViewModel() {
        LoginViewModel vm = getViewModel();

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and registered afresh when it is recreated.
        vm.getTranslations().observe(
                getViewLifecycleOwner(),
                new FunctionObserver(translation -> {
                    fillTranslations((Translation) translation);
                    return Unit.INSTANCE;
                })
        );

        // The container state string is loaded as an image URL into the top logo; showMessage
        // ignores null values.
        vm.getContainerState().observe(
                getViewLifecycleOwner(),
                new FunctionObserver(message -> {
                    showMessage((String) message);
                    return Unit.INSTANCE;
                })
        );

        LiveDataExtensions.observeOnce(
                vm.getGetPasswordSuccessLiveData(),
                getViewLifecycleOwner(),
                result -> {
                    // Each result must be a Pair whose first element is a BadgeVerifyResult; any
                    // other type fails with a ClassCastException in the casts.
                    dispatchState((Pair) result);
                    return Unit.INSTANCE;
                }
        );

        return vm;
    }

    private final LoginBadgeBinding setupViews() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Typefaces are applied first, then the gradient background, field behaviour, button and
        // back-button tint, and cursor color.
        bindStyles();

        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtensionsKt.setGradientBackground(root);

        EditText badgeIdField = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(badgeIdField, "badgeIdField");
        ViewExtensionsKt.disableSelectionActionMode(badgeIdField);

        ViewUtils.setThemeButtonBackground(binding.loginButton);
        ViewUtils.setImagesThemeTint(binding.backButton);

        EditText badgeIdField2 = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(badgeIdField2, "badgeIdField");
        ViewExtensionsKt.setCursorColor(badgeIdField2);

        return binding;
    }

    private final LoginBadgeBinding setupListeners() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        LoginBadgeFragment fragment = this;

        // getActivity may return null if the click arrives after detachment, so the back press is
        // forwarded only when an activity exists.
        binding.backButton.setOnClickListener(view -> {
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        binding.needHelpButton.setOnClickListener(view -> fragment.sendFeedbackEmail());

        binding.requestReminderLabel.setOnClickListener(view -> fragment.navigateToReminder());

        binding.loginButton.setOnClickListener(view -> fragment.submitBadgeId());

        EditText badgeIdField = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(badgeIdField, "badgeIdField");

        // The keyboard's go action submits exactly like the login button.
        Function1 onGoListener = view -> {
            fragment.submitBadgeId();
            return Unit.INSTANCE;
        };
        ViewExtensionsKt.setOnGoListener(badgeIdField, onGoListener);

        binding.badgeIdField.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,int count) {
                        // Blank means null or whitespace only, so "   " disables the button just
                        // like empty text. Any non-blank text re-enables it through
                        // clearErrorState, which also undoes a shown error.
                        boolean isEmpty = (s == null || StringsKt.isBlank(s)) ? true : false;
                        if (isEmpty) {
                            fragment.disableSubmitButton();
                        } else {
                            fragment.clearErrorState();
                        }
                    }
                }
        );

        return binding;
    }

    private final Unit showMessage(String message) {
        // A null state leaves the current logo unchanged and returns null instead of Unit.
        if (message == null) return null;

        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        ImageLoader.loadUrl(binding.topLogo, message, ImageScale.NONE, false);
        return Unit.INSTANCE;
    }

    /**
     * Shows a verification error in three steps: it disables submit, shows the text and swaps the
     * field to the error background. clearErrorState reverses all three.
     */
    private final LoginBadgeBinding showError(String errorText) {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        disableSubmitButton();

        binding.errorText.setText(errorText);
        binding.errorText.setVisibility(android.view.View.VISIBLE);
        binding.badgeIdField.setBackground(
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.login_edit_text_error_background,
                        null
                )
        );

        return binding;
    }

    private final LoginBadgeBinding clearErrorState() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Hides the error only when it is visible. The button is always re-enabled with the theme
        // background, and the field gets its normal background.
        boolean isErrorShown = binding.errorText.getVisibility() == android.view.View.VISIBLE;
        if (isErrorShown) {
            binding.errorText.setVisibility(android.view.View.GONE);
        }

        binding.loginButton.setEnabled(true);
        ViewUtils.setThemeButtonBackground(binding.loginButton);

        binding.badgeIdField.setBackground(
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.login_edit_text_background,
                        null
                )
        );

        return binding;
    }

    /**
     * Runs on every translations update, replacing the header, instructions, both help labels,
     * button text and field hint.
     */
    private final LoginBadgeBinding fillTranslations(Translation translation) {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.title.setText(translation.getLoginBadgeRegistrationHeader());
        binding.description.setText(translation.getLoginBadgeIdInstructions());
        binding.dontKnowBadgeIdLabel.setText(translation.getLoginForgotBadgeId());
        binding.requestReminderLabel.setText(translation.getLoginRequestBadgeReminder());
        binding.loginButton.setText(translation.getLoginClaimAccount());
        binding.badgeIdField.setHint(translation.getLoginBadgeRegistration());

        return binding;
    }

    private final void sendFeedbackEmail() {
        // Reads the current translations without waiting; if none has arrived yet, null is passed
        // as the support address.
        Translation translation = (Translation) getViewModel().getTranslations().getValue();
        String email = translation != null ? translation.getFeedbackEmailAddress() : null;
        IntentUtils.sendSupportEmail(getContext(), email, "Send Email");
    }

    private final LoginBadgeBinding submitBadgeId() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        EditText badgeIdField = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(badgeIdField, "badgeIdField");
        ViewExtensionsKt.hideKeyboard(badgeIdField);

        String badgeId = binding.badgeIdField.getText().toString();
        // Blank input such as "   " never reaches verifyBadge, though the keyboard is hidden
        // either way. Non-blank text is sent as typed, without trimming.
        CharSequence charSequence = StringsKt.isBlank(badgeId) ? null : badgeId;
        if (charSequence != null) {
            LoginViewModel vm = getViewModel();
            vm.verifyBadge(charSequence.toString());
        }

        return binding;
    }

    private final void navigateToReminder() {
        // Opens the email-link screen with the badge ID and a true flag.
        FragmentKt.findNavController(this).navigate(
                LoginBadgeFragmentDirections.Companion.actionToEmailLink(getBadgeId(), true));
    }

    private final Button disableSubmitButton() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        Button loginButton = binding.loginButton;
        // The text color is then changed through setTextColorBlended. clearErrorState re-enables
        // the button and reapplies the theme background.
        loginButton.setEnabled(false);

        Intrinsics.checkNotNull(loginButton);
        ViewExtensionsKt.setTextColorBlended(loginButton);

        return loginButton;
    }

    private final LoginBadgeBinding bindStyles() {
        LoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The bold typeface goes to the title and button, the regular one to the field and
        // remaining text views, both taken from the App singleton.
        App.Companion companion = App.Companion;
        TextViewTypefaceHelper.applyTypeface(
                companion.getInstance().getLatoBold(),
                binding.title,
                binding.loginButton
        );

        TextViewTypefaceHelper.applyTypeface(
                companion.getInstance().getLatoRegular(),
                binding.badgeIdField,
                binding.description,
                binding.errorText,
                binding.dontKnowBadgeIdLabel,
                binding.requestReminderLabel
        );

        return binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
