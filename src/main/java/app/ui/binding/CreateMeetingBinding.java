/*
 * Gives typed access to the views of the create-meeting screen layout, whose top element is a
 * ConstraintLayout. The views are held in final public fields, set once when the holder is built.
 * inflate creates the tree and hands it to bind. bind finds each child by id in a fixed order and
 * passes them all, in order, to the private constructor. If a lookup fails, bind stops and throws
 * an exception naming that id. contentLayout is not looked up; it is the root itself, so it and
 * getRoot refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class CreateMeetingBinding {
  /**
   * Set from the view passed to bind; contentLayout holds this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final View locationSeparator;

  @NonNull
  public final ConstraintLayout meetingContainer;

  @NonNull
  public final ConstraintLayout meetingDateContainer;

  @NonNull
  public final TextView meetingDateHeader;

  @NonNull
  public final View meetingDateSeparator;

  @NonNull
  public final TextView meetingDateTimezone;

  @NonNull
  public final TextView meetingDateValue;

  @NonNull
  public final TextView meetingLimitCount;

  @NonNull
  public final LinearLayout meetingLocationContainer;

  @NonNull
  public final TextView meetingLocationHeader;

  @NonNull
  public final TextView meetingLocationValue;

  @NonNull
  public final ConstraintLayout meetingTimeContainer;

  @NonNull
  public final TextView meetingTimeHeader;

  @NonNull
  public final View meetingTimeSeparator;

  @NonNull
  public final TextView meetingTimeTimezone;

  @NonNull
  public final TextView meetingTimeValue;

  @NonNull
  public final TextView personalMessage;

  @NonNull
  public final LinearLayout personalMessageContainer;

  @NonNull
  public final View personalMessageSeparator;

  @NonNull
  public final TextView personalMessageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final Button requestMeetingButton;

  /**
   * Not bound by id: bind assigns the root view itself, so this always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final TextView userJobTitle;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPicture;

  @NonNull
  public final View userSeparator;

  /**
   * All arguments are positional and many share a type (TextView, View, ConstraintLayout).
   * Reordering parameters here, or the arguments in bind, still compiles but quietly wires fields
   * to the wrong views, so both lists must stay aligned.
   */
  private CreateMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull View locationSeparator, @NonNull ConstraintLayout meetingContainer,
      @NonNull ConstraintLayout meetingDateContainer, @NonNull TextView meetingDateHeader,
      @NonNull View meetingDateSeparator, @NonNull TextView meetingDateTimezone,
      @NonNull TextView meetingDateValue, @NonNull TextView meetingLimitCount,
      @NonNull LinearLayout meetingLocationContainer, @NonNull TextView meetingLocationHeader,
      @NonNull TextView meetingLocationValue, @NonNull ConstraintLayout meetingTimeContainer,
      @NonNull TextView meetingTimeHeader, @NonNull View meetingTimeSeparator,
      @NonNull TextView meetingTimeTimezone, @NonNull TextView meetingTimeValue,
      @NonNull TextView personalMessage, @NonNull LinearLayout personalMessageContainer,
      @NonNull View personalMessageSeparator, @NonNull TextView personalMessageTitle,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressBarContainer,
      @NonNull Button requestMeetingButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout userContainer, @NonNull TextView userJobTitle,
      @NonNull TextView userName, @NonNull ImageView userPicture, @NonNull View userSeparator) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.locationSeparator = locationSeparator;
    this.meetingContainer = meetingContainer;
    this.meetingDateContainer = meetingDateContainer;
    this.meetingDateHeader = meetingDateHeader;
    this.meetingDateSeparator = meetingDateSeparator;
    this.meetingDateTimezone = meetingDateTimezone;
    this.meetingDateValue = meetingDateValue;
    this.meetingLimitCount = meetingLimitCount;
    this.meetingLocationContainer = meetingLocationContainer;
    this.meetingLocationHeader = meetingLocationHeader;
    this.meetingLocationValue = meetingLocationValue;
    this.meetingTimeContainer = meetingTimeContainer;
    this.meetingTimeHeader = meetingTimeHeader;
    this.meetingTimeSeparator = meetingTimeSeparator;
    this.meetingTimeTimezone = meetingTimeTimezone;
    this.meetingTimeValue = meetingTimeValue;
    this.personalMessage = personalMessage;
    this.personalMessageContainer = personalMessageContainer;
    this.personalMessageSeparator = personalMessageSeparator;
    this.personalMessageTitle = personalMessageTitle;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.requestMeetingButton = requestMeetingButton;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.userContainer = userContainer;
    this.userJobTitle = userJobTitle;
    this.userName = userName;
    this.userPicture = userPicture;
    this.userSeparator = userSeparator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root against parent without adding it;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_create_meeting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CreateMeetingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // Leaving the block normally is only possible through the return, so reaching the code after
    // it means a lookup broke out with id still set to that lookup's id.
    missingId: {
      // Lookups stop at the first miss, so when several views are absent only the earliest in this
      // sequence is reported. For example, with both backArrow and toolbar missing, the message
      // names backArrow.
      id = R.id.backArrow;
      // If a view under this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the break path.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.locationSeparator;
      // Separators are typed as plain View, so any view class under these ids passes the lookup.
      View locationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (locationSeparator == null) {
        break missingId;
      }

      id = R.id.meetingContainer;
      // Containers are bound as well as their children, so removing a wrapper from the layout
      // makes bind fail even if its children survive elsewhere.
      ConstraintLayout meetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.meetingDateContainer;
      ConstraintLayout meetingDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateContainer == null) {
        break missingId;
      }

      id = R.id.meetingDateHeader;
      TextView meetingDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateHeader == null) {
        break missingId;
      }

      id = R.id.meetingDateSeparator;
      View meetingDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateSeparator == null) {
        break missingId;
      }

      id = R.id.meetingDateTimezone;
      TextView meetingDateTimezone = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateTimezone == null) {
        break missingId;
      }

      id = R.id.meetingDateValue;
      TextView meetingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateValue == null) {
        break missingId;
      }

      id = R.id.meetingLimitCount;
      TextView meetingLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (meetingLimitCount == null) {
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

      id = R.id.meetingTimeContainer;
      ConstraintLayout meetingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeContainer == null) {
        break missingId;
      }

      // The layout id is meetingTimeHeaderTv while the field is meetingTimeHeader, so an error
      // message shows the id name, not the field name.
      id = R.id.meetingTimeHeaderTv;
      TextView meetingTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeHeader == null) {
        break missingId;
      }

      id = R.id.meetingTimeSeparator;
      View meetingTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeSeparator == null) {
        break missingId;
      }

      id = R.id.meetingTimeTimezone;
      TextView meetingTimeTimezone = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeTimezone == null) {
        break missingId;
      }

      id = R.id.meetingTimeValue;
      TextView meetingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeValue == null) {
        break missingId;
      }

      id = R.id.personalMessage;
      TextView personalMessage = ViewBindings.findChildViewById(rootView, id);
      if (personalMessage == null) {
        break missingId;
      }

      id = R.id.personalMessageContainer;
      LinearLayout personalMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalMessageContainer == null) {
        break missingId;
      }

      id = R.id.personalMessageSeparator;
      View personalMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (personalMessageSeparator == null) {
        break missingId;
      }

      id = R.id.personalMessageTitle;
      TextView personalMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalMessageTitle == null) {
        break missingId;
      }

      // The progress bar and its container are both required, even though only one may be visible
      // at a time.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // The layout id is requestMeetingBtn while the field is requestMeetingButton; renaming one
      // does not rename the other.
      id = R.id.requestMeetingBtn;
      Button requestMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMeetingButton == null) {
        break missingId;
      }

      // No lookup here, so nothing can break out. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, before any of the later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id still held requestMeetingBtn until this point, which does no harm because no break lies
      // in between.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar and its title are found separately; the title is not read through the toolbar.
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

      id = R.id.userContainer;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.userJobTitle;
      TextView userJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (userJobTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPicture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.userSeparator;
      View userSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userSeparator == null) {
        break missingId;
      }

      // The cast repeats the one made for contentLayout and has already succeeded there, so it
      // cannot fail at this point.
      return new CreateMeetingBinding((ConstraintLayout) rootView, backArrow, locationSeparator,
          meetingContainer, meetingDateContainer, meetingDateHeader, meetingDateSeparator,
          meetingDateTimezone, meetingDateValue, meetingLimitCount, meetingLocationContainer,
          meetingLocationHeader, meetingLocationValue, meetingTimeContainer, meetingTimeHeader,
          meetingTimeSeparator, meetingTimeTimezone, meetingTimeValue, personalMessage,
          personalMessageContainer, personalMessageSeparator, personalMessageTitle, progressBar,
          progressBarContainer, requestMeetingButton, contentLayout, scrollView, toolbar,
          toolbarTitle, userContainer, userJobTitle, userName, userPicture, userSeparator);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends with
    // something like package:id/backArrow.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException at bind time, not as a null
    // field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
