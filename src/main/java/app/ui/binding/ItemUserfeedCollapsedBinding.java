/*
 * Inflates or wraps the collapsed feed card layout, a CardView root with an icon ImageView and a
 * title TextView, and exposes both as non-null fields. bind looks them up in order, imageItem then
 * textTitle, and throws naming the first ID it cannot find, so a returned binding always holds
 * both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for item_userfeed_collapsed, a home feed block shown as one card with icon and title.
 */
public final class ItemUserfeedCollapsedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only by bind, once both lookups returned a view.
   */
  private ItemUserfeedCollapsedBinding(@NonNull CardView rootView, @NonNull ImageView imageItem,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserfeedCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserfeedCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only shapes layout params. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_userfeed_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserfeedCollapsedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.imageItem;
      ImageView imageItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView; getRoot later returns
      // this same object.
      return new ItemUserfeedCollapsedBinding((CardView) rootView, imageItem, textTitle);
    }
    // If both children are absent, the break after imageItem leaves id at R.id.imageItem, so only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
