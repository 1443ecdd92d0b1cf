/*
 * Gives typed access to the five child views of fragment_login_sso_error under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind. bind looks up each id in turn and builds
 * the binding only when all five exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for fragment_login_sso_error, shown when a single sign-on login fails.
 */
public final class FragmentLoginSsoErrorBinding implements ViewBinding {
  /**
   * Never null once constructed, since bind throws before calling the constructor if any child is
   * missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private FragmentLoginSsoErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull TextView descriptionText, @NonNull Button emailButton,
      @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.emailButton = emailButton;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSsoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSsoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_sso_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSsoErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.backButton;
      // The explicit cast means a view found under this id but of another class throws
      // ClassCastException here instead of being reported as missing.
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a ConstraintLayout.
      return new FragmentLoginSsoErrorBinding((ConstraintLayout) rootView, backButton,
          descriptionText, emailButton, imageView, titleText);
    }
    // For example, with backButton present but emailButton absent, the lookups stop at emailButton
    // and its resource name ends the message; titleText is never looked at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
