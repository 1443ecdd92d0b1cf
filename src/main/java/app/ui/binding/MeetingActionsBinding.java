/*
 * Inflates or wraps the meeting action row, a LinearLayout root with accept, decline and
 * reschedule TextViews. It exposes the three as non-null fields. bind looks them up in that order
 * and builds the binding only when all three exist. Otherwise bind throws naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for meeting_actions, the accept, decline and reschedule row of a meeting.
 */
public final class MeetingActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView declineButton;

  @NonNull
  public final TextView rescheduleButton;

  /**
   * Reached only from bind once every lookup succeeded; the three arguments share one type, so
   * their order here must match the field order to avoid swapping buttons.
   */
  private MeetingActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView acceptButton,
      @NonNull TextView declineButton, @NonNull TextView rescheduleButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.rescheduleButton = rescheduleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      // The same ID names are used for Buttons in the meeting card binding; since the search stays
      // beneath this rootView, these resolve to this row's TextViews, and any TextView subclass in
      // the layout passes the cast.
      id = R.id.acceptButton;
      TextView acceptButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      TextView declineButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.rescheduleButton;
      TextView rescheduleButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new MeetingActionsBinding((LinearLayout) rootView, acceptButton, declineButton,
          rescheduleButton);
    }
    // Example: with declineButton and rescheduleButton both absent, acceptButton passes, the break
    // after declineButton fires, and only declineButton is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
