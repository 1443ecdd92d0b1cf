/*
 * Binds the item_event_search layout to eighteen public fields. The layout is a FrameLayout root
 * for one event entry, with date, time, location, track, sponsor, divider and progress widgets.
 * inflate creates the tree and passes it to bind, which resolves each child by ID in turn, casts
 * it and builds the binding only after all are found. Most IDs come from the app's R class, but
 * title is read from at.intros.api.R, and two fields are bound to IDs that end in Ll.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.WrapWidthTextView;

import events.grip.ngashow.R;

public final class ItemEventSearchBinding {
  private final FrameLayout rootView;

  /**
   * colorDivider, divider and trackNameDivider are plain View fields stored without a cast, so any
   * widget type in the layout satisfies them.
   */
  public final View colorDivider;

  public final TextView dateText;

  /**
   * Every field, annotated or not, holds a non-null view once bind returns, because bind
   * constructs the binding only after each lookup succeeds.
   */
  @NonNull
  public final TextView description;

  public final View divider;

  public final ImageView itemEventSearchCalendarIcon;

  public final ProgressBar itemEventSearchProgress;

  public final TextView location;

  public final ImageView locationIcon;

  /**
   * Bound from the layout ID meetingDateHeaderLl; meetingInformation below is likewise bound from
   * meetingInformationLl. Renaming the field or the ID must keep this mapping in step.
   */
  public final LinearLayout meetingDateHeader;

  public final LinearLayout meetingInformation;

  public final ConstraintLayout sessionSponsorContainer;

  public final TextView sessionSponsorLabel;

  public final ImageView sessionSponsorLogo;

  public final TextView sessionSponsorName;

  public final TextView timeText;

  /**
   * WrapWidthTextView comes from com.zenredor.ui.uicomponents. The lookup in bind casts to it, so
   * the layout must declare that class at this ID.
   */
  public final WrapWidthTextView title;

  public final TextView trackName;

  public final View trackNameDivider;

  /**
   * The parameters follow the alphabetical order of the field names, and bind passes the views in
   * the same order.
   */
  private ItemEventSearchBinding(@NonNull FrameLayout rootView, @NonNull View colorDivider,
                                 @NonNull TextView dateText, @NonNull TextView description, @NonNull View divider,
                                 @NonNull ImageView itemEventSearchCalendarIcon, @NonNull ProgressBar itemEventSearchProgress,
                                 @NonNull TextView location, @NonNull ImageView locationIcon,
                                 @NonNull LinearLayout meetingDateHeader, @NonNull LinearLayout meetingInformation,
                                 @NonNull ConstraintLayout sessionSponsorContainer,
                                 @NonNull TextView sessionSponsorLabel, @NonNull ImageView sessionSponsorLogo,
                                 @NonNull TextView sessionSponsorName, @NonNull TextView timeText,
                                 @NonNull WrapWidthTextView title, @NonNull TextView trackName,
                                 @NonNull View trackNameDivider) {
    this.rootView = rootView;
    this.colorDivider = colorDivider;
    this.dateText = dateText;
    this.description = description;
    this.divider = divider;
    this.itemEventSearchCalendarIcon = itemEventSearchCalendarIcon;
    this.itemEventSearchProgress = itemEventSearchProgress;
    this.location = location;
    this.locationIcon = locationIcon;
    this.meetingDateHeader = meetingDateHeader;
    this.meetingInformation = meetingInformation;
    this.sessionSponsorContainer = sessionSponsorContainer;
    this.sessionSponsorLabel = sessionSponsorLabel;
    this.sessionSponsorLogo = sessionSponsorLogo;
    this.sessionSponsorName = sessionSponsorName;
    this.timeText = timeText;
    this.title = title;
    this.trackName = trackName;
    this.trackNameDivider = trackNameDivider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A non-null parent is required when attachToParent is
    // true, because the row is then added with addView.
    View root = inflater.inflate(R.layout.item_event_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.colorDivider;
      // findChildViewById already returns a View, so no cast is needed; only a null result stops
      // binding.
      View colorDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorDivider == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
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

      id = R.id.itemEventSearchCalendarIcon;
      ImageView itemEventSearchCalendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventSearchCalendarIcon == null) {
        break missingId;
      }

      id = R.id.itemEventSearchProgress;
      ProgressBar itemEventSearchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (itemEventSearchProgress == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.meetingDateHeaderLl;
      LinearLayout meetingDateHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingDateHeader == null) {
        break missingId;
      }

      id = R.id.meetingInformationLl;
      LinearLayout meetingInformation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingInformation == null) {
        break missingId;
      }

      id = R.id.sessionSponsorContainer;
      ConstraintLayout sessionSponsorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Unlike every other lookup in this method, this ID is read from at.intros.api.R, so the
      // title view is found under that class's title resource.
      id = at.intros.api.R.id.title;
      WrapWidthTextView title = (WrapWidthTextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only here, after all children are found, so a missing child is reported
      // even when the root type would also fail.
      return new ItemEventSearchBinding((FrameLayout) rootView, colorDivider, dateText, description,
          divider, itemEventSearchCalendarIcon, itemEventSearchProgress, location, locationIcon,
          meetingDateHeader, meetingInformation, sessionSponsorContainer, sessionSponsorLabel,
          sessionSponsorLogo, sessionSponsorName, timeText, title, trackName, trackNameDivider);
    }
    // If, say, the meetingInformationLl view is missing, the message names that layout ID rather
    // than the field name meetingInformation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
