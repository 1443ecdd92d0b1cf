/*
 * Gives typed access to the six required views of fragment_event_program, whose root is a
 * LinearLayout. inflate creates the layout detached and delegates to bind. bind finds each view
 * below the root, stops at the first absent ID, and passes the six results to the private
 * constructor, so every field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import events.grip.ngashow.R;

public final class EventProgramBinding {
  private final LinearLayout rootView;

  public final RecyclerView calendarRecycler;

  public final FrameLayout calendarRecyclerContainer;

  public final View scheduleSearchOverlay;

  /**
   * SearchAndFilterView is an app view class, so the layout must declare that class or a subclass
   * under searchAndFilterViewSwitcher. A plain view there fails the assignment cast in bind.
   */
  public final SearchAndFilterView searchAndFilterViewSwitcher;

  public final RecyclerView sessionsRecycler;

  public final SwipeRefreshLayout swipeToRefreshContainer;

  private EventProgramBinding(LinearLayout rootView, RecyclerView calendarRecycler,
      FrameLayout calendarRecyclerContainer, View scheduleSearchOverlay,
      SearchAndFilterView searchAndFilterViewSwitcher, RecyclerView sessionsRecycler,
      SwipeRefreshLayout swipeToRefreshContainer) {
    this.rootView = rootView;
    this.calendarRecycler = calendarRecycler;
    this.calendarRecyclerContainer = calendarRecyclerContainer;
    this.scheduleSearchOverlay = scheduleSearchOverlay;
    this.searchAndFilterViewSwitcher = searchAndFilterViewSwitcher;
    this.sessionsRecycler = sessionsRecycler;
    this.swipeToRefreshContainer = swipeToRefreshContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventProgramBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. When parent
    // is given, it only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.fragment_event_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, which only the cast in the final return checks. Lookups run
   * in field order from calendarRecycler to swipeToRefreshContainer, so the first absent view in
   * that order is the one reported.
   */
  public static EventProgramBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.calendarRecycler;
      RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecycler == null) {
        break missingId;
      }

      // calendarRecycler and its container are separate required IDs. Their nesting in the layout
      // does not affect the lookup, since the search covers all descendants of the root.
      id = R.id.calendarRecyclerContainer;
      FrameLayout calendarRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.scheduleSearchOverlay;
      View scheduleSearchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSearchOverlay == null) {
        break missingId;
      }

      id = R.id.searchAndFilterViewSwitcher;
      SearchAndFilterView searchAndFilterViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (searchAndFilterViewSwitcher == null) {
        break missingId;
      }

      id = R.id.sessionsRecycler;
      RecyclerView sessionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshContainer;
      SwipeRefreshLayout swipeToRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshContainer == null) {
        break missingId;
      }

      return new EventProgramBinding((LinearLayout) rootView, calendarRecycler,
          calendarRecyclerContainer, scheduleSearchOverlay, searchAndFilterViewSwitcher,
          sessionsRecycler, swipeToRefreshContainer);
    }
    // For example, when sessionsRecycler is absent, the message ends in
    // "<package>:id/sessionsRecycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
