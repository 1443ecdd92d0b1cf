/*
 * Binds the login_fragment layout to public fields. The layout is a ConstraintLayout root with two
 * buttons, a logo, a welcome label with its guideline, and an included terms footer. inflate
 * creates the tree and passes it to bind, which resolves each child by ID in order. The footer is
 * found as a plain View and then wrapped in its own TermsFooterBinding, so callers reach it
 * through userAgreementsLayout. Any missing ID stops binding with a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.GripTextView;

import events.grip.ngashow.R;

public final class LoginFragmentBinding {
  private final ConstraintLayout rootView;

  public final Button continueAsGuestButton;

  public final Button loginButton;

  public final ImageView logoImage;

  /**
   * Holds the nested binding built from the footer view, not the view itself.
   */
  public final TermsFooterBinding userAgreementsLayout;

  public final GripTextView welcomeLabel;

  /**
   * Guideline is a ConstraintLayout helper, yet it is required like any other child, so removing
   * it from the layout makes bind throw.
   */
  public final Guideline welcomeLabelGuideline;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button continueAsGuestButton, @NonNull Button loginButton,
                               @NonNull ImageView logoImage, @NonNull TermsFooterBinding userAgreementsLayout,
                               @NonNull GripTextView welcomeLabel, @NonNull Guideline welcomeLabelGuideline) {
    this.rootView = rootView;
    this.continueAsGuestButton = continueAsGuestButton;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.userAgreementsLayout = userAgreementsLayout;
    this.welcomeLabel = welcomeLabel;
    this.welcomeLabelGuideline = welcomeLabelGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.continueAsGuestButton;
      Button continueAsGuestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueAsGuestButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.userAgreementsLayout;
      // The footer is looked up as a plain View first, so its absence is reported under this ID
      // before any nested binding is attempted.
      View userAgreementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementsLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before welcomeLabel and welcomeLabelGuideline are
      // looked up.
      TermsFooterBinding binding_userAgreementsLayout = TermsFooterBinding.bind(userAgreementsLayout);

      id = R.id.welcomeLabel;
      GripTextView welcomeLabel = (GripTextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      id = R.id.welcomeLabelGuideline;
      Guideline welcomeLabelGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabelGuideline == null) {
        break missingId;
      }

      return new LoginFragmentBinding((ConstraintLayout) rootView, continueAsGuestButton,
          loginButton, logoImage, binding_userAgreementsLayout, welcomeLabel,
          welcomeLabelGuideline);
    }
    // With welcomeLabelGuideline absent, the message names that ID even though every earlier view,
    // the footer included, was found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
