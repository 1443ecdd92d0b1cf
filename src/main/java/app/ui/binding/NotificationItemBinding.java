/*
 * Holds the views of item_notification_list: a RelativeLayout root with three ImageViews, two
 * TextViews and one separator view. inflate builds the layout and calls bind. bind fetches the six
 * children in field order and only then constructs the instance. The first missing child aborts
 * the run with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class NotificationItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationText;

  /**
   * Typed as plain View, so any view class under R.id.separator passes the type check in bind.
   */
  @NonNull
  public final View separator;

  /**
   * Three parameters are ImageView and two are TextView, so the argument order in bind must match
   * this order; a swap would still compile and bind the wrong view.
   */
  private NotificationItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView notificationDate, @NonNull ImageView notificationIcon,
      @NonNull ImageView notificationImage, @NonNull TextView notificationText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.notificationDate = notificationDate;
    this.notificationIcon = notificationIcon;
    this.notificationImage = notificationImage;
    this.notificationText = notificationText;
    this.separator = separator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params still come from parent; addView runs only for
    // attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.arrow is the same resource id that ChatRequestMeetingBinding looks up; each binding
      // searches only below the root it is given, so the two do not interfere.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.notificationDate;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // All six children exist here; a root that is not a RelativeLayout throws ClassCastException
      // at this cast.
      return new NotificationItemBinding((RelativeLayout) rootView, arrow, notificationDate,
          notificationIcon, notificationImage, notificationText, separator);
    }
    // id still holds the failed lookup, e.g. R.id.notificationImage if the first three were found
    // and that one was not.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
