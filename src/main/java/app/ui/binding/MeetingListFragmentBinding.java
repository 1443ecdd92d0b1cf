/*
 * Gives typed access to the meeting list screen: a Button, ImageView, LinearLayout and TextView, a
 * RecyclerView, a plain overlay View, a SearchAndFilterView and a SwipeRefreshLayout. inflate
 * builds the layout and passes its root to bind. bind looks up these eight children by id and
 * stops at the first missing one with an exception naming it; otherwise it returns the holder. The
 * root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import events.grip.ngashow.R;

public final class MeetingListFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button meetingsEmptyBtn;

  @NonNull
  public final ImageView meetingsEmptyIcon;

  @NonNull
  public final LinearLayout meetingsEmptyLl;

  @NonNull
  public final TextView meetingsEmptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so bind applies no cast and any view class with this id is accepted.
   */
  @NonNull
  public final View scheduleSearchOverlay;

  /**
   * This field is found through the id searchAndFilterViewSwitcher rather than an id matching its
   * own name, so that id must stay in the layout for bind to succeed.
   */
  @NonNull
  public final SearchAndFilterView searchAndFilterView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MeetingListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button meetingsEmptyBtn, @NonNull ImageView meetingsEmptyIcon,
      @NonNull LinearLayout meetingsEmptyLl, @NonNull TextView meetingsEmptyTv,
      @NonNull RecyclerView recyclerView, @NonNull View scheduleSearchOverlay,
      @NonNull SearchAndFilterView searchAndFilterView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.meetingsEmptyBtn = meetingsEmptyBtn;
    this.meetingsEmptyIcon = meetingsEmptyIcon;
    this.meetingsEmptyLl = meetingsEmptyLl;
    this.meetingsEmptyTv = meetingsEmptyTv;
    this.recyclerView = recyclerView;
    this.scheduleSearchOverlay = scheduleSearchOverlay;
    this.searchAndFilterView = searchAndFilterView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break exits this block with id set to the lookup that failed, skipping the return.
    missingId: {
      id = R.id.meetingsEmptyBtn;
      Button meetingsEmptyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (meetingsEmptyBtn == null) {
        break missingId;
      }

      id = R.id.meetingsEmptyIcon;
      ImageView meetingsEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meetingsEmptyIcon == null) {
        break missingId;
      }

      id = R.id.meetingsEmptyLl;
      LinearLayout meetingsEmptyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingsEmptyLl == null) {
        break missingId;
      }

      id = R.id.meetingsEmptyTv;
      TextView meetingsEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingsEmptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleSearchOverlay;
      View scheduleSearchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSearchOverlay == null) {
        break missingId;
      }

      // The view with this id must be a SearchAndFilterView or a subclass, or the cast fails with
      // ClassCastException.
      id = R.id.searchAndFilterViewSwitcher;
      SearchAndFilterView searchAndFilterView = (SearchAndFilterView) ViewBindings.findChildViewById(rootView, id);
      if (searchAndFilterView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only this cast checks the root, so a root of another class than LinearLayout fails here,
      // after every child has been found.
      return new MeetingListFragmentBinding((LinearLayout) rootView, meetingsEmptyBtn,
          meetingsEmptyIcon, meetingsEmptyLl, meetingsEmptyTv, recyclerView, scheduleSearchOverlay,
          searchAndFilterView, swipeRefreshLayout);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeetingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, so bind always gets the
    // screen's own root; attaching, if asked, happens separately just below.
    View root = inflater.inflate(R.layout.fragment_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
