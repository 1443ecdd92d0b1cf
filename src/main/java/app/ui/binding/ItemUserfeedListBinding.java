/*
 * Binds the item_userfeed_list layout, a ConstraintLayout root with a RecyclerView, a title and a
 * view-all text, to three public fields. inflate creates the tree and hands it to bind. bind
 * resolves recyclerView, text_title and text_view_all in that order and builds the binding only
 * when all three exist. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemUserfeedListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView textTitle;

  public final TextView textViewAll;

  private ItemUserfeedListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecyclerView recyclerView, @NonNull TextView textTitle,
                                  @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.textViewAll = textViewAll;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserfeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_userfeed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserfeedListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This resource is named in camel case while the two text IDs below use underscores. Each
      // lookup must use the name exactly as it appears in R.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      return new ItemUserfeedListBinding((ConstraintLayout) rootView, recyclerView, textTitle,
          textViewAll);
    }
    // id holds whichever of the three IDs came back null, so a layout without text_view_all
    // produces a message ending in id/text_view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
