/*
 * Gives typed access to the views of the fragment_schedule layout, rooted in a ConstraintLayout:
 * two tab buttons with their fragment containers, a view switcher, a search overlay, a toolbar, a
 * calendar sync control and a timezone display. inflate builds the tree detached, adds it to the
 * parent if asked, and passes it to bind. bind checks fifteen child ids in alphabetical order of
 * the fields and throws NullPointerException naming the first one absent. An instance therefore
 * exists only when all fifteen views were found, and callers use its public final fields and
 * getRoot directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ScheduleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button eventProgramButton;

  /**
   * A container for a fragment; binding only finds it and does not add or replace any fragment
   * inside it. The same holds for meetingListFragment.
   */
  @NonNull
  public final FragmentContainerView eventProgramFragment;

  @NonNull
  public final Button meetingListButton;

  @NonNull
  public final FragmentContainerView meetingListFragment;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View scheduleSearchOverlay;

  @NonNull
  public final LinearLayout scheduleTabsContainer;

  @NonNull
  public final Toolbar scheduleToolbar;

  @NonNull
  public final ImageView syncToCalendarArrowIcon;

  /**
   * Typed as ConstraintLayout despite its name. The sync icons and text are separate fields, each
   * looked up from the root rather than through this view.
   */
  @NonNull
  public final ConstraintLayout syncToCalendarButton;

  @NonNull
  public final ImageView syncToCalendarRocketIcon;

  @NonNull
  public final TextView syncToCalendarText;

  @NonNull
  public final FrameLayout timezoneContainer;

  @NonNull
  public final TextView timezoneLabel;

  @NonNull
  public final TextView timezoneValue;

  /**
   * A ViewSwitcher shows one of its two children at a time; binding leaves whichever child is
   * current unchanged.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  private ScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull Button eventProgramButton,
      @NonNull FragmentContainerView eventProgramFragment, @NonNull Button meetingListButton,
      @NonNull FragmentContainerView meetingListFragment, @NonNull View scheduleSearchOverlay,
      @NonNull LinearLayout scheduleTabsContainer, @NonNull Toolbar scheduleToolbar,
      @NonNull ImageView syncToCalendarArrowIcon, @NonNull ConstraintLayout syncToCalendarButton,
      @NonNull ImageView syncToCalendarRocketIcon, @NonNull TextView syncToCalendarText,
      @NonNull FrameLayout timezoneContainer, @NonNull TextView timezoneLabel,
      @NonNull TextView timezoneValue, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.eventProgramButton = eventProgramButton;
    this.eventProgramFragment = eventProgramFragment;
    this.meetingListButton = meetingListButton;
    this.meetingListFragment = meetingListFragment;
    this.scheduleSearchOverlay = scheduleSearchOverlay;
    this.scheduleTabsContainer = scheduleTabsContainer;
    this.scheduleToolbar = scheduleToolbar;
    this.syncToCalendarArrowIcon = syncToCalendarArrowIcon;
    this.syncToCalendarButton = syncToCalendarButton;
    this.syncToCalendarRocketIcon = syncToCalendarRocketIcon;
    this.syncToCalendarText = syncToCalendarText;
    this.timezoneContainer = timezoneContainer;
    this.timezoneLabel = timezoneLabel;
    this.timezoneValue = timezoneValue;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break out of the labeled block leaves the missing view's id
    // here for the message.
    int id;
    // Fifteen checks run in order and stop at the first null: if timezoneValue and viewSwitcher
    // are both absent, timezoneValue is reported and viewSwitcher is never looked up.
    missingId: {
      id = R.id.eventProgramButton;
      Button eventProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (eventProgramButton == null) {
        break missingId;
      }

      id = R.id.eventProgramFragment;
      FragmentContainerView eventProgramFragment = ViewBindings.findChildViewById(rootView, id);
      if (eventProgramFragment == null) {
        break missingId;
      }

      id = R.id.meetingListButton;
      Button meetingListButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingListButton == null) {
        break missingId;
      }

      id = R.id.meetingListFragment;
      FragmentContainerView meetingListFragment = ViewBindings.findChildViewById(rootView, id);
      if (meetingListFragment == null) {
        break missingId;
      }

      id = R.id.scheduleSearchOverlay;
      View scheduleSearchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSearchOverlay == null) {
        break missingId;
      }

      id = R.id.scheduleTabsContainer;
      LinearLayout scheduleTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTabsContainer == null) {
        break missingId;
      }

      id = R.id.scheduleToolbar;
      Toolbar scheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleToolbar == null) {
        break missingId;
      }

      id = R.id.syncToCalendarArrowIcon;
      ImageView syncToCalendarArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncToCalendarArrowIcon == null) {
        break missingId;
      }

      id = R.id.syncToCalendarButton;
      ConstraintLayout syncToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (syncToCalendarButton == null) {
        break missingId;
      }

      id = R.id.syncToCalendarRocketIcon;
      ImageView syncToCalendarRocketIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncToCalendarRocketIcon == null) {
        break missingId;
      }

      id = R.id.syncToCalendarText;
      TextView syncToCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (syncToCalendarText == null) {
        break missingId;
      }

      id = R.id.timezoneContainer;
      FrameLayout timezoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (timezoneContainer == null) {
        break missingId;
      }

      id = R.id.timezoneLabel;
      TextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      id = R.id.timezoneValue;
      TextView timezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timezoneValue == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup has passed, so a root of another type
      // fails with ClassCastException instead of the missing-id message.
      return new ScheduleBinding((ConstraintLayout) rootView, eventProgramButton,
          eventProgramFragment, meetingListButton, meetingListFragment, scheduleSearchOverlay,
          scheduleTabsContainer, scheduleToolbar, syncToCalendarArrowIcon, syncToCalendarButton,
          syncToCalendarRocketIcon, syncToCalendarText, timezoneContainer, timezoneLabel,
          timezoneValue, viewSwitcher);
    }
    // getResourceName returns the package:type/entry form, so a missing timezoneLabel yields a
    // message ending in id/timezoneLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params while inflating detached; with attachToParent
    // true it must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
