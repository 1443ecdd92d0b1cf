/*
 * Binds the sort-list screen layout, whose root is a RelativeLayout, to typed fields for its
 * toolbar parts, result button and item list. inflate creates the view tree and delegates to bind.
 * bind searches the root for six required children in a fixed order and fails on the first one it
 * cannot find. The result holds direct references, so callers wire listeners and adapters without
 * calling findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class SortListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button showResultsButton;

  @NonNull
  public final RecyclerView sortItemsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarBackButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after every child lookup has succeeded.
   */
  private SortListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull Button showResultsButton, @NonNull RecyclerView sortItemsRecyclerView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarBackButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.showResultsButton = showResultsButton;
    this.sortItemsRecyclerView = sortItemsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent supplying layout params; when attachToParent is
    // true, parent is used directly and must not be null.
    View root = inflater.inflate(R.layout.fragment_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. If toolbar
    // is missing, id equals R.id.toolbar, and toolbarBackButton and toolbarTitle are not searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      Button showResultsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.sortItemsRecyclerView;
      // The list is only found here; its adapter and layout manager are left for the caller to
      // set.
      RecyclerView sortItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sortItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      LinearLayout toolbarBackButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout requires the inflated layout's top element to be that
      // type, or a ClassCastException is thrown.
      return new SortListBinding((RelativeLayout) rootView, backButton, showResultsButton,
          sortItemsRecyclerView, toolbar, toolbarBackButton, toolbarTitle);
    }
    // The numeric id is resolved to its resource name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
