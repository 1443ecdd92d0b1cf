/*
 * Holds typed references to the views of the dialog_swipe_match layout, so callers reach them
 * without doing their own lookups. inflate builds the layout and hands its root to bind. bind
 * checks eight child ids one by one and either wraps them all in a new instance or throws, naming
 * the first id it could not find. Every field is set once in the private constructor and never
 * changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for dialog_swipe_match, the dialog shown after a mutual match.
 */
public final class Analytics implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose top view has
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView congratulationsText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button keepSwipingButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView mutualInterestText;

  @NonNull
  public final FrameLayout outlineView;

  @NonNull
  public final Button requestMeetingButton;

  @NonNull
  public final Button sendMessageButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private Analytics(@NonNull LinearLayout rootView, @NonNull TextView congratulationsText,
      @NonNull ImageView iconView, @NonNull Button keepSwipingButton,
      @NonNull EditText messageInput, @NonNull TextView mutualInterestText,
      @NonNull FrameLayout outlineView, @NonNull Button requestMeetingButton,
      @NonNull Button sendMessageButton) {
    this.rootView = rootView;
    this.congratulationsText = congratulationsText;
    this.iconView = iconView;
    this.keepSwipingButton = keepSwipingButton;
    this.messageInput = messageInput;
    this.mutualInterestText = mutualInterestText;
    this.outlineView = outlineView;
    this.requestMeetingButton = requestMeetingButton;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Analytics inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching, so the root's XML layout params have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Analytics inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only to build layout params and is told not to attach. The
    // explicit addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_swipe_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Analytics bind(@NonNull View rootView) {
    // The first missing child is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below and skips
    // construction; reaching the return means all eight views were found.
    missingId: {
      id = R.id.congratulationsText;
      // There is no cast here because the target type is inferred. A view with this id but another
      // class still fails with ClassCastException, which is a different error from the
      // missing-view message.
      TextView congratulationsText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.keepSwipingButton;
      Button keepSwipingButton = ViewBindings.findChildViewById(rootView, id);
      if (keepSwipingButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.mutualInterestText;
      TextView mutualInterestText = ViewBindings.findChildViewById(rootView, id);
      if (mutualInterestText == null) {
        break missingId;
      }

      id = R.id.outlineView;
      FrameLayout outlineView = ViewBindings.findChildViewById(rootView, id);
      if (outlineView == null) {
        break missingId;
      }

      id = R.id.requestMeetingButton;
      Button requestMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMeetingButton == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      return new Analytics((LinearLayout) rootView, congratulationsText, iconView,
          keepSwipingButton, messageInput, mutualInterestText, outlineView, requestMeetingButton,
          sendMessageButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
