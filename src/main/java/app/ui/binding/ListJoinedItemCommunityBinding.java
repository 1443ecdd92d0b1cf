/*
 * Inflates or wraps one row of the joined events list and exposes its four children as non-null
 * fields under a LinearLayout root. The children are the event name, an icon, a progress bar and a
 * toggle. Both inflate overloads end in bind, which looks the children up by ID in the order
 * eventName, icon, progressBar, toggleButton. bind builds the binding only after every lookup
 * succeeds, and otherwise throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for list_joined_item_community, one row of the joined events list.
 */
public final class ListJoinedItemCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private and reached only from bind after all four lookups returned a view, so no field is ever
   * null.
   */
  private ListJoinedItemCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventName, @NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.icon = icon;
    this.progressBar = progressBar;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJoinedItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJoinedItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attachment is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_joined_item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJoinedItemCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.eventName;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      // The cast throws ClassCastException if the view with this ID is not a ToggleButton, for
      // example a plain Button in the layout.
      ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListJoinedItemCommunityBinding((LinearLayout) rootView, eventName, icon,
          progressBar, toggleButton);
    }
    // Example: with progressBar and toggleButton both absent, eventName and icon pass, the break
    // after progressBar leaves id at R.id.progressBar, and only progressBar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
