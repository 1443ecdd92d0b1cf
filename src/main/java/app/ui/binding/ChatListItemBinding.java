/*
 * Gives typed access to the views of the list_item_chat row layout, whose top view is a
 * FrameLayout. inflate builds one row and passes it to bind, which looks up six child views by id
 * and throws NullPointerException naming the first one absent. The row root itself fills two
 * fields, so an instance holds eight references but needs only six lookups. Every public field is
 * non-null in any instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ChatListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root, because bind passes the root for both, so itemContainer ==
   * getRoot().
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final LinearLayout rightItemsContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newMessagesCount;

  @NonNull
  public final ImageView profilePicture;

  private ChatListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemContainer,
      @NonNull TextView date, @NonNull TextView lastMessage,
      @NonNull LinearLayout rightItemsContainer, @NonNull TextView name,
      @NonNull TextView newMessagesCount, @NonNull ImageView profilePicture) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.date = date;
    this.lastMessage = lastMessage;
    this.rightItemsContainer = rightItemsContainer;
    this.name = name;
    this.newMessagesCount = newMessagesCount;
    this.profilePicture = profilePicture;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before any id is checked.
    FrameLayout rootView_ = (FrameLayout) rootView;
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place for the message below;
    // for example, a missing name view is reported even if profilePicture is missing too.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lastMessage;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      // The field is called rightItemsContainer, but the lookup uses this longer id; both must
      // change together.
      id = R.id.list_item_chat_list_right_items_ll;
      LinearLayout rightItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightItemsContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newMessagesCount;
      TextView newMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesCount == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      return new ChatListItemBinding(rootView_, rootView_, date, lastMessage, rightItemsContainer,
          name, newMessagesCount, profilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
