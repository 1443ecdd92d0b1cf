/*
 * Inflates or wraps item_thing_rtm, a LinearLayout row with a label TextView and a value TextView.
 * bind finds both, label first, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemThingRtmBinding {
  private final LinearLayout rootView;

  public final TextView itemRtmLabelTv;

  public final TextView itemRtmValueTv;

  private ItemThingRtmBinding(LinearLayout rootView, TextView itemRtmLabelTv,
      TextView itemRtmValueTv) {
    this.rootView = rootView;
    this.itemRtmLabelTv = itemRtmLabelTv;
    this.itemRtmValueTv = itemRtmValueTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemThingRtmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_thing_rtm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemThingRtmBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemRtmLabelTv;
      TextView itemRtmLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRtmLabelTv == null) {
        break missingId;
      }

      // Reached only after the label was found, so an error naming itemRtmValueTv means the label
      // view exists.
      id = R.id.itemRtmValueTv;
      TextView itemRtmValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRtmValueTv == null) {
        break missingId;
      }

      // Both children are TextViews, so swapping the two arguments would compile but bind the
      // label and value the wrong way round.
      return new ItemThingRtmBinding((LinearLayout) rootView, itemRtmLabelTv, itemRtmValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
