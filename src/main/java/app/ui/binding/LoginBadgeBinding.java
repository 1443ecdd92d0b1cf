/*
 * Holds typed references to the views of the badge login form, including the ID input field, the
 * buttons, the text labels and the Guideline views that position them. inflate produces the
 * ConstraintLayout tree and delegates to bind, which checks each child in a fixed order and throws
 * on the first absent one, so a returned binding always has all fourteen fields set. The fields
 * are final and public, and getRoot gives the view to show.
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

import com.zenredor.ui.uicomponents.GripTextView;
import com.zenredor.ui.uicomponents.GripTintedImageView;

import events.grip.ngashow.R;

public final class LoginBadgeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GripTintedImageView backButton;

  @NonNull
  public final EditText badgeIdField;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dontKnowBadgeIdLabel;

  @NonNull
  public final TextView errorText;

  /**
   * The four Guideline fields are ConstraintLayout positioning helpers; bind requires them exactly
   * like visible views, so removing one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final GripTintedImageView needHelpButton;

  @NonNull
  public final GripTextView requestReminderLabel;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private LoginBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GripTintedImageView backButton, @NonNull EditText badgeIdField,
      @NonNull TextView description, @NonNull TextView dontKnowBadgeIdLabel,
      @NonNull TextView errorText, @NonNull Guideline leftGuideline, @NonNull Button loginButton,
      @NonNull Guideline loginGuideline, @NonNull Guideline logoGuideline,
      @NonNull GripTintedImageView needHelpButton, @NonNull GripTextView requestReminderLabel,
      @NonNull Guideline rightGuideline, @NonNull TextView title, @NonNull ImageView topLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.badgeIdField = badgeIdField;
    this.description = description;
    this.dontKnowBadgeIdLabel = dontKnowBadgeIdLabel;
    this.errorText = errorText;
    this.leftGuideline = leftGuideline;
    this.loginButton = loginButton;
    this.loginGuideline = loginGuideline;
    this.logoGuideline = logoGuideline;
    this.needHelpButton = needHelpButton;
    this.requestReminderLabel = requestReminderLabel;
    this.rightGuideline = rightGuideline;
    this.title = title;
    this.topLogo = topLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent, if given, only shapes the root's layout params, and
    // attachment happens by the explicit addView when requested.
    View root = inflater.inflate(R.layout.login_badge_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and falls through to the exception below, with
    // id holding the ID that was not found.
    missingId: {
      id = R.id.backButton;
      // The assignment casts the found view to the custom image view type, so a view of another
      // class under backButton throws a ClassCastException instead of breaking out.
      GripTintedImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badgeIdField;
      EditText badgeIdField = ViewBindings.findChildViewById(rootView, id);
      if (badgeIdField == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dontKnowBadgeIdLabel;
      TextView dontKnowBadgeIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (dontKnowBadgeIdLabel == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginGuideline;
      Guideline loginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideline == null) {
        break missingId;
      }

      id = R.id.logoGuideline;
      Guideline logoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.needHelpButton;
      GripTintedImageView needHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.requestReminderLabel;
      GripTextView requestReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestReminderLabel == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is read from a different R class; the search still runs
      // over this tree, so the layout's title view must carry that same ID value for bind to
      // succeed.
      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLogo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups pass, so a layout with a different
      // root type fails here with a ClassCastException.
      return new LoginBadgeBinding((ConstraintLayout) rootView, backButton, badgeIdField,
          description, dontKnowBadgeIdLabel, errorText, leftGuideline, loginButton, loginGuideline,
          logoGuideline, needHelpButton, requestReminderLabel, rightGuideline, title, topLogo);
    }
    // Example: a layout missing loginButton but with every earlier view present throws with a
    // message ending in the resource name of loginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
