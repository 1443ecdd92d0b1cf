/*
 * Inflates or wraps the meeting card layout and exposes its thirteen children as non-null fields
 * under a LinearLayout root. The children include accent and divider views, date, location and
 * status text, a pending section with a progress bar, and accept, decline and reschedule Buttons.
 * Both inflate overloads end in bind, which looks each child up by ID in alphabetical order of
 * field name. bind calls the constructor only after all thirteen are found, and otherwise throws
 * naming the first ID that failed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for meeting_card, the meeting card shown over a chat.
 */
public final class MeetingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class under this ID is accepted; dividerTop and
   * dividerBottom work the same way.
   */
  @NonNull
  public final View accentBar;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Button rescheduleButton;

  @NonNull
  public final TextView statusText;

  /**
   * Private and reached only from bind after every lookup succeeded, so every field is non-null.
   */
  private MeetingCardBinding(@NonNull LinearLayout rootView, @NonNull View accentBar,
      @NonNull Button acceptButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView dateText, @NonNull Button declineButton, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ImageView icon, @NonNull TextView locationText,
      @NonNull LinearLayout pendingLayout, @NonNull ProgressBar progressView,
      @NonNull Button rescheduleButton, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.acceptButton = acceptButton;
    this.contentContainer = contentContainer;
    this.dateText = dateText;
    this.declineButton = declineButton;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.icon = icon;
    this.locationText = locationText;
    this.pendingLayout = pendingLayout;
    this.progressView = progressView;
    this.rescheduleButton = rescheduleButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root. Attaching
    // happens below on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.meeting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.accentBar;
      // No cast is written for a plain View, since findChildViewById's generic return type is
      // inferred as View and so cannot mismatch.
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      // Unlike the action row binding, which types this ID as a TextView, the card needs a Button
      // here and throws ClassCastException otherwise.
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      LinearLayout pendingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rescheduleButton;
      Button rescheduleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The arguments are positional, and several share a type: three Buttons, three TextViews and
      // two dividers. Reordering them would still compile but would bind the wrong views, so the
      // order must match the constructor. The root cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new MeetingCardBinding((LinearLayout) rootView, accentBar, acceptButton,
          contentContainer, dateText, declineButton, dividerBottom, dividerTop, icon, locationText,
          pendingLayout, progressView, rescheduleButton, statusText);
    }
    // Example: if pendingLayout and statusText are both absent, the ten earlier lookups pass, the
    // break after pendingLayout leaves id at R.id.pendingLayout, and statusText is never checked
    // or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
