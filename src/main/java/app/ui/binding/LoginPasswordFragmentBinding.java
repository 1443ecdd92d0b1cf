/*
 * Gives typed access to the views of the login_password_fragment layout: a ConstraintLayout root
 * and fourteen required children. These include four Guidelines, the password field with its
 * TextInputLayout, and custom Grip image and text views. inflate builds the tree detached,
 * optionally attaches it, and calls bind. bind resolves every child in a fixed order and either
 * returns a binding with all fields set or throws, naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;
import com.zenredor.ui.uicomponents.GripTextView;
import com.zenredor.ui.uicomponents.GripTintedImageView;

import events.grip.ngashow.R;

public final class LoginPasswordFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GripTintedImageView backButton;

  @NonNull
  public final TextView dontKnowPasswordLabel;

  @NonNull
  public final TextView errorText;

  /**
   * Guidelines are ordinary views in the tree, so they are looked up and required like any other
   * child; removing one from the layout makes bind throw.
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

  /**
   * passwordContainer and passwordField are looked up separately; bind does not check that the
   * field sits inside the container.
   */
  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final GripTextView passwordResetLink;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Bound through an id from at.intros.api.R rather than from this app's R like the other lookups,
   * so the layout must use that id for its title view.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  /**
   * Private constructor; bind is its only caller and passes each view after it has been checked
   * for null.
   */
  private LoginPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GripTintedImageView backButton, @NonNull TextView dontKnowPasswordLabel,
      @NonNull TextView errorText, @NonNull Guideline leftGuideline, @NonNull Button loginButton,
      @NonNull Guideline loginGuideline, @NonNull Guideline logoGuideline,
      @NonNull GripTintedImageView needHelpButton, @NonNull TextInputLayout passwordContainer,
      @NonNull EditText passwordField, @NonNull GripTextView passwordResetLink,
      @NonNull Guideline rightGuideline, @NonNull TextView title, @NonNull ImageView topLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dontKnowPasswordLabel = dontKnowPasswordLabel;
    this.errorText = errorText;
    this.leftGuideline = leftGuideline;
    this.loginButton = loginButton;
    this.loginGuideline = loginGuideline;
    this.logoGuideline = logoGuideline;
    this.needHelpButton = needHelpButton;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.passwordResetLink = passwordResetLink;
    this.rightGuideline = rightGuideline;
    this.title = title;
    this.topLogo = topLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding manually keeps the return value the
    // inflated root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups follow in field order; the first one that returns null ends the block, so
    // later views are not searched at all.
    missingId: {
      id = R.id.backButton;
      // This cast, like the one for needHelpButton, requires the layout to declare
      // GripTintedImageView at that id, or a ClassCastException is thrown instead of the
      // missing-view message.
      GripTintedImageView backButton = (GripTintedImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dontKnowPasswordLabel;
      TextView dontKnowPasswordLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dontKnowPasswordLabel == null) {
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

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      EditText passwordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordResetLink;
      GripTextView passwordResetLink = (GripTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordResetLink == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, on a break, it names exactly the view that
      // failed; here it would hold the at.intros.api title id.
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

      // Reached only when all fourteen lookups succeeded; the root itself is cast rather than
      // searched, so it must be a ConstraintLayout.
      return new LoginPasswordFragmentBinding((ConstraintLayout) rootView, backButton,
          dontKnowPasswordLabel, errorText, leftGuideline, loginButton, loginGuideline,
          logoGuideline, needHelpButton, passwordContainer, passwordField, passwordResetLink,
          rightGuideline, title, topLogo);
    }
    // Turns the id left by the failed lookup into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
