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
 * Binding for item_thing_meeting. It requires eight views below a RelativeLayout root, and all of
 * them are non-null once built.
 */
public final class MeetingItemBinding {
  private final RelativeLayout rootView;

  public final TextView location;

  public final ImageView meetingArrowIcon;

  public final FrameLayout meetingIconContainer;

  public final TextView meetingStatusLabel;

  public final ProgressBar progress;

  public final LinearLayout textContainer;

  public final TextView time;

  public final TextView title;

  private MeetingItemBinding(RelativeLayout rootView, TextView location, ImageView meetingArrowIcon,
      FrameLayout meetingIconContainer, TextView meetingStatusLabel, ProgressBar progress,
      LinearLayout textContainer, TextView time, TextView title) {
    this.rootView = rootView;
    this.location = location;
    this.meetingArrowIcon = meetingArrowIcon;
    this.meetingIconContainer = meetingIconContainer;
    this.meetingStatusLabel = meetingStatusLabel;
    this.progress = progress;
    this.textContainer = textContainer;
    this.time = time;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MeetingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_thing_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at construction throws ClassCastException.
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

      // time and title use ids from at.intros.api.R rather than this app's R, so the layout must
      // tag those views with the library's ids. A local id with the same name would not match.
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

      return new MeetingItemBinding((RelativeLayout) rootView, location, meetingArrowIcon,
          meetingIconContainer, meetingStatusLabel, progress, textContainer, time, title);
    }
    // For time or title, the reported name comes from the library's resource entry rather than
    // this app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
