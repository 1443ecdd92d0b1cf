/*
 * Wraps the item_header_text layout, a LinearLayout root holding a single required text view that
 * callers reach through headerText.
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

public final class HeaderTextItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id itemHeaderTextTv; the field name differs from the id, so search by the id
   * when editing the layout.
   */
  @NonNull
  public final TextView headerText;

  private HeaderTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters here; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemHeaderTextTv;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new HeaderTextItemBinding((LinearLayout) rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
