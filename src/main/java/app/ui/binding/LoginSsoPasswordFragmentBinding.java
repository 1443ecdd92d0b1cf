/*
 * Inflates or wraps the SSO login layout and exposes its seven children under a ConstraintLayout
 * root. The children include the email and password EditTexts, the login Button and the error
 * TextView. The class does not implement ViewBinding, and its getRoot is an ordinary method. The
 * only inflate takes the parent and attach flag explicitly. Both paths end in bind, which finds
 * each child by ID in alphabetical order of field name and throws if one is absent.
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
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for login_sso_password_fragment: the SSO login with username (email) and password.
 */
public final class LoginSsoPasswordFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind calls it only after all seven lookups returned a view, so every field is
   * non-null.
   */
  private LoginSsoPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText emailField, @NonNull TextView errorText,
      @NonNull Button loginButton, @NonNull ImageView logoImage, @NonNull EditText passwordField,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.passwordField = passwordField;
    this.titleText = titleText;
  }

  /**
   * Returns the same root view that bind received, cast once to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSsoPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass null as parent when there is none; the parent only supplies layout params, and addView
    // below runs on it when attachToParent is true.
    View root = inflater.inflate(R.layout.login_sso_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSsoPasswordFragmentBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its ID.
    int id;
    missingId: {
      id = R.id.backButton;
      // No cast is written because findChildViewById is generic: its return type is inferred from
      // the variable, so a view of the wrong class throws ClassCastException at this assignment.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // A view under loginButton that is not a Button fails here with ClassCastException.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.passwordField;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LoginSsoPasswordFragmentBinding((ConstraintLayout) rootView, backButton,
          emailField, errorText, loginButton, logoImage, passwordField, titleText);
    }
    // Example: if only passwordField and titleText are absent, the break after passwordField
    // leaves id at R.id.passwordField and only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
