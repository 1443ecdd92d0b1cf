/*
 * Inflates or wraps list_item_profile, a ConstraintLayout row with an arrow icon, a separator,
 * headline and name texts, and a picture. bind looks up five children in a fixed order and throws
 * a NullPointerException naming the first one missing. container is not looked up; it is the root
 * view itself, so it can never be reported as missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ListItemProfileBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrowIcon;

  /**
   * The same object as rootView, so container and getRoot() return one view, and changes through
   * either field affect both.
   */
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so any view class placed under this id satisfies bind without a cast
   * failure.
   */
  public final View separator;

  public final TextView userHeadline;

  public final TextView userName;

  public final ImageView userPicture;

  private ListItemProfileBinding(ConstraintLayout rootView, ImageView arrowIcon,
      ConstraintLayout container, View separator, TextView userHeadline,
      TextView userName, ImageView userPicture) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.separator = separator;
    this.userHeadline = userHeadline;
    this.userName = userName;
    this.userPicture = userPicture;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams only; addView below attaches and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView. A root
      // that is not a ConstraintLayout throws a ClassCastException at this line, before separator
      // and the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userHeadline;
      TextView userHeadline = ViewBindings.findChildViewById(rootView, id);
      if (userHeadline == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPicture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      return new ListItemProfileBinding((ConstraintLayout) rootView, arrowIcon, container,
          separator, userHeadline, userName, userPicture);
    }
    // For example, with arrowIcon present but userName missing, id holds R.id.userName and only
    // userPicture goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
