/*
 * Wraps an already inflated overlay whose root is a LinearLayout; there is no inflate method, so
 * callers must supply the root to bind. bind requires five children with snake_case IDs, mapped to
 * camelCase fields. It then uses the root itself as the sixth reference, container. The first
 * missing child ends bind with an exception naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ScheduleOverlayBinding {
  private final LinearLayout rootView;

  public final ImageView arrowUpIcon;

  public final Button overlayButton;

  public final Button overlayEventProgramButton;

  public final Button overlayMyScheduleButton;

  public final TextView overlayText;

  /**
   * This is the same object as the root: bind casts rootView once for this field and once for the
   * private root, so container and getRoot() are identical on every instance.
   */
  public final LinearLayout container;

  private ScheduleOverlayBinding(LinearLayout rootView, ImageView arrowUpIcon, Button overlayButton,
      Button overlayEventProgramButton, Button overlayMyScheduleButton, TextView overlayText,
      LinearLayout container) {
    this.rootView = rootView;
    this.arrowUpIcon = arrowUpIcon;
    this.overlayButton = overlayButton;
    this.overlayEventProgramButton = overlayEventProgramButton;
    this.overlayMyScheduleButton = overlayMyScheduleButton;
    this.overlayText = overlayText;
    this.container = container;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScheduleOverlayBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The ID names are snake_case, unlike the fields. Renaming a field does not change the ID it
      // looks up, because the pairing exists only in these lookups.
      id = R.id.arrow_up_icon;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      Button overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      id = R.id.overlay_event_program_button;
      Button overlayEventProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventProgramButton == null) {
        break missingId;
      }

      id = R.id.overlay_my_schedule_button;
      Button overlayMyScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayMyScheduleButton == null) {
        break missingId;
      }

      id = R.id.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      // container is not searched for; it is the root cast to LinearLayout. That cast throws
      // ClassCastException for another root type, but only after the five child lookups have
      // passed.
      LinearLayout container = (LinearLayout) rootView;

      return new ScheduleOverlayBinding((LinearLayout) rootView, arrowUpIcon, overlayButton,
          overlayEventProgramButton, overlayMyScheduleButton, overlayText, container);
    }
    // The message uses package:id/entry form, so a missing overlay_text ends in
    // "<package>:id/overlay_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
