/*
 * Holds typed references to the views of the guest email login screen. These are the back and help
 * buttons, title and description, the email field with its error text, the login and anonymous
 * login buttons with an or label, the top logo, four guidelines and the terms footer section. The
 * three-argument inflate creates login_guest_email_fragment and passes its root to bind. bind
 * looks up each id in order, wraps the footer with TermsFooterBinding, and throws on the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.GripTintedImageView;

import events.grip.ngashow.R;

public final class LoginGuestEmailFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GripTintedImageView backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView errorText;

  /**
   * Guidelines only position other views, but bind still requires this and the other three
   * guidelines to be present and fails like any missing view otherwise.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button loginAnonymouslyButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final GripTintedImageView needHelpButton;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  /**
   * A nested binding rather than a view: bind wraps the view found under userAgreementsLayout with
   * TermsFooterBinding.bind, so the footer's links are reached through this object.
   */
  @NonNull
  public final TermsFooterBinding userAgreementsLayout;

  /**
   * Private; only bind calls it, after all fifteen lookups succeed.
   */
  private LoginGuestEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GripTintedImageView backButton, @NonNull TextView description,
      @NonNull EditText emailField, @NonNull TextView errorText, @NonNull Guideline leftGuideline,
      @NonNull Button loginAnonymouslyButton, @NonNull Button loginButton,
      @NonNull Guideline loginGuideline, @NonNull Guideline logoGuideline,
      @NonNull GripTintedImageView needHelpButton, @NonNull TextView orLabel,
      @NonNull Guideline rightGuideline, @NonNull TextView title, @NonNull ImageView topLogo,
      @NonNull TermsFooterBinding userAgreementsLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.emailField = emailField;
    this.errorText = errorText;
    this.leftGuideline = leftGuideline;
    this.loginAnonymouslyButton = loginAnonymouslyButton;
    this.loginButton = loginButton;
    this.loginGuideline = loginGuideline;
    this.logoGuideline = logoGuideline;
    this.needHelpButton = needHelpButton;
    this.orLabel = orLabel;
    this.rightGuideline = rightGuideline;
    this.title = title;
    this.topLogo = topLogo;
    this.userAgreementsLayout = userAgreementsLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginGuestEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the screen's own layout root.
    // addView attaches afterwards, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.login_guest_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuestEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the id being sought.
    // Casts run before the null checks, so a view of the wrong class under a correct id throws
    // ClassCastException instead.
    missingId: {
      id = R.id.backButton;
      GripTintedImageView backButton = (GripTintedImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loginAnonymouslyButton;
      Button loginAnonymouslyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginAnonymouslyButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginGuideline;
      Guideline loginGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (loginGuideline == null) {
        break missingId;
      }

      id = R.id.logoGuideline;
      Guideline logoGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.needHelpButton;
      GripTintedImageView needHelpButton = (GripTintedImageView) ViewBindings.findChildViewById(rootView, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.orLabel;
      TextView orLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // This id comes from at.intros.api.R rather than the app's own R class, so the view in the
      // layout must carry the id declared there. If it is missing, the exception names that
      // resource.
      id = at.intros.api.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLogo;
      ImageView topLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.userAgreementsLayout;
      // Kept as a plain View and passed to TermsFooterBinding.bind, which resolves the footer's
      // six inner views and throws with its own missing id if one is absent.
      View userAgreementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementsLayout == null) {
        break missingId;
      }
      TermsFooterBinding binding_userAgreementsLayout = TermsFooterBinding.bind(userAgreementsLayout);

      // The root is cast to ConstraintLayout only after every lookup has passed.
      return new LoginGuestEmailFragmentBinding((ConstraintLayout) rootView, backButton,
          description, emailField, errorText, leftGuideline, loginAnonymouslyButton, loginButton,
          loginGuideline, logoGuideline, needHelpButton, orLabel, rightGuideline, title, topLogo,
          binding_userAgreementsLayout);
    }
    // getResourceName yields a name of the form package:id/emailField, for example, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
