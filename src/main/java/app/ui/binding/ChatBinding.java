/*
 * Gives typed access to the views of one screen layout: a toolbar with a back arrow, a picture and
 * a title, a list inside a swipe-to-refresh container, a text input row with a send button and a
 * progress bar, an overlay, and a nested panel. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id and casts it to its declared type, and the
 * instance is built only after all of them are found. Every field is final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ChatBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar sendProgressBar;

  @NonNull
  public final LinearLayout inputMessageContainer;

  @NonNull
  public final EditText inputMessageEditText;

  @NonNull
  public final FrameLayout inputMessageSeparator;

  @NonNull
  public final FrameLayout meetingOverlay;

  /**
   * A nested binding rather than a view: bind wraps the child found under noConnectionContainer
   * with NoConnectionBinding.bind, so that panel's own views are reached through this field.
   */
  @NonNull
  public final NoConnectionBinding noConnectionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final ImageView toolbarPicture;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already found and cast every argument
   * before this runs.
   */
  private ChatBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar sendProgressBar,
      @NonNull LinearLayout inputMessageContainer, @NonNull EditText inputMessageEditText,
      @NonNull FrameLayout inputMessageSeparator, @NonNull FrameLayout meetingOverlay,
      @NonNull NoConnectionBinding noConnectionContainer, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton sendButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBackArrow,
      @NonNull ImageView toolbarPicture, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.sendProgressBar = sendProgressBar;
    this.inputMessageContainer = inputMessageContainer;
    this.inputMessageEditText = inputMessageEditText;
    this.inputMessageSeparator = inputMessageSeparator;
    this.meetingOverlay = meetingOverlay;
    this.noConnectionContainer = noConnectionContainer;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarPicture = toolbarPicture;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and then adds the view itself, so the root always goes
   * through bind. attachToParent true requires a non-null parent. When a parent is given, it still
   * supplies the layout params for the new root.
   */
  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and writes each into id before its lookup. The first lookup
   * that returns null breaks out of the labeled block, and the id still held names the missing
   * view. A view of the wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentChatSendPb;
      ProgressBar sendProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.fragmentChatSendPb);
      if (sendProgressBar == null) {
        break missingId;
      }

      id = R.id.inputMessageContainer;
      LinearLayout inputMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inputMessageContainer);
      if (inputMessageContainer == null) {
        break missingId;
      }

      id = R.id.inputMessageEt;
      EditText inputMessageEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.inputMessageEt);
      if (inputMessageEditText == null) {
        break missingId;
      }

      id = R.id.inputMessageSeparator;
      FrameLayout inputMessageSeparator = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.inputMessageSeparator);
      if (inputMessageSeparator == null) {
        break missingId;
      }

      id = R.id.meetingOverlay;
      FrameLayout meetingOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.meetingOverlay);
      if (meetingOverlay == null) {
        break missingId;
      }

      id = R.id.noConnectionContainer;
      // Looked up as a plain View because it is only handed to NoConnectionBinding.bind, which
      // does its own cast and id check. If noConnectionText is missing inside the panel, the
      // exception comes from that call and names that id.
      View noConnectionContainer = ViewBindings.findChildViewById(rootView, R.id.noConnectionContainer);
      if (noConnectionContainer == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnectionContainer = NoConnectionBinding.bind(noConnectionContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbarBackArrow);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarPicture;
      ImageView toolbarPicture = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbarPicture);
      if (toolbarPicture == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id error.
      return new ChatBinding((ConstraintLayout) rootView, sendProgressBar, inputMessageContainer,
          inputMessageEditText, inputMessageSeparator, meetingOverlay, binding_noConnectionContainer,
          recyclerView, sendButton, swipeRefreshLayout, toolbar, toolbarBackArrow, toolbarPicture,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name, of
    // the form package:id/entry; for example, with sendButton absent, the message ends in
    // id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
