/*
 * Gives typed access to the four child views of the chat message row: two containers, each holding
 * a text view. inflate builds the view tree and passes it to bind. bind looks up each child in a
 * fixed order, then either builds the holder or throws an exception that names the first id it
 * could not find. The layout's top element must be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ChatMessageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftMessageContainer;

  @NonNull
  public final TextView leftMessageTv;

  @NonNull
  public final FrameLayout rightMessageContainer;

  @NonNull
  public final TextView rightMessageTv;

  private ChatMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout leftMessageContainer, @NonNull TextView leftMessageTv,
      @NonNull FrameLayout rightMessageContainer, @NonNull TextView rightMessageTv) {
    this.rootView = rootView;
    this.leftMessageContainer = leftMessageContainer;
    this.leftMessageTv = leftMessageTv;
    this.rightMessageContainer = rightMessageContainer;
    this.rightMessageTv = rightMessageTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root, and any adding is done separately below.
    View root = inflater.inflate(R.layout.list_item_chat_message, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // The block ends normally only through the return inside it, so any break lands below with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.leftMessageContainer;
      FrameLayout leftMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageContainer == null) {
        break missingId;
      }

      id = R.id.leftMessageTv;
      TextView leftMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageTv == null) {
        break missingId;
      }

      id = R.id.rightMessageContainer;
      FrameLayout rightMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageContainer == null) {
        break missingId;
      }

      id = R.id.rightMessageTv;
      TextView rightMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ChatMessageBinding((FrameLayout) rootView, leftMessageContainer, leftMessageTv,
          rightMessageContainer, rightMessageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
