/*
 * Holds the list_item_community layout's FrameLayout root and five child views as fields, so a row
 * needs no repeated view lookups. Both inflate overloads build the view tree and hand it to bind,
 * which finds each child by id and throws if one is absent. The constructor is private and is
 * reached only from bind, so every instance holds all five views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for list_item_community, one row of the community list.
 */
public final class ListItemCommunityBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot as ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView itemCommunityIv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private ListItemCommunityBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout background, @NonNull ImageView itemCommunityIv, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.background = background;
    this.itemCommunityIv = itemCommunityIv;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the layout's root view is returned
    // and then added below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    // The lookups run in field order, and the first null breaks out to the throw below, so the
    // block only exits normally through the return.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.itemCommunityIv;
      ImageView itemCommunityIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityIv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ListItemCommunityBinding((FrameLayout) rootView, arrowIcon, background,
          itemCommunityIv, separator, title);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
