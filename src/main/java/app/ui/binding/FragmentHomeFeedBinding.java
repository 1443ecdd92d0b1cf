/*
 * Binds the home feed layout: bind finds a RecyclerView and a SwipeRefreshLayout by id under a
 * LinearLayout root, and inflate builds the tree and passes it to bind. content and the private
 * root are the same object, so code may use either reference for the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentHomeFeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final LinearLayout content;

  private FragmentHomeFeedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshContainer,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFeedBinding bind(@NonNull View rootView) {
    // The recycler view is looked up first and the refresh container second. The first one that is
    // missing ends the block with id set to its id, and that id is then named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshContainer;
      SwipeRefreshLayout refreshContainer =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // content is the root itself. ViewBindings.findChildViewById searches below rootView, not
      // rootView, so the root is taken by cast instead of being looked up. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      return new FragmentHomeFeedBinding((LinearLayout) rootView, recyclerView, refreshContainer,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
