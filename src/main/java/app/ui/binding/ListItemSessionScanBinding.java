/*
 * Binds a session scan list row whose ConstraintLayout root holds an arrow icon, date, name and
 * time texts, and a separator view. The root doubles as the content field. inflate builds the tree
 * and calls bind, which checks five children in order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ListItemSessionScanBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  private ListItemSessionScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView date, @NonNull TextView name,
      @NonNull ConstraintLayout content, @NonNull View separator, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.date = date;
    this.name = name;
    this.content = content;
    this.separator = separator;
    this.time = time;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSessionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_session_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSessionScanBinding bind(@NonNull View rootView) {
    // id is updated before each search, so a break leaves it at the first missing view. If date is
    // absent, for instance, the message names R.id.date and name, separator and time are never
    // searched.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // content is the root, which ViewBindings.findChildViewById would not return because it
      // searches below rootView. The cast sits between the name and separator lookups. A root that
      // is not a ConstraintLayout therefore throws ClassCastException before separator and time
      // are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The time id comes from the at.intros.api R class, not the app's R.
      id = at.intros.api.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ListItemSessionScanBinding((ConstraintLayout) rootView, arrowIcon, date, name,
          content, separator, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only via a break; the message carries the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
