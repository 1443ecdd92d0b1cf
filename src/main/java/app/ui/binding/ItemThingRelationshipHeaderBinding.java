/*
 * Inflates or wraps item_thing_relationship_header, a LinearLayout row holding one header
 * TextView, and bind throws a NullPointerException naming that TextView's id when it cannot be
 * found below the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemThingRelationshipHeaderBinding {
  private final LinearLayout rootView;

  public final TextView itemHeaderTextTv;

  private ItemThingRelationshipHeaderBinding(LinearLayout rootView,
      TextView itemHeaderTextTv) {
    this.rootView = rootView;
    this.itemHeaderTextTv = itemHeaderTextTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemThingRelationshipHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams, and addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_thing_relationship_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemThingRelationshipHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemHeaderTextTv;
      // The search covers only the descendants of rootView, so the root LinearLayout itself cannot
      // satisfy this id.
      TextView itemHeaderTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderTextTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a wrong root type surfaces as a
      // ClassCastException only when the TextView exists.
      return new ItemThingRelationshipHeaderBinding((LinearLayout) rootView, itemHeaderTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
