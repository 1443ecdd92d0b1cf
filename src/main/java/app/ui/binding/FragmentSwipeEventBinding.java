/*
 * Inflates or wraps the fragment_swipe_event layout, whose root is a LinearLayout, and holds
 * thirteen of its child views. These are close controls, a text field with its clear button, a
 * RecyclerView, a ProgressBar, two TextViews and several FrameLayout containers. inflate passes
 * the new tree to bind. bind checks each child in the order the fields are declared and builds the
 * binding only when all thirteen are present; otherwise it throws a NullPointerException naming
 * the first absent id. The title id is taken from the at.intros.api R class rather than the app's
 * own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentSwipeEventBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than a Button, so only ViewGroup methods are available without a
   * cast. toolbarCloseBtn is a separate ImageView with its own id.
   */
  public final LinearLayout closeBtn;

  public final RecyclerView communityOverlayJoinedLv;

  public final ProgressBar communityOverlaySearchPb;

  public final FrameLayout dialogFragmentCommunityFilterNoSearchFl;

  public final TextView dialogFragmentCommunityFilterNoSearchTv;

  public final FrameLayout eventListContainer;

  /**
   * searchClearButton (a FrameLayout) and searchClearButtonBtn (an ImageView) come from two
   * distinct ids, and bind fails if either is missing.
   */
  public final FrameLayout searchClearButton;

  public final ImageView searchClearButtonBtn;

  public final RelativeLayout searchContainer;

  public final EditText searchEt;

  /**
   * The id for this field comes from at.intros.api.R, not events.grip.ngashow.R.
   */
  public final TextView title;

  public final ImageView toolbarCloseBtn;

  public final FrameLayout toolbarContainer;

  private FragmentSwipeEventBinding(LinearLayout rootView,
      LinearLayout closeBtn, RecyclerView communityOverlayJoinedLv,
      ProgressBar communityOverlaySearchPb,
      FrameLayout dialogFragmentCommunityFilterNoSearchFl,
      TextView dialogFragmentCommunityFilterNoSearchTv,
      FrameLayout eventListContainer, FrameLayout searchClearButton,
      ImageView searchClearButtonBtn, RelativeLayout searchContainer,
      EditText searchEt, TextView title, ImageView toolbarCloseBtn,
      FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.communityOverlayJoinedLv = communityOverlayJoinedLv;
    this.communityOverlaySearchPb = communityOverlaySearchPb;
    this.dialogFragmentCommunityFilterNoSearchFl = dialogFragmentCommunityFilterNoSearchFl;
    this.dialogFragmentCommunityFilterNoSearchTv = dialogFragmentCommunityFilterNoSearchTv;
    this.eventListContainer = eventListContainer;
    this.searchClearButton = searchClearButton;
    this.searchClearButtonBtn = searchClearButtonBtn;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.title = title;
    this.toolbarCloseBtn = toolbarCloseBtn;
    this.toolbarContainer = toolbarContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSwipeEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only lends LayoutParams and the layout root is
    // returned. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_swipe_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSwipeEventBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById returns null when rootView is not a ViewGroup, so binding a bare View
      // fails on this first id.
      LinearLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.communityOverlayJoinedLv;
      RecyclerView communityOverlayJoinedLv = ViewBindings.findChildViewById(rootView, id);
      if (communityOverlayJoinedLv == null) {
        break missingId;
      }

      id = R.id.communityOverlaySearchPb;
      // Each lookup is cast to the declared type. If the view with this id has a different class,
      // a ClassCastException is thrown at this assignment instead of the missing-view path.
      ProgressBar communityOverlaySearchPb = ViewBindings.findChildViewById(rootView, id);
      if (communityOverlaySearchPb == null) {
        break missingId;
      }

      id = R.id.dialogFragmentCommunityFilterNoSearchFl;
      FrameLayout dialogFragmentCommunityFilterNoSearchFl =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentCommunityFilterNoSearchFl == null) {
        break missingId;
      }

      id = R.id.dialogFragmentCommunityFilterNoSearchTv;
      TextView dialogFragmentCommunityFilterNoSearchTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentCommunityFilterNoSearchTv == null) {
        break missingId;
      }

      id = R.id.eventListContainer;
      FrameLayout eventListContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventListContainer == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      FrameLayout searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchClearButtonBtn;
      ImageView searchClearButtonBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButtonBtn == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // This id is read from at.intros.api.R instead of the app's R. The lookup depends on that
      // library defining title, and the layout must use that same id; the rest of the method
      // treats it like any other id, including in the error message.
      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarCloseBtn;
      ImageView toolbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type (FrameLayout, ImageView, TextView), so swapping two of them would still compile but
      // put views in the wrong fields.
      return new FragmentSwipeEventBinding((LinearLayout) rootView, closeBtn,
          communityOverlayJoinedLv, communityOverlaySearchPb, dialogFragmentCommunityFilterNoSearchFl,
          dialogFragmentCommunityFilterNoSearchTv, eventListContainer, searchClearButton,
          searchClearButtonBtn, searchContainer, searchEt, title, toolbarCloseBtn, toolbarContainer);
    }
    // For example, if searchEt is absent, id still holds R.id.searchEt from its assignment, so
    // that name is reported, and title, toolbarCloseBtn and toolbarContainer are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
