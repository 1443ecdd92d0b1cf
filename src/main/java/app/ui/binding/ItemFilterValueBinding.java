/*
 * Wraps one row of the item_filter_value layout, a FrameLayout holding a checkbox and a separator
 * view, so callers reach both without their own lookups. inflate creates the row, and bind
 * resolves both views or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemFilterValueBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox filterValueCheckbox;

  @NonNull
  public final View separator;

  private ItemFilterValueBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox filterValueCheckbox, @NonNull View separator) {
    this.rootView = rootView;
    this.filterValueCheckbox = filterValueCheckbox;
    this.separator = separator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true. In that case addView
    // attaches the row, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterValueBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up before the separator, so if both are missing the exception names
    // filterValueCheckbox. The separator is kept as a plain View and needs no cast.
    missingId: {
      id = R.id.filterValueCheckbox;
      CheckBox filterValueCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (filterValueCheckbox == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemFilterValueBinding((FrameLayout) rootView, filterValueCheckbox, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
