/*
 * Builds typed access to the item_thing_meeting layout. bind looks up each required view below the
 * root and passes everything to the private constructor. Three included sub-layouts are bound
 * through their own binding classes as soon as each root is found. inflate creates the layout
 * detached, optionally adds it to parent, then delegates to bind. Lookups do not follow field
 * order: a first group from location to title runs before the alphabetical rest, and that order
 * decides which ID the error names when several are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for item_thing_meeting. It requires 24 views below a RelativeLayout root, three of them
 * included layouts, and all of them are non-null once built.
 */
public final class MeetingItemBinding {
  /**
   * This is exposed through getRoot typed as RelativeLayout, the type bind casts the root to.
   */
  private final RelativeLayout rootView;

  public final View accentBar;

  public final TextView hybridTagInPerson;

  public final TextView hybridTagVirtual;

  public final TextView liveBadge;

  public final TextView location;

  public final TextView mandatoryAttendance;

  /**
   * This field holds a nested binding built from the included layout's root, not a view. Its
   * children are reached through this object's own fields, and ratingButtons and
   * recommendedActions follow the same pattern.
   */
  public final MeetingActionsBinding meetingActions;

  public final ImageView meetingArrowIcon;

  public final FrameLayout meetingIconContainer;

  public final TextView meetingLocation;

  public final TextView meetingStatusLabel;

  public final ProgressBar progress;

  public final RatingButtonsBinding ratingButtons;

  public final RecommendedActionsBinding recommendedActions;

  public final TextView recommendedBadge;

  public final ImageView seenIcon;

  public final TextView startDate;

  public final TextView statusBadge;

  public final LinearLayout textContainer;

  /**
   * time and title take their IDs from at.intros.api.R instead of the app R class used for every
   * other lookup here.
   */
  public final TextView time;

  public final TextView timeRange;

  public final TextView title;

  public final TextView trackName;

  public final TextView waveSessionWarning;

  private MeetingItemBinding(RelativeLayout rootView, View accentBar, TextView hybridTagInPerson,
      TextView hybridTagVirtual, TextView liveBadge, TextView location,
      TextView mandatoryAttendance, MeetingActionsBinding meetingActions,
      ImageView meetingArrowIcon, FrameLayout meetingIconContainer, TextView meetingLocation,
      TextView meetingStatusLabel, ProgressBar progress, RatingButtonsBinding ratingButtons,
      RecommendedActionsBinding recommendedActions, TextView recommendedBadge, ImageView seenIcon,
      TextView startDate, TextView statusBadge, LinearLayout textContainer, TextView time,
      TextView timeRange, TextView title, TextView trackName, TextView waveSessionWarning) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.hybridTagInPerson = hybridTagInPerson;
    this.hybridTagVirtual = hybridTagVirtual;
    this.liveBadge = liveBadge;
    this.location = location;
    this.mandatoryAttendance = mandatoryAttendance;
    this.meetingActions = meetingActions;
    this.meetingArrowIcon = meetingArrowIcon;
    this.meetingIconContainer = meetingIconContainer;
    this.meetingLocation = meetingLocation;
    this.meetingStatusLabel = meetingStatusLabel;
    this.progress = progress;
    this.ratingButtons = ratingButtons;
    this.recommendedActions = recommendedActions;
    this.recommendedBadge = recommendedBadge;
    this.seenIcon = seenIcon;
    this.startDate = startDate;
    this.statusBadge = statusBadge;
    this.textContainer = textContainer;
    this.time = time;
    this.timeRange = timeRange;
    this.title = title;
    this.trackName = trackName;
    this.waveSessionWarning = waveSessionWarning;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MeetingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not parent. addView
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_thing_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is location, meetingArrowIcon, meetingIconContainer, meetingStatusLabel,
   * progress, textContainer, time, title, then accentBar onward alphabetically. For example, with
   * both accentBar and title missing, the message names title.
   */
  public static MeetingItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.meetingArrowIcon;
      ImageView meetingArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingArrowIcon == null) {
        break missingId;
      }

      id = R.id.meetingIconContainer;
      FrameLayout meetingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingIconContainer == null) {
        break missingId;
      }

      id = R.id.meetingStatusLabel;
      TextView meetingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = at.intros.api.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.accentBar;
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.hybridTagInPerson;
      TextView hybridTagInPerson = ViewBindings.findChildViewById(rootView, id);
      if (hybridTagInPerson == null) {
        break missingId;
      }

      id = R.id.hybridTagVirtual;
      TextView hybridTagVirtual = ViewBindings.findChildViewById(rootView, id);
      if (hybridTagVirtual == null) {
        break missingId;
      }

      id = R.id.liveBadge;
      TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.mandatoryAttendance;
      TextView mandatoryAttendance = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryAttendance == null) {
        break missingId;
      }

      id = R.id.meetingActions;
      // This lookup is kept as a plain View, since only its presence is checked here. The view is
      // then handed to MeetingActionsBinding.bind, which builds the nested binding from it.
      View meetingActions = ViewBindings.findChildViewById(rootView, id);
      if (meetingActions == null) {
        break missingId;
      }
      // The nested binding is created immediately, before meetingLocation and later IDs are
      // checked, so any exception from this call surfaces ahead of those lookups.
      MeetingActionsBinding binding_meetingActions = MeetingActionsBinding.bind(meetingActions);

      id = R.id.meetingLocation;
      TextView meetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocation == null) {
        break missingId;
      }

      id = R.id.ratingButtons;
      View ratingButtons = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtons == null) {
        break missingId;
      }
      // The same pattern as meetingActions: the included root must be present, and it is then
      // bound by its own class before recommendedActions is looked up.
      RatingButtonsBinding binding_ratingButtons = RatingButtonsBinding.bind(ratingButtons);

      id = R.id.recommendedActions;
      View recommendedActions = ViewBindings.findChildViewById(rootView, id);
      if (recommendedActions == null) {
        break missingId;
      }
      // The binding_ prefix keeps the nested binding apart from the raw view variable of the same
      // name. The constructor receives the binding, not the view.
      RecommendedActionsBinding binding_recommendedActions =
          RecommendedActionsBinding.bind(recommendedActions);

      id = R.id.recommendedBadge;
      TextView recommendedBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBadge == null) {
        break missingId;
      }

      id = R.id.seenIcon;
      ImageView seenIcon = ViewBindings.findChildViewById(rootView, id);
      if (seenIcon == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.timeRange;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.trackName;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.waveSessionWarning;
      TextView waveSessionWarning = ViewBindings.findChildViewById(rootView, id);
      if (waveSessionWarning == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, not the lookup order above. A new
      // view must therefore be added at matching positions in the constructor, this call and the
      // lookup sequence. The RelativeLayout cast of the root happens only here.
      return new MeetingItemBinding((RelativeLayout) rootView, accentBar, hybridTagInPerson,
          hybridTagVirtual, liveBadge, location, mandatoryAttendance, binding_meetingActions,
          meetingArrowIcon, meetingIconContainer, meetingLocation, meetingStatusLabel, progress,
          binding_ratingButtons, binding_recommendedActions, recommendedBadge, seenIcon, startDate,
          statusBadge, textContainer, time, timeRange, title, trackName, waveSessionWarning);
    }
    // The message takes the form package:id/entry. For a missing title, the entry part is title,
    // even though its ID comes from the library R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
