/*
 * Runs a login screen where the user enters an email address, using a LoginViewModel shared with
 * the hosting activity. onCreateView inflates the binding, then onViewCreated styles the views,
 * registers LiveData observers on the view lifecycle and attaches click and text listeners. A
 * non-blank email is passed to fetchContainerAndLogin. Results come back through LiveData and
 * either show an inline error, load the top logo or navigate on. Translations fill every label
 * once they load; before that, "" or fixed English text is used. The helpers that touch views read
 * this.binding, so they may only run between onCreateView and onDestroyView.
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
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.IntentUtils;

import app.ui.binding.LoginGuestEmailFragmentBinding;
import app.ui.binding.TermsFooterBinding;

import events.grip.ngashow.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

public final class LoginGuestEmailFragment extends BaseLoginGuestEmailFragment {
   public static final LoginGuestEmailFragment.Companion Companion = new LoginGuestEmailFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Set in onCreateView and cleared in onDestroyView. The methods below dereference it without a
    * null check.
    */
   private LoginGuestEmailFragmentBinding binding;
   // The view model is shared with the hosting activity.
   private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

   /**
    * Turns the submit button off and blends its text colour. This runs when the field becomes
    * blank, whenever an error is shown, and last in onViewCreated, so the button starts disabled.
    */
   private final Button disableSubmitButton() {
      Button loginButton = this.binding.loginButton;
      loginButton.setEnabled(false);
      ViewExtensionsKt.setTextColorBlended(loginButton);
      return loginButton;
   }

   /**
    * Undoes an error state: hides the error text if it is visible, re-enables the submit button
    * with the theme background and restores the normal field background. The text watcher calls it
    * on each change that leaves non-blank input.
    */
   private final LoginGuestEmailFragmentBinding resetInputState() {
      LoginGuestEmailFragmentBinding binding = this.binding;
      if (binding.errorText.getVisibility() == View.VISIBLE) {
         binding.errorText.setVisibility(View.GONE);
      }

      binding.loginButton.setEnabled(true);
      ViewUtils.setThemeButtonBackground(binding.loginButton);
      binding.emailField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.login_edit_text_background, null));
      return binding;
   }

   /**
    * On the first call the lazy delegate gets the view model from the activity's store, using the
    * activity's factory and extras; later calls reuse the same instance.
    */
   private final LoginViewModel getViewModel() {
      return (LoginViewModel)this.viewModel$delegate.getValue();
   }

   private final void navigateToLoginOptions() {
      // Goes to the login-success destination; this runs when the email-sent LiveData emits.
      ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), LoginGuestEmailFragmentDirections.companion.toLoginSuccessScreen());
   }

   /**
    * Blank input such as "   " becomes null and nothing is sent. The return is Unit.INSTANCE only
    * when a request was made and null otherwise; every caller ignores it.
    */
   private final Unit submitEmail() {
      String email = this.binding.emailField.getText().toString();
      if (StringsKt.isBlank(email)) {
         email = null;
      }

      if (email != null) {
         ViewExtensionsKt.hideKeyboard(this.binding.emailField);
         this.getViewModel().fetchContainerAndLogin(email);
         return Unit.INSTANCE;
      }

      return null;
   }

   private final void sendFeedbackEmail() {
      // The address is null when translations have not loaded yet. It is passed to IntentUtils
      // together with the label "Send Email".
      Context context = this.getContext();
      Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
      IntentUtils.sendSupportEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
   }

   /**
    * The URL comes from the view model's properties and the page title from the translation. With
    * no translation, or no imprint text, the title is "", giving toWebViewFragment(imprintUrl,
    * "").
    */
   private final void openImprint() {
      NavController navController = FragmentKt.findNavController(this);
      String url = this.getViewModel().getProperties().getImprintUrl();
      Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
      String imprint;
      if (translation == null || (imprint = translation.getImprint()) == null) {
         imprint = "";
      }

      ViewExtensionsKt.moveFocusIfPossible(navController, LoginGuestEmailFragmentDirections.companion.toWebViewFragment(url, imprint));
   }

   /**
    * Same pattern as openImprint, with the privacy URL and the privacy-policy title.
    */
   private final void openPrivacyPolicy() {
      NavController navController = FragmentKt.findNavController(this);
      String url = this.getViewModel().getProperties().getPrivacyUrl();
      Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
      String privacyPolicy;
      if (translation == null || (privacyPolicy = translation.getPrivacyPolicy()) == null) {
         privacyPolicy = "";
      }

      ViewExtensionsKt.moveFocusIfPossible(navController, LoginGuestEmailFragmentDirections.companion.toWebViewFragment(url, privacyPolicy));
   }

   /**
    * Same pattern as openImprint, with the agreement URL and the terms title.
    */
   private final void openTermsAndConditions() {
      NavController navController = FragmentKt.findNavController(this);
      String url = this.getViewModel().getProperties().getAgreementUrl();
      Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
      String termsAndConditions;
      if (translation == null || (termsAndConditions = translation.getTermsAndConditions()) == null) {
         termsAndConditions = "";
      }

      ViewExtensionsKt.moveFocusIfPossible(navController, LoginGuestEmailFragmentDirections.companion.toWebViewFragment(url, termsAndConditions));
   }

   /**
    * Uses the bold face for the title and both buttons, and the regular face for the field, the
    * description, the error text and the agreement line. Both fonts come from the App instance.
    */
   private final LoginGuestEmailFragmentBinding applyStyles() {
      LoginGuestEmailFragmentBinding binding = this.binding;
      App.Companion companion = App.Companion;
      TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), binding.title, binding.loginButton, binding.loginAnonymouslyButton);
      TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), binding.emailField, binding.description, binding.errorText, binding.userAgreementsLayout.userAgreements);
      return binding;
   }

   private final LoginGuestEmailFragmentBinding setupListeners() {
      LoginGuestEmailFragmentBinding binding = this.binding;
      LoginGuestEmailFragment fragment = this;
      // Each lambda captures the fragment and forwards to a static handler, which then calls the
      // matching private helper.
      binding.backButton.setOnClickListener(view -> onBackClicked(fragment, view));
      binding.needHelpButton.setOnClickListener(view -> onFeedbackClicked(fragment, view));
      binding.loginButton.setOnClickListener(view -> onSubmitClicked(fragment, view));
      binding.loginAnonymouslyButton.setOnClickListener(view -> onRetryClicked(fragment, view));
      EditText emailField = binding.emailField;
      // Lets the keyboard's Go action submit the field exactly as the login button does.
      final class SubmitOnGoListener extends Lambda<Unit> implements Function1<View, Unit> {
         SubmitOnGoListener() {
            super(1);
         }

         public void onGo(final View it) {
            submitEmail();
         }

         @Override
         public Unit invoke(View view) {
            onGo(view);
            return Unit.INSTANCE;
         }
      }
      ViewExtensionsKt.setOnGoListener(emailField, new SubmitOnGoListener());
      binding.emailField.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "a" enables the button and clears any error that is shown. Deleting
            // back to "" or to only spaces disables it again.
            if (s == null || StringsKt.isBlank(s)) {
               disableSubmitButton();
            } else {
               resetInputState();
            }
         }
      });
      // These footer links open web views for the privacy policy, the terms and the imprint.
      TermsFooterBinding userAgreementsLayout = binding.userAgreementsLayout;
      userAgreementsLayout.privacyPolicy.setOnClickListener(view -> onPrivacyClicked(fragment, view));
      userAgreementsLayout.termsAndCo.setOnClickListener(view -> onTermsClicked(fragment, view));
      userAgreementsLayout.imprint.setOnClickListener(view -> onImprintClicked(fragment, view));
      return binding;
   }

   private static final void onBackClicked(LoginGuestEmailFragment fragment, View view) {
      // getActivity returns null once the fragment is detached, and the back press is then
      // skipped.
      ComponentActivity activity = fragment.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }
   }

   private static final void onFeedbackClicked(LoginGuestEmailFragment fragment, View view) {
      fragment.sendFeedbackEmail();
   }

   private static final void onSubmitClicked(LoginGuestEmailFragment fragment, View view) {
      fragment.submitEmail();
   }

   private static final void onRetryClicked(LoginGuestEmailFragment fragment, View view) {
      // The secondary button starts a badge-account login instead of an email login.
      fragment.getViewModel().loginWithBadgeAccount();
   }

   private static final void onPrivacyClicked(LoginGuestEmailFragment fragment, View view) {
      fragment.openPrivacyPolicy();
   }

   private static final void onTermsClicked(LoginGuestEmailFragment fragment, View view) {
      fragment.openTermsAndConditions();
   }

   private static final void onImprintClicked(LoginGuestEmailFragment fragment, View view) {
      fragment.openImprint();
   }

   private final LoginGuestEmailFragmentBinding updateGuestButton() {
      LoginGuestEmailFragmentBinding binding = this.binding;
      // Applies the theme colours to both buttons. The submit button's background is set here, and
      // onViewCreated disables the button afterwards.
      ViewUtils.setThemeButtonBackground(binding.loginButton);
      ViewUtils.setThemeButtonTextColor(binding.loginAnonymouslyButton);
      ViewUtils.setThemeButtonTint(binding.loginAnonymouslyButton);
      TextView loginAnonymouslyButton = binding.loginAnonymouslyButton;
      Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
      // Before translations load, the label is set to null. applyTranslations sets this text once
      // they arrive.
      loginAnonymouslyButton.setText(translation != null ? translation.getLoginAnonymousButton() : null);
      // The secondary button is shown only when getHasSapSso is true. The "or" label copies its
      // visibility, so the two always appear and hide together.
      binding.loginAnonymouslyButton.setVisibility(!this.getViewModel().getHasSapSso() ? View.GONE : View.VISIBLE);
      binding.orLabel.setVisibility(binding.loginAnonymouslyButton.getVisibility());
      return binding;
   }

   private final LoginViewModel observeViewModel() {
      // Every observer is bound to the view lifecycle owner, not the fragment, so it lives no
      // longer than the binding it writes to.
      LoginViewModel viewModel = this.getViewModel();
      LiveData translationLiveData = viewModel.getTranslations();
      Function1<Translation, Unit> onTranslation = translation -> {
         applyTranslations(translation);
         return Unit.INSTANCE;
      };
      translationLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onTranslation));
      // Each container-state value is a logo URL that is passed to showMessage.
      LiveData accountCreatedLiveData = viewModel.getContainerState();
      Function1<String, Unit> onLogoUrl = url -> {
         showMessage(url);
         return Unit.INSTANCE;
      };
      accountCreatedLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onLogoUrl));
      LiveData verifiedEmail = viewModel.getVerifiedEmail();
      // The one-shot results below are registered through LiveDataExtensions.observeOnce. A
      // verified-email value goes to showEmailErrorDefault, so a null value shows the container
      // error text.
      LiveDataExtensions.observeOnce(verifiedEmail, this.getViewLifecycleOwner(), (Function1<String, Unit>)message -> {
         showEmailErrorDefault(message);
         return Unit.INSTANCE;
      });
      LiveData badgeVerified = viewModel.getBadgeVerified();
      LiveDataExtensions.observeOnce(badgeVerified, this.getViewLifecycleOwner(), (Function1<Unit, Unit>)it -> {
         Translation translation = (Translation)getViewModel().getTranslations().getValue();
         String loginNonGuestError;
         // Falls back to the fixed text "Email exists" when translations are missing or have no
         // such field.
         if (translation == null || (loginNonGuestError = translation.getLoginNonGuestError()) == null) {
            loginNonGuestError = "Email exists";
         }

         showEmailErrorMessage(loginNonGuestError);
         return Unit.INSTANCE;
      });
      LiveData emailSent = viewModel.getEmailSentState();
      LiveDataExtensions.observeOnce(emailSent, this.getViewLifecycleOwner(), (Function1<Unit, Unit>)it -> {
         navigateToLoginOptions();
         return Unit.INSTANCE;
      });
      LiveData errorMessage = viewModel.getErrorMessage();
      LiveDataExtensions.observeOnce(errorMessage, this.getViewLifecycleOwner(), (Function1<String, Unit>)message -> {
         showEmailErrorMessage(message);
         return Unit.INSTANCE;
      });
      LiveData badgeLiveData = viewModel.getBadgeLiveData();
      Function1<Boolean, Unit> onBadgeEnabled = enabled -> {
         // The badge LiveData decides whether the secondary button can be pressed.
         this.binding.loginAnonymouslyButton.setEnabled(enabled);
         return Unit.INSTANCE;
      };
      badgeLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserverAdapter(onBadgeEnabled));
      return viewModel;
   }

   /**
    * The container state carries the logo URL for the top image. Null leaves the current logo as it
    * is.
    */
   private final Unit showMessage(String url) {
      if (url != null) {
         ImageLoader.loadUrl(this.binding.topLogo, url, ImageScale.NONE, Boolean.FALSE);
         return Unit.INSTANCE;
      } else {
         return null;
      }
   }

   /**
    * Fills every label from the translation and builds the footer. Example: privacy "Privacy",
    * terms "Terms", imprint "Imprint" and getHasSsoIdpIssuer true give "Privacy", " | Terms " and
    * " | Imprint ". A blank privacy text drops the separator in front of the terms, and a false
    * issuer flag leaves the imprint link empty.
    */
   private final LoginGuestEmailFragmentBinding applyTranslations(Translation t) {
      LoginGuestEmailFragmentBinding binding = this.binding;
      binding.title.setText(t.getLoginGuestAnonymousHeader());
      binding.description.setText(t.getLoginGuestAnonymousDescription());
      binding.emailField.setHint(t.getLoginGuestEmailPlaceholder());
      binding.loginButton.setText(t.getLoginGuestButton());
      binding.loginAnonymouslyButton.setText(t.getLoginAnonymousButton());
      binding.userAgreementsLayout.userAgreements.setText(StringUtils.htmlToSpanned(t.getLoginAgreeDescription()));
      String privacyPolicy = t.getPrivacyPolicy();
      String termsAndConditions = (!StringsKt.isBlank(t.getPrivacyPolicy()) ? " | " : "") + t.getTermsAndConditions() + " ";
      String imprint = this.getViewModel().getHasSsoIdpIssuer() ? " | " + t.getImprint() + " " : "";
      TermsFooterBinding userAgreementsLayout = binding.userAgreementsLayout;
      userAgreementsLayout.privacyPolicy.setText(privacyPolicy);
      userAgreementsLayout.termsAndCo.setText(termsAndConditions);
      userAgreementsLayout.imprint.setText(imprint);
      return binding;
   }

   /**
    * Applies styles first and then the secondary-button state, which reads the view model. After
    * that it sets the gradient on the root and adjusts the email field.
    */
   private final LoginGuestEmailFragmentBinding setupViews() {
      LoginGuestEmailFragmentBinding binding = this.binding;
      this.applyStyles();
      this.updateGuestButton();
      ConstraintLayout root = binding.getRoot();
      ViewExtensionsKt.setGradientBackground(root);
      EditText emailField = binding.emailField;
      // Turns off the text-selection action mode and tints the cursor on the email field.
      ViewExtensionsKt.disableSelectionActionMode(emailField);
      ViewExtensionsKt.setCursorColor(emailField);
      return binding;
   }

   /**
    * A null message falls back to the translation's container error, and stays null when there is
    * no translation. Then the error text and the error background are shown, and the submit button
    * is disabled last.
    */
   private final LoginGuestEmailFragmentBinding showEmailError(String message) {
      LoginGuestEmailFragmentBinding binding = this.binding;
      TextView errorText = binding.errorText;
      if (message == null) {
         Translation translation = (Translation)this.getViewModel().getTranslations().getValue();
         if (translation != null) {
            message = translation.getLoginEmailContainerError();
         } else {
            message = null;
         }
      }

      errorText.setText(message);
      binding.errorText.setVisibility(View.VISIBLE);
      binding.emailField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.login_edit_text_error_background, null));
      this.disableSubmitButton();
      return binding;
   }

   /**
    * Gives the same visual result as showEmailError, but uses the message exactly as given and
    * disables the button first.
    */
   private final LoginGuestEmailFragmentBinding showEmailErrorMessage(String message) {
      LoginGuestEmailFragmentBinding binding = this.binding;
      this.disableSubmitButton();
      binding.errorText.setText(message);
      binding.errorText.setVisibility(View.VISIBLE);
      binding.emailField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.login_edit_text_error_background, null));
      return binding;
   }

   /**
    * Used for verified-email values, which may be null and then get the container-error fallback.
    */
   private final LoginGuestEmailFragmentBinding showEmailErrorDefault(String message) {
      return this.showEmailError(message);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root view itself.
      this.binding = LoginGuestEmailFragmentBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.binding.getRoot();
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Order: views are styled, observers are registered with the view lifecycle owner, listeners
      // are attached, and finally the submit button is disabled, so it stays off until the text
      // watcher sees non-blank input.
      this.setupViews();
      this.observeViewModel();
      this.setupListeners();
      this.disableSubmitButton();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the views. No method that reads this.binding may run after this, which is why the
      // observers stop with the view lifecycle.
      this.binding = null;
   }

   /**
    * Has no members; the marker constructor only calls the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
