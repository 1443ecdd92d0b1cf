/*
 * Turns an inflated meeting detail layout into one object whose final fields point at its views,
 * so callers reach each view without repeated lookups. Either inflate overload builds the view
 * tree from the layout resource and then hands its root to bind. bind looks up every required
 * child in a fixed order and constructs the object only when all of them are present. The included
 * actions row is bound by MeetingActionsBinding and stored as that binding rather than as a raw
 * view. The constructor is private, so instances come only from bind, and they hold no state
 * beyond the view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for fragment_meeting_detail, the meeting detail screen: toolbar, the meeting's other
 * party, dates, location and message, the virtual room entry, and the meeting actions.
 */
public final class MeetingDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view passed to bind, cast to LinearLayout
   * once every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included actions row; the row's own views are reached through that
   * binding's fields, not through this class.
   */
  @NonNull
  public final MeetingActionsBinding meetingActions;

  @NonNull
  public final TextView meetingDateHeader;

  @NonNull
  public final TextView meetingDateValue;

  /**
   * Held as a LinearLayout in addition to the header and value text views, which are found
   * separately under their own ids.
   */
  @NonNull
  public final LinearLayout meetingLocationContainer;

  @NonNull
  public final TextView meetingLocationHeader;

  @NonNull
  public final TextView meetingLocationValue;

  @NonNull
  public final LinearLayout meetingMessageContainer;

  @NonNull
  public final TextView meetingMessageHeader;

  @NonNull
  public final TextView meetingMessageValue;

  @NonNull
  public final TextView meetingStatus;

  @NonNull
  public final TextView meetingTimeValue;

  @NonNull
  public final TextView meetingTimezone;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView virtualRoomButton;

  @NonNull
  public final ProgressBar virtualRoomProgress;

  private MeetingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MeetingActionsBinding meetingActions, @NonNull TextView meetingDateHeader,
      @NonNull TextView meetingDateValue, @NonNull LinearLayout meetingLocationContainer,
      @NonNull TextView meetingLocationHeader, @NonNull TextView meetingLocationValue,
      @NonNull LinearLayout meetingMessageContainer, @NonNull TextView meetingMessageHeader,
      @NonNull TextView meetingMessageValue, @NonNull TextView meetingStatus,
      @NonNull TextView meetingTimeValue, @NonNull TextView meetingTimezone,
      @NonNull TextView meetingTitle, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitle,
      @NonNull TextView virtualRoomButton, @NonNull ProgressBar virtualRoomProgress) {
    this.rootView = rootView;
    this.meetingActions = meetingActions;
    this.meetingDateHeader = meetingDateHeader;
    this.meetingDateValue = meetingDateValue;
    this.meetingLocationContainer = meetingLocationContainer;
    this.meetingLocationHeader = meetingLocationHeader;
    this.meetingLocationValue = meetingLocationValue;
    this.meetingMessageContainer = meetingMessageContainer;
    this.meetingMessageHeader = meetingMessageHeader;
    this.meetingMessageValue = meetingMessageValue;
    this.meetingStatus = meetingStatus;
    this.meetingTimeValue = meetingTimeValue;
    this.meetingTimezone = meetingTimezone;
    this.meetingTitle = meetingTitle;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
    this.virtualRoomButton = virtualRoomButton;
    this.virtualRoomProgress = virtualRoomProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes produce no layout
   * params from a parent; the caller places the returned root itself.
   */
  @NonNull
  public static MeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach always false, so it only supplies layout params
   * for the root; attaching is a separate addView call. When attachToParent is true, parent must
   * not be null, because addView is then called on it.
   */
  @NonNull
  public static MeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks a required id fails here
    // with the same error as a direct bind call.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Each lookup searches the children of rootView in the order
   * written, and the first one that returns null breaks out of the labeled block, after which the
   * method throws. Example: if meetingActions and meetingDateHeader are found but meetingDateValue
   * is not, id still holds R.id.meetingDateValue and the message names that entry.
   */
  @NonNull
  public static MeetingDetailBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup; a break leaves it at the first missing view.
    int id;
    missingId: {
      // The included meeting_actions row is bound through its own binding.
      id = R.id.meetingActions;
      View meetingActions = ViewBindings.findChildViewById(rootView, id);
      if (meetingActions == null) {
        break missingId;
      }
      // The nested bind runs as soon as the row is found, before the remaining ids of this layout
      // are checked.
      MeetingActionsBinding binding_meetingActions = MeetingActionsBinding.bind(meetingActions);

      id = R.id.meetingDateHeader;
      TextView meetingDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateHeader == null) {
        break missingId;
      }

      id = R.id.meetingDateValue;
      TextView meetingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateValue == null) {
        break missingId;
      }

      id = R.id.meetingLocationContainer;
      LinearLayout meetingLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationContainer == null) {
        break missingId;
      }

      id = R.id.meetingLocationHeader;
      TextView meetingLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationHeader == null) {
        break missingId;
      }

      id = R.id.meetingLocationValue;
      TextView meetingLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationValue == null) {
        break missingId;
      }

      id = R.id.meetingMessageContainer;
      LinearLayout meetingMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingMessageContainer == null) {
        break missingId;
      }

      id = R.id.meetingMessageHeader;
      TextView meetingMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingMessageHeader == null) {
        break missingId;
      }

      id = R.id.meetingMessageValue;
      TextView meetingMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingMessageValue == null) {
        break missingId;
      }

      id = R.id.meetingStatus;
      TextView meetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatus == null) {
        break missingId;
      }

      id = R.id.meetingTimeValue;
      TextView meetingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeValue == null) {
        break missingId;
      }

      id = R.id.meetingTimezone;
      TextView meetingTimezone = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimezone == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.virtualRoomButton;
      TextView virtualRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (virtualRoomButton == null) {
        break missingId;
      }

      id = R.id.virtualRoomProgress;
      ProgressBar virtualRoomProgress = ViewBindings.findChildViewById(rootView, id);
      if (virtualRoomProgress == null) {
        break missingId;
      }

      // The root is cast only here, after all 18 child lookups; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new MeetingDetailBinding((LinearLayout) rootView, binding_meetingActions, meetingDateHeader, meetingDateValue, meetingLocationContainer,
          meetingLocationHeader, meetingLocationValue, meetingMessageContainer,
          meetingMessageHeader, meetingMessageValue, meetingStatus, meetingTimeValue,
          meetingTimezone, meetingTitle, toolbar, toolbarBackArrow, toolbarTitle,
          virtualRoomButton, virtualRoomProgress);
    }
    // getResourceName expands the id to its full package:type/entry name, so the message points at
    // the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
