/*
 * Holds typed references to every view of the create-password screen so callers need no
 * findViewById calls of their own. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the new root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent. It either builds the
 * holder or throws an exception naming that id. Every field is final and set once, and the holder
 * keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenredor.ui.uicomponents.GripTintedImageView;

import events.grip.ngashow.R;

public final class CreatePasswordFragmentBinding {
  /**
   * The layout's top view, kept private so callers reach it only through getRoot; bind casts the
   * view it is given to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GripTintedImageView backButton;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextInputLayout createPasswordContainer;

  @NonNull
  public final EditText createPasswordField;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorText;

  /**
   * Guideline fields are invisible layout anchors, but bind still requires each of them, so
   * deleting a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final GripTintedImageView needHelpButton;

  @NonNull
  public final TextView passwordLengthText;

  @NonNull
  public final TextInputLayout repeatPasswordContainer;

  @NonNull
  public final EditText repeatPasswordField;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed its
   * null check there.
   */
  private CreatePasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GripTintedImageView backButton, @NonNull Button createAccountButton,
      @NonNull TextInputLayout createPasswordContainer, @NonNull EditText createPasswordField,
      @NonNull TextView description, @NonNull TextView errorText, @NonNull Guideline leftGuideline,
      @NonNull Guideline loginGuideline, @NonNull Guideline logoGuideline,
      @NonNull GripTintedImageView needHelpButton, @NonNull TextView passwordLengthText,
      @NonNull TextInputLayout repeatPasswordContainer, @NonNull EditText repeatPasswordField,
      @NonNull Guideline rightGuideline, @NonNull TextView title, @NonNull ImageView topLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createAccountButton = createAccountButton;
    this.createPasswordContainer = createPasswordContainer;
    this.createPasswordField = createPasswordField;
    this.description = description;
    this.errorText = errorText;
    this.leftGuideline = leftGuideline;
    this.loginGuideline = loginGuideline;
    this.logoGuideline = logoGuideline;
    this.needHelpButton = needHelpButton;
    this.passwordLengthText = passwordLengthText;
    this.repeatPasswordContainer = repeatPasswordContainer;
    this.repeatPasswordField = repeatPasswordField;
    this.rightGuideline = rightGuideline;
    this.title = title;
    this.topLogo = topLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Views are checked in the order below, so when several ids are absent the exception names the
   * earliest one, for example backButton before createAccountButton. A view found with the wrong
   * class fails its cast with ClassCastException rather than the NullPointerException at the end.
   */
  @NonNull
  public static CreatePasswordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each successful lookup falls through toward the return at the end of this block; any break
    // skips that return and reaches the error path with id still holding the lookup that failed.
    missingId: {
      id = R.id.backButton;
      GripTintedImageView backButton = (GripTintedImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.createPasswordContainer;
      TextInputLayout createPasswordContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (createPasswordContainer == null) {
        break missingId;
      }

      id = R.id.createPasswordField;
      EditText createPasswordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (createPasswordField == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.passwordLengthText;
      TextView passwordLengthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordLengthText == null) {
        break missingId;
      }

      id = R.id.repeatPasswordContainer;
      TextInputLayout repeatPasswordContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordContainer == null) {
        break missingId;
      }

      id = R.id.repeatPasswordField;
      EditText repeatPasswordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordField == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Unlike every other lookup here, title's id comes from a separate R class, so the layout's
      // title view must carry that id rather than one from the imported R.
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

      // The root itself is never looked up; this cast is its only check, and a root of another
      // class fails here.
      return new CreatePasswordFragmentBinding((ConstraintLayout) rootView, backButton,
          createAccountButton, createPasswordContainer, createPasswordField, description, errorText,
          leftGuideline, loginGuideline, logoGuideline, needHelpButton, passwordLengthText,
          repeatPasswordContainer, repeatPasswordField, rightGuideline, title, topLogo);
    }
    // For example, if errorText were absent, id still holds R.id.errorText, and getResourceName
    // turns it into the full name in package:type/entry form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent decides only whether the new root is added to parent; the returned holder is
   * the same either way.
   */
  @NonNull
  public static CreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while parent still
    // supplies the layout params, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.login_create_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
