/*
 * Binds the item_session_tag layout, a LinearLayout root holding one TextView for the tag title.
 * inflate creates the tree and passes it to bind, which needs only the tag_title view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class SessionTagBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagTitle;

  private SessionTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionTagBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is used directly and no labeled block is needed; if the view is
    // absent, the message names tag_title and the root is never cast.
    TextView tagTitle = ViewBindings.findChildViewById(rootView, R.id.tag_title);
    if (tagTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tag_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SessionTagBinding((LinearLayout) rootView, tagTitle);
  }

  @NonNull
  public static SessionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_session_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
