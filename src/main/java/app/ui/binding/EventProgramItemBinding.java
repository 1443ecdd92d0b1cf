/*
 * Gives typed access to every view of the event program row, including nested ConstraintLayouts,
 * LinearLayouts, text labels, images and a ProgressBar. inflate builds the row from its layout
 * resource, optionally adds it to a parent, and passes the new root to bind. bind finds all
 * twenty-four children by id in a fixed order and returns a holder, or it throws an exception
 * naming the first id that is missing. Every field is final and set once, so the holder reflects
 * the view tree as it was at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class EventProgramItemBinding {
  /**
   * Top view of the row, private and reachable only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so the row's layout must have one at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  /**
   * colorDivider, divider and trackNameDivider are plain View fields, so no cast is applied to
   * them and any view class carrying those ids passes bind.
   */
  @NonNull
  public final View colorDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  /**
   * A Guideline draws nothing, yet bind requires it like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView mandatoryAttendance;

  /**
   * meetingInfoContainer, meetingInformationLl and textContainer are each bound and cast
   * separately. Changing any of them to another layout class in the XML makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout meetingInfoContainer;

  @NonNull
  public final ConstraintLayout meetingInformationLl;

  @NonNull
  public final TextView noPlacesDisclaimerLabel;

  /**
   * bind casts this view to ProgressBar, so the layout must use ProgressBar or a subclass under
   * this id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView recommendedBadge;

  @NonNull
  public final LinearLayout sessionSponsorContainer;

  @NonNull
  public final TextView sessionSponsorLabel;

  @NonNull
  public final ImageView sessionSponsorLogo;

  @NonNull
  public final TextView sessionSponsorName;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final View trackNameDivider;

  @NonNull
  public final TextView waveSessionDisclaimerLabel;

  /**
   * Private, so instances come only from bind, which calls it only after all twenty-four lookups
   * have succeeded.
   */
  private EventProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull View colorDivider, @NonNull TextView description,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull TextView location,
      @NonNull LinearLayout locationContainer, @NonNull ImageView locationIcon,
      @NonNull TextView mandatoryAttendance, @NonNull ConstraintLayout meetingInfoContainer,
      @NonNull ConstraintLayout meetingInformationLl, @NonNull TextView noPlacesDisclaimerLabel,
      @NonNull ProgressBar progress, @NonNull TextView recommendedBadge,
      @NonNull LinearLayout sessionSponsorContainer, @NonNull TextView sessionSponsorLabel,
      @NonNull ImageView sessionSponsorLogo, @NonNull TextView sessionSponsorName,
      @NonNull ConstraintLayout textContainer, @NonNull TextView timeText, @NonNull TextView title,
      @NonNull TextView trackName, @NonNull View trackNameDivider,
      @NonNull TextView waveSessionDisclaimerLabel) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.colorDivider = colorDivider;
    this.description = description;
    this.divider = divider;
    this.guideline = guideline;
    this.location = location;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.mandatoryAttendance = mandatoryAttendance;
    this.meetingInfoContainer = meetingInfoContainer;
    this.meetingInformationLl = meetingInformationLl;
    this.noPlacesDisclaimerLabel = noPlacesDisclaimerLabel;
    this.progress = progress;
    this.recommendedBadge = recommendedBadge;
    this.sessionSponsorContainer = sessionSponsorContainer;
    this.sessionSponsorLabel = sessionSponsorLabel;
    this.sessionSponsorLogo = sessionSponsorLogo;
    this.sessionSponsorName = sessionSponsorName;
    this.textContainer = textContainer;
    this.timeText = timeText;
    this.title = title;
    this.trackName = trackName;
    this.trackNameDivider = trackNameDivider;
    this.waveSessionDisclaimerLabel = waveSessionDisclaimerLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the checks below decides which id is reported. If both location and title were
   * missing, the exception names location, because location is checked earlier.
   */
  @NonNull
  public static EventProgramItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block jumps past the return to the error path, with id left at the
    // value of the lookup that failed.
    missingId: {
      id = R.id.calendarIcon;
      ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.colorDivider;
      View colorDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mandatoryAttendance;
      TextView mandatoryAttendance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryAttendance == null) {
        break missingId;
      }

      id = R.id.meetingInfoContainer;
      ConstraintLayout meetingInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoContainer == null) {
        break missingId;
      }

      id = R.id.meetingInformationLl;
      ConstraintLayout meetingInformationLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingInformationLl == null) {
        break missingId;
      }

      id = R.id.noPlacesDisclaimerLabel;
      TextView noPlacesDisclaimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPlacesDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recommendedBadge;
      TextView recommendedBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendedBadge == null) {
        break missingId;
      }

      id = R.id.sessionSponsorContainer;
      LinearLayout sessionSponsorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorContainer == null) {
        break missingId;
      }

      id = R.id.sessionSponsorLabel;
      TextView sessionSponsorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorLabel == null) {
        break missingId;
      }

      id = R.id.sessionSponsorLogo;
      ImageView sessionSponsorLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorLogo == null) {
        break missingId;
      }

      id = R.id.sessionSponsorName;
      TextView sessionSponsorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorName == null) {
        break missingId;
      }

      id = R.id.textContainer;
      ConstraintLayout textContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // title is the only lookup here whose id comes from a separate R class, so the row's title
      // view must use that id rather than one from the imported R.
      id = at.intros.api.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackName;
      TextView trackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.trackNameDivider;
      View trackNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (trackNameDivider == null) {
        break missingId;
      }

      id = R.id.waveSessionDisclaimerLabel;
      TextView waveSessionDisclaimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waveSessionDisclaimerLabel == null) {
        break missingId;
      }

      // The root is not among the lookups; this cast is its only check.
      return new EventProgramItemBinding((ConstraintLayout) rootView, calendarIcon, colorDivider,
          description, divider, guideline, location, locationContainer, locationIcon,
          mandatoryAttendance, meetingInfoContainer, meetingInformationLl, noPlacesDisclaimerLabel,
          progress, recommendedBadge, sessionSponsorContainer, sessionSponsorLabel,
          sessionSponsorLogo, sessionSponsorName, textContainer, timeText, title, trackName,
          trackNameDivider, waveSessionDisclaimerLabel);
    }
    // getResourceName maps the failed integer id to its full package:type/entry name, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EventProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row itself instead of parent, while parent still provides
    // layout params. bind therefore always receives the row root, whether or not it is attached
    // next.
    View root = inflater.inflate(R.layout.item_event_program, parent, false);
    // Attaching here, after inflation, has the same visible result as inflating with attach set to
    // true, but it keeps the reference to the new row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
