/*
 * Inflates or wraps session_scan_bottom_sheet_dialog, whose root is a ConstraintLayout. It holds a
 * search field with its own container and clear icon, a close icon, a sessions RecyclerView and a
 * title. Unlike the other inflate methods here, a one-argument inflate is offered that passes no
 * parent. bind looks up the six children in a fixed order, building the binding only when all
 * exist and otherwise throwing a NullPointerException naming the first missing id. The title id
 * comes from at.intros.api.R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class SessionScanBottomSheetDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView clearSearchIcon;

  public final ImageView closeButton;

  public final EditText searchField;

  /**
   * A ConstraintLayout nested below the root, distinct from rootView; bind finds it by its own id.
   */
  public final ConstraintLayout searchFieldContainer;

  public final RecyclerView sessionsRecyclerView;

  public final TextView title;

  private SessionScanBottomSheetDialogBinding(ConstraintLayout rootView,
      ImageView clearSearchIcon, ImageView closeButton,
      EditText searchField, ConstraintLayout searchFieldContainer,
      RecyclerView sessionsRecyclerView, TextView title) {
    this.rootView = rootView;
    this.clearSearchIcon = clearSearchIcon;
    this.closeButton = closeButton;
    this.searchField = searchField;
    this.searchFieldContainer = searchFieldContainer;
    this.sessionsRecyclerView = sessionsRecyclerView;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no LayoutParams from a parent and is
   * not added anywhere; whoever attaches the view later supplies its layout.
   */
  public static SessionScanBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SessionScanBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent, its LayoutParams are applied to the root; addView below needs that parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.session_scan_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SessionScanBottomSheetDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clearSearchIcon;
      // Returns null when rootView is not a ViewGroup, so a bare View fails on this first id.
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchFieldContainer;
      ConstraintLayout searchFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldContainer == null) {
        break missingId;
      }

      id = R.id.sessionsRecyclerView;
      RecyclerView sessionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRecyclerView == null) {
        break missingId;
      }

      // Read from at.intros.api.R instead of the app's R, so the layout's title must use that
      // library's id.
      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all six children are found.
      return new SessionScanBottomSheetDialogBinding((ConstraintLayout) rootView, clearSearchIcon,
          closeButton, searchField, searchFieldContainer, sessionsRecyclerView, title);
    }
    // For example, if sessionsRecyclerView is missing, id holds R.id.sessionsRecyclerView and the
    // title check is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
