/*
 * Pairs the root LinearLayout of layout_metadata_selected_item with its crossIcon ImageView and
 * its text1 TextView. inflate creates the layout and passes the root to bind, which requires both
 * children before it builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class MetadataSelectedItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final TextView text1;

  private MetadataSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crossIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.text1 = text1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_metadata_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crossIcon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      // The id comes from this app's R class, so the child must carry R.id.text1 from this app's
      // own R class, and the assignment's cast rejects any view under it that is not a TextView.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new MetadataSelectedItemBinding((LinearLayout) rootView, crossIcon, text1);
    }
    // id holds whichever of crossIcon or text1 failed first, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
