/*
 * Inflates or wraps list_item_profile_category, a LinearLayout row holding a Button and a title
 * TextView. bind finds both, button first, and throws a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ListItemProfileCategoryBinding {
  private final LinearLayout rootView;

  /**
   * Typed as Button. The lookup's result is cast on assignment, so a view of another class under
   * this id throws a ClassCastException rather than taking the missing-view path.
   */
  public final Button categoryBtn;

  public final TextView categoryTitle;

  private ListItemProfileCategoryBinding(LinearLayout rootView,
      Button categoryBtn, TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.categoryTitle = categoryTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemProfileCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_profile_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemProfileCategoryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryBtn;
      Button categoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
        break missingId;
      }

      // Checked only after categoryBtn was found, so an error naming categoryTitle means the
      // button exists.
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new ListItemProfileCategoryBinding((LinearLayout) rootView, categoryBtn,
          categoryTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
