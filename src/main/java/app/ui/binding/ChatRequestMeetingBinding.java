/*
 * Binds the layout_chat_request_meeting layout: inflate builds it and bind fetches three required
 * children, two ImageViews and a TextView, returning them with the RelativeLayout root in one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ChatRequestMeetingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView requestMeetingText;

  private ChatRequestMeetingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView calendarIcon, @NonNull TextView requestMeetingText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.calendarIcon = calendarIcon;
    this.requestMeetingText = requestMeetingText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRequestMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added afterwards only on request; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_chat_request_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRequestMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, calendarIcon, requestMeetingText; when several are missing,
    // only the first one in that order is named in the error.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.requestMeetingText;
      TextView requestMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (requestMeetingText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ChatRequestMeetingBinding((RelativeLayout) rootView, arrow, calendarIcon,
          requestMeetingText);
    }
    // id still holds the value of the lookup that broke the block, so the exception names exactly
    // that view.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
