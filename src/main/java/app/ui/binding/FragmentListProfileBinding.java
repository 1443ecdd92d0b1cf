/*
 * Binds the profile list screen, a LinearLayout root holding a toolbar, a search bar, a
 * swipe-to-refresh list and a loading animation, to sixteen final typed fields. inflate creates
 * the tree from the layout resource and hands it to bind, which looks up every required child by
 * ID in a fixed order and builds the holder only if all are found. Callers read the public fields
 * directly and use getRoot as the view to display; none of the references change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentListProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityMainLoadingDotImage;

  @NonNull
  public final ImageView activityMainLoadingEdgeImage;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final FrameLayout loadingAnimationFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar recyclerViewProgress;

  @NonNull
  public final ImageButton searchClearButton;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ProgressBar searchProgress;

  /**
   * searchSeparator is held as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View searchSeparator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument was found in the tree.
   */
  private FragmentListProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityMainLoadingDotImage,
      @NonNull ImageView activityMainLoadingEdgeImage, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout listContainer, @NonNull FrameLayout loadingAnimationFrame,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar recyclerViewProgress,
      @NonNull ImageButton searchClearButton, @NonNull ConstraintLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull ProgressBar searchProgress,
      @NonNull View searchSeparator, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activityMainLoadingDotImage = activityMainLoadingDotImage;
    this.activityMainLoadingEdgeImage = activityMainLoadingEdgeImage;
    this.backArrow = backArrow;
    this.listContainer = listContainer;
    this.loadingAnimationFrame = loadingAnimationFrame;
    this.recyclerView = recyclerView;
    this.recyclerViewProgress = recyclerViewProgress;
    this.searchClearButton = searchClearButton;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchProgress = searchProgress;
    this.searchSeparator = searchSeparator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; with a null parent and attachToParent true, the addView call below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the value it had at the break survives and can
    // be reported after the block.
    int id;
    missingId: {
      // Resource IDs and field names differ from here on: activityMainLoadingDotIv fills
      // activityMainLoadingDotImage, loadingAnimationFl fills loadingAnimationFrame, searchEt
      // fills searchEditText and so on, so renaming a view in the XML means editing the ID here,
      // not the field.
      id = R.id.activityMainLoadingDotIv;
      // findChildViewById returns null instead of throwing when no descendant carries the ID,
      // which is what each null check and break relies on.
      ImageView activityMainLoadingDotImage = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLoadingDotImage == null) {
        break missingId;
      }

      id = R.id.activityMainLoadingEdgeIv;
      ImageView activityMainLoadingEdgeImage = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLoadingEdgeImage == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.listContainer;
      // The target type is taken from the assignment, so a view under listContainer that is not a
      // ConstraintLayout fails with a ClassCastException here rather than producing a null.
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loadingAnimationFl;
      FrameLayout loadingAnimationFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPb;
      ProgressBar recyclerViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgress == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      ImageButton searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchPb;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.searchSeparator;
      View searchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (searchSeparator == null) {
        break missingId;
      }

      // Example: if the layout lacked swipeRefreshLayout, the twelve earlier lookups succeed, id
      // is left at R.id.swipeRefreshLayout, and the thrown message ends with that resource's name.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout passes every lookup and only
      // then fails with a ClassCastException.
      return new FragmentListProfileBinding((LinearLayout) rootView, activityMainLoadingDotImage,
          activityMainLoadingEdgeImage, backArrow, listContainer, loadingAnimationFrame,
          recyclerView, recyclerViewProgress, searchClearButton, searchContainer, searchEditText,
          searchProgress, searchSeparator, swipeRefreshLayout, toolbar, toolbarContainer,
          toolbarTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/searchEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
