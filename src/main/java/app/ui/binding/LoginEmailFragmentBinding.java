/*
 * Resolves the views of a login form layout: text views, an email input, a button, two custom
 * tinted image views and four ConstraintLayout guidelines. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind tries each id
 * in alphabetical order of the field names and throws at the first one it cannot find, so a caller
 * either gets every reference or none. The resulting object only stores those references.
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

/**
 * Constructed only by bind; every public field is non-null in a returned instance.
 */
public final class LoginEmailFragmentBinding {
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
   * Guidelines are looked up and required like any visible view, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final Guideline logoGuideline;

  /**
   * needHelpButton, like backButton, is cast to GripTintedImageView, so the layout must use that
   * class (or a subclass) for both ids.
   */
  @NonNull
  public final GripTintedImageView needHelpButton;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type (four
   * Guidelines, three TextViews), so a swap there compiles silently.
   */
  private LoginEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GripTintedImageView backButton, @NonNull TextView description,
      @NonNull EditText emailField, @NonNull TextView errorText, @NonNull Guideline leftGuideline,
      @NonNull Button loginButton, @NonNull Guideline loginGuideline,
      @NonNull Guideline logoGuideline, @NonNull GripTintedImageView needHelpButton,
      @NonNull Guideline rightGuideline, @NonNull TextView title, @NonNull ImageView topLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.emailField = emailField;
    this.errorText = errorText;
    this.leftGuideline = leftGuideline;
    this.loginButton = loginButton;
    this.loginGuideline = loginGuideline;
    this.logoGuideline = logoGuideline;
    this.needHelpButton = needHelpButton;
    this.rightGuideline = rightGuideline;
    this.title = title;
    this.topLogo = topLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it. With false,
   * parent may be null.
   */
  @NonNull
  public static LoginEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example of the order: if emailField and topLogo are both absent, emailField's lookup runs
   * first, so it is the one named in the exception.
   */
  @NonNull
  public static LoginEmailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of the labeled block skips the constructor call and falls through to the error
    // path, with id holding the id that was not found.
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

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Unlike the other lookups, the title id is taken from the at.intros.api R class.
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

      // The root is cast to ConstraintLayout only after all children resolve. A different root
      // type throws ClassCastException.
      return new LoginEmailFragmentBinding((ConstraintLayout) rootView, backButton, description,
          emailField, errorText, leftGuideline, loginButton, loginGuideline, logoGuideline,
          needHelpButton, rightGuideline, title, topLogo);
    }
    // Builds a readable name of the form package:id/entry from the numeric id kept in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
