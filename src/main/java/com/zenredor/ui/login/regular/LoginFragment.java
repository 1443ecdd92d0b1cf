package com.zenredor.ui.login.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.launcher.LoginModeResolver;
import com.zenredor.ui.login.LoginViewModel;

import java.util.Map;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.binding.LoginFragmentBinding;
import app.ui.binding.TermsFooterBinding;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Start screen of login: logo, welcome text, the login entry and, when the event allows it, the
 * guest entry. What the login button does depends on the login mode: email login (REGULAR), the
 * SSO web login dialog (SSO), username and password against the IdP (SSO_PASS) or SAP SSO (SAP).
 * The SSO dialog reports its token back through LoginCallbacks, which this screen implements as
 * the dialog's parent fragment.
 */
public final class LoginFragment extends Fragment implements app.login.LoginFragment.LoginCallbacks {
    private static final String SSO_DIALOG_TAG = "SSO_LOGIN_DIALOG";

    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreateView. Every helper reads it, so none of them may run before the view exists.
     */
    private LoginFragmentBinding binding;

    // The view model lives in the activity's store and is shared with the other login screens.
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LoginFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupViews();
        this.observeViewModel();
        this.setupListeners();
    }

    private final LoginFragmentBinding setupViews() {
        LoginFragmentBinding binding = this.binding;
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.loginButton, binding.continueAsGuestButton);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.welcomeLabel, binding.userAgreementsLayout.userAgreements);
        ViewUtils.setThemeButtonBackground(binding.loginButton);
        ViewUtils.setThemeButtonTextColor(binding.continueAsGuestButton);
        ViewUtils.setThemeButtonTint(binding.continueAsGuestButton);
        // The guest entry is offered only when the event allows guest login.
        binding.continueAsGuestButton.setVisibility(this.getViewModel().getHasProprietarySso() ? View.VISIBLE : View.GONE);
        return binding;
    }

    /**
     * Observers are bound to the view lifecycle. Errors are observed only in the modes in which
     * this screen itself logs in; in the other modes the next screens show them.
     */
    private final LoginViewModel observeViewModel() {
        LoginViewModel viewModel = this.getViewModel();
        LiveData translationLiveData = viewModel.getTranslations();
        Function1<Translation, Unit> onTranslation = translation -> {
            applyTranslations(translation);
            return Unit.INSTANCE;
        };
        translationLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onTranslation));
        // The container state carries the logo URL of the event.
        LiveData logoLiveData = viewModel.getContainerState();
        Function1<String, Unit> onLogoUrl = url -> {
            showLogo(url);
            return Unit.INSTANCE;
        };
        logoLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onLogoUrl));
        // SSO login info: whether the login is SAML, the login URL and the headers for it.
        LiveData ssoLoginInfo = viewModel.getTranslationTrigger();
        LiveDataExtensions.observeOnce(ssoLoginInfo, this.getViewLifecycleOwner(), (Function1<Triple<Boolean, String, Map<String, String>>, Unit>) info -> {
            openSsoDialog(info);
            return Unit.INSTANCE;
        });
        LoginModeResolver.LoginMode mode = viewModel.getTranslationState();
        if (mode == LoginModeResolver.LoginMode.SSO || mode == LoginModeResolver.LoginMode.SAP) {
            LiveDataExtensions.observeOnce(viewModel.getErrorMessage(), this.getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
                navigateToSsoError();
                return Unit.INSTANCE;
            });
        }
        return viewModel;
    }

    private final LoginFragmentBinding setupListeners() {
        LoginFragmentBinding binding = this.binding;
        LoginFragment fragment = this;
        binding.loginButton.setOnClickListener(view -> onLoginClicked(fragment, view));
        binding.continueAsGuestButton.setOnClickListener(view -> onGuestClicked(fragment, view));
        TermsFooterBinding userAgreementsLayout = binding.userAgreementsLayout;
        userAgreementsLayout.privacyPolicy.setOnClickListener(view -> onPrivacyClicked(fragment, view));
        userAgreementsLayout.termsAndCo.setOnClickListener(view -> onTermsClicked(fragment, view));
        userAgreementsLayout.imprint.setOnClickListener(view -> onImprintClicked(fragment, view));
        return binding;
    }

    private static final void onLoginClicked(LoginFragment fragment, View view) {
        fragment.startLogin();
    }

    private static final void onGuestClicked(LoginFragment fragment, View view) {
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(fragment), LoginFragmentDirections.companion.toLoginGuestEmailFragment());
    }

    private static final void onPrivacyClicked(LoginFragment fragment, View view) {
        fragment.openPrivacyPolicy();
    }

    private static final void onTermsClicked(LoginFragment fragment, View view) {
        fragment.openTermsAndConditions();
    }

    private static final void onImprintClicked(LoginFragment fragment, View view) {
        fragment.openImprint();
    }

    /**
     * The login mode is resolved from the config at the moment of the tap. UNKNOWN does nothing:
     * LoginActivity has already closed itself in that mode.
     */
    private final void startLogin() {
        NavController navController = FragmentKt.findNavController(this);
        switch (this.getViewModel().getTranslationState()) {
            case REGULAR:
                ViewExtensionsKt.moveFocusIfPossible(navController, LoginFragmentDirections.companion.toLoginEmailFragment());
                break;
            case SSO:
                // The dialog opens once the login info arrives, see observeViewModel.
                this.getViewModel().fetchSsoLoginInfo();
                break;
            case SSO_PASS:
                ViewExtensionsKt.moveFocusIfPossible(navController, LoginFragmentDirections.companion.toLoginSsoPassFragment());
                break;
            case SAP:
                this.getViewModel().loginWithSapSso(this.requireActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the SSO web login as a child dialog, so this screen receives its callbacks. The event
     * logo is passed on for the dialog's loading state.
     */
    private final void openSsoDialog(Triple<Boolean, String, Map<String, String>> info) {
        String logoUrl = (String) this.getViewModel().getContainerState().getValue();
        DialogFragment dialog = app.login.LoginFragment.Companion.newInstance(info.getFirst(), info.getSecond(), logoUrl, info.getThird());
        dialog.show(this.getChildFragmentManager(), SSO_DIALOG_TAG);
    }

    private final void navigateToSsoError() {
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), LoginFragmentDirections.companion.toLoginSsoErrorFragment());
    }

    /**
     * SAML logins hand over the SAML token.
     */
    @Override
    public void onLoginSuccess(String authorizationToken) {
        this.getViewModel().loginWithSamlSso(authorizationToken);
    }

    /**
     * The user closed the web login; the login screen stays as it is.
     */
    @Override
    public void onLoginCancelled() {
    }

    /**
     * Proprietary SSO logins hand over the authorization code of the IdP.
     */
    @Override
    public void onAccessToken(String token) {
        this.getViewModel().loginWithSso(token);
    }

    /**
     * A null URL leaves the current logo in place.
     */
    private final Unit showLogo(String url) {
        if (url != null) {
            ImageLoader.loadUrl(this.binding.logoImage, url, ImageScale.NONE, Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return null;
    }

    private final void openImprint() {
        Translation translation = (Translation) this.getViewModel().getTranslations().getValue();
        String title = translation != null && translation.getImprint() != null ? translation.getImprint() : "";
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), LoginFragmentDirections.companion.toWebViewFragment(this.getViewModel().getProperties().getImprintUrl(), title));
    }

    private final void openPrivacyPolicy() {
        Translation translation = (Translation) this.getViewModel().getTranslations().getValue();
        String title = translation != null && translation.getPrivacyPolicy() != null ? translation.getPrivacyPolicy() : "";
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), LoginFragmentDirections.companion.toWebViewFragment(this.getViewModel().getProperties().getPrivacyUrl(), title));
    }

    private final void openTermsAndConditions() {
        Translation translation = (Translation) this.getViewModel().getTranslations().getValue();
        String title = translation != null && translation.getTermsAndConditions() != null ? translation.getTermsAndConditions() : "";
        ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), LoginFragmentDirections.companion.toWebViewFragment(this.getViewModel().getProperties().getAgreementUrl(), title));
    }

    /**
     * The welcome text names the app in place of "[app_name]". The footer reads like the guest
     * screen's: privacy, " | " terms and, with an SSO issuer, " | " imprint.
     */
    private final LoginFragmentBinding applyTranslations(Translation t) {
        LoginFragmentBinding binding = this.binding;
        String appName = this.getViewModel().getProperties().applicationName;
        binding.welcomeLabel.setText(StringsKt.replace(t.getWhiteLabelLoginScreenDescription(), "[app_name]", appName != null ? appName : "", false));
        binding.loginButton.setText(t.getWhiteLabelBadgeIdLandingScreenLoginButton());
        binding.continueAsGuestButton.setText(t.getLoginGuestAnonymousButton());
        binding.userAgreementsLayout.userAgreements.setText(StringUtils.htmlToSpanned(t.getLoginAgreeDescription()));
        String termsAndConditions = (!StringsKt.isBlank(t.getPrivacyPolicy()) ? " | " : "") + t.getTermsAndConditions() + " ";
        String imprint = this.getViewModel().getHasSsoIdpIssuer() ? " | " + t.getImprint() + " " : "";
        TermsFooterBinding userAgreementsLayout = binding.userAgreementsLayout;
        userAgreementsLayout.privacyPolicy.setText(t.getPrivacyPolicy());
        userAgreementsLayout.termsAndCo.setText(termsAndConditions);
        userAgreementsLayout.imprint.setText(imprint);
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
