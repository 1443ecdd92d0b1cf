/*
 * Binds the four views of the notification item layout to final fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree from the layout and hand
 * it to bind. bind finds each child by ID in a fixed order and builds the binding only when all
 * four are present; otherwise it throws, naming the first ID it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for item_notification, the result card shown after a scan.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView itemNotificationIcon;

  @NonNull
  public final TextView itemNotificationPressTv;

  @NonNull
  public final TextView itemNotificationTitleTv;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView itemNotificationIcon, @NonNull TextView itemNotificationPressTv,
      @NonNull TextView itemNotificationTitleTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.itemNotificationIcon = itemNotificationIcon;
    this.itemNotificationPressTv = itemNotificationPressTv;
    this.itemNotificationTitleTv = itemNotificationTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the layout's root are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always the inflated view rather than the
    // parent. When attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.itemNotificationIcon;
      ImageView itemNotificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationIcon == null) {
        break missingId;
      }

      id = R.id.itemNotificationPressTv;
      TextView itemNotificationPressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPressTv == null) {
        break missingId;
      }

      id = R.id.itemNotificationTitleTv;
      TextView itemNotificationTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemNotificationBinding((LinearLayout) rootView, arrowIcon, itemNotificationIcon,
          itemNotificationPressTv, itemNotificationTitleTv);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
