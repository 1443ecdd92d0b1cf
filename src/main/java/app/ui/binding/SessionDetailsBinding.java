/*
 * Gives typed access to fragment_session_details, a ConstraintLayout root with seven required
 * views. It also holds one included layout, scrollViewElements, exposed as a nested
 * SessionDetailBinding. inflate creates the layout detached and delegates to bind. bind checks
 * each ID below the root in field order, builds the nested binding as soon as its root is found,
 * and passes all results to the private constructor. The first absent ID ends bind with an
 * exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class SessionDetailsBinding {
  private final ConstraintLayout rootView;

  /**
   * The add and remove buttons are both required, so the layout must always contain both. This
   * class sets no visibility on either of them.
   */
  public final Button addToScheduleButton;

  public final ImageView backButton;

  public final LinearLayout buttonsContainer;

  public final ProgressBar progress;

  public final Button removeFromScheduleButton;

  /**
   * The field is named after the include's ID but typed as the included layout's binding. The
   * inner views are reached through this object's own fields.
   */
  public final SessionDetailBinding scrollViewElements;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  private SessionDetailsBinding(ConstraintLayout rootView, Button addToScheduleButton,
      ImageView backButton, LinearLayout buttonsContainer, ProgressBar progress,
      Button removeFromScheduleButton, SessionDetailBinding scrollViewElements, Toolbar toolbar,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.addToScheduleButton = addToScheduleButton;
    this.backButton = backButton;
    this.buttonsContainer = buttonsContainer;
    this.progress = progress;
    this.removeFromScheduleButton = removeFromScheduleButton;
    this.scrollViewElements = scrollViewElements;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SessionDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent. addView
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SessionDetailsBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addToScheduleButton;
      Button addToScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (addToScheduleButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The ID name progress is also used by MeetingItemBinding. Each lookup is confined to its
      // own root, so the two layouts do not interfere.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.removeFromScheduleButton;
      Button removeFromScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (removeFromScheduleButton == null) {
        break missingId;
      }

      id = R.id.scrollViewElements;
      View scrollViewElements = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewElements == null) {
        break missingId;
      }
      // The included root is bound right away, before toolbar and toolbarTitle are checked, so any
      // exception from this call comes ahead of those lookups.
      SessionDetailBinding binding_scrollViewElements = SessionDetailBinding.bind(scrollViewElements);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The ConstraintLayout cast of the root runs only
      // after every lookup, including the nested bind, has passed.
      return new SessionDetailsBinding((ConstraintLayout) rootView, addToScheduleButton, backButton,
          buttonsContainer, progress, removeFromScheduleButton, binding_scrollViewElements, toolbar,
          toolbarTitle);
    }
    // For example, a missing toolbarTitle yields "Missing required view with ID:
    // <package>:id/toolbarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
