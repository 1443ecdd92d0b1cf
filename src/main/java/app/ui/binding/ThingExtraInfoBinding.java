/*
 * Gives typed access to the three views of the extra-info item layout, rooted in a RelativeLayout:
 * an image, a name text and a text container. inflate hands the new tree to bind. bind looks up
 * each view in order and throws an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ThingExtraInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final LinearLayout textContainer;

  private ThingExtraInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemNameTv, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemNameTv = itemNameTv;
    this.textContainer = textContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it.
    View root = inflater.inflate(R.layout.item_thing_extra_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingExtraInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      // The layout ids here use snake case while the fields use camel case, so an error shows
      // item_image or item_name_tv, not the field name.
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, and it runs only
      // after all three lookups succeed.
      return new ThingExtraInfoBinding((RelativeLayout) rootView, itemImage, itemNameTv,
          textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
