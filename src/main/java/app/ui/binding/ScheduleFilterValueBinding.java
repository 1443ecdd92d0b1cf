/*
 * Binds one list item layout: a FrameLayout root holding a CheckBox and a separator view. inflate
 * builds the item. bind casts the root and resolves the two children, throwing
 * NullPointerException with the resource name of the first one missing.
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

public final class ScheduleFilterValueBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private rootView and as getRoot's result, offered as a public field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CheckBox filterValueCheckbox;

  /**
   * Typed as plain View, so any view class is accepted under the separator id without a cast.
   */
  @NonNull
  public final View separator;

  private ScheduleFilterValueBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull CheckBox filterValueCheckbox,
      @NonNull View separator) {
    this.rootView = rootView;
    this.root = root;
    this.filterValueCheckbox = filterValueCheckbox;
    this.separator = separator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFilterValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children exist.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.filterValueCheckbox;
      CheckBox filterValueCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.filterValueCheckbox);
      if (filterValueCheckbox == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      return new ScheduleFilterValueBinding((FrameLayout) rootView, root, filterValueCheckbox,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
