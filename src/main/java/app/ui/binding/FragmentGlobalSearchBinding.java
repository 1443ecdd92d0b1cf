/*
 * Inflates or wraps the fragment_global_search layout, whose root is a FrameLayout, and keeps its
 * single RecyclerView in a final field. inflate builds the view tree and passes it to bind, which
 * looks the RecyclerView up once and throws a NullPointerException naming its id when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentGlobalSearchBinding {
  private final FrameLayout rootView;

  public final RecyclerView recycler;

  private FragmentGlobalSearchBinding(FrameLayout rootView,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGlobalSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams for the root, and
    // the returned view is the layout root itself; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGlobalSearchBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      // findChildViewById searches only the children of rootView and their subtrees, and returns
      // null when rootView is not a ViewGroup.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a missing RecyclerView is
      // reported before a wrong root type would raise a ClassCastException.
      return new FragmentGlobalSearchBinding((FrameLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
