/*
 * Binds a small layout made of a LinearLayout root and a message TextView. The shorter inflate
 * overload inflates it with no parent, and the longer one can attach it to a parent. Either way,
 * bind wraps the result. The root is stored twice, as the private root and as the public container
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ToastStyleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so a change made through container also applies to the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView toastMessage;

  private ToastStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.container = container;
    this.toastMessage = toastMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the addView branch is skipped and the view
   * stays detached. The inflated root then gets no layout parameters from a parent.
   */
  @NonNull
  public static ToastStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one id is looked up. The container needs no lookup, but a root that is not a LinearLayout
   * throws ClassCastException before the search for toastMessage starts.
   */
  @NonNull
  public static ToastStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root layout itself doubles as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toastMessage;
      TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // Both the first and second arguments come from the same root reference.
      return new ToastStyleBinding((LinearLayout) rootView, container, toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
