/*
 * Binds a session list item whose LinearLayout root holds ten children: an arrow icon, a calendar
 * icon container, two plain View dividers, location, session time, title and track name texts, a
 * progress bar, and a text container. inflate builds the tree and calls bind. bind resolves the
 * ten children by id in declaration order, stops at the first one missing and throws naming it.
 * The constructor is reached only after all ten checks pass, so every field of a returned binding
 * is non-null.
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
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemThingSessionSpeakerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FrameLayout calendarIconContainer;

  /**
   * colorDivider and trackNameDivider are typed as plain View and are stored without a cast. Any
   * view type carrying their ids is therefore accepted.
   */
  @NonNull
  public final View colorDivider;

  @NonNull
  public final TextView location;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sessionTime;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final View trackNameDivider;

  private ItemThingSessionSpeakerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull FrameLayout calendarIconContainer,
      @NonNull View colorDivider, @NonNull TextView location, @NonNull ProgressBar progress,
      @NonNull TextView sessionTime, @NonNull LinearLayout textContainer, @NonNull TextView title,
      @NonNull TextView trackName, @NonNull View trackNameDivider) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.calendarIconContainer = calendarIconContainer;
    this.colorDivider = colorDivider;
    this.location = location;
    this.progress = progress;
    this.sessionTime = sessionTime;
    this.textContainer = textContainer;
    this.title = title;
    this.trackName = trackName;
    this.trackNameDivider = trackNameDivider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThingSessionSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_thing_session_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThingSessionSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so breaking out leaves id at the view that was not
    // found. For example, if only trackNameDivider is absent, nine lookups succeed and the message
    // names R.id.trackNameDivider.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.calendarIconContainer;
      FrameLayout calendarIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarIconContainer == null) {
        break missingId;
      }

      id = R.id.colorDivider;
      View colorDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorDivider == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sessionTime;
      TextView sessionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The title id is taken from the at.intros.api R class rather than the app's R, unlike the
      // other lookups here.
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

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemThingSessionSpeakerBinding((LinearLayout) rootView, arrowIcon,
          calendarIconContainer, colorDivider, location, progress, sessionTime, textContainer, title,
          trackName, trackNameDivider);
    }
    // Only reached through a break. getResourceName converts the failing int id into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
