/*
 * Inflates or wraps the login activity layout, a FrameLayout root holding a fragment container and
 * a message bar. It exposes the container, the bar and the bar's text as non-null fields. bind
 * looks the three up by ID in a fixed order and constructs the binding only when each is found.
 * Otherwise bind throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for login_activity: the login navigation host and the message bar over it.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView textMessage;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private LoginActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout messageView,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.navHostFragment = navHostFragment;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; addView below runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.messageView;
      LinearLayout messageView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The ID name is nav_host_fragment while the field is navHostFragment, so a missing
      // container is reported as nav_host_fragment.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.textMessage;
      // The search covers the whole tree under rootView, so textMessage is found however deeply it
      // is nested, including inside messageView.
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new LoginActivityBinding((FrameLayout) rootView, messageView, navHostFragment,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
