/*
 * Gives typed access to the views of the large banner item: two ImageViews, two TextViews and a
 * CardView under a ConstraintLayout root. inflate builds the item from its layout resource and
 * optionally adds it to a parent. It then passes the root to bind, which finds all five children
 * by id. bind returns the holder, or it throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class UserfeedLargeBannerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView buttonText;

  /**
   * bind casts this view to CardView, so replacing the card with another container class in the
   * layout makes bind fail.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  private UserfeedLargeBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView buttonText,
      @NonNull CardView cardViewContainer, @NonNull TextView description,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.buttonText = buttonText;
    this.cardViewContainer = cardViewContainer;
    this.description = description;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserfeedLargeBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom, and a break on the first absent view skips the return with id
    // still holding that view's id.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.cardViewContainer;
      CardView cardViewContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is never looked up; this cast is its only check, so the item's layout must have a
      // ConstraintLayout at its root.
      return new UserfeedLargeBannerItemBinding((ConstraintLayout) rootView, arrowIcon, buttonText,
          cardViewContainer, description, imageView);
    }
    // getResourceName converts the failed id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserfeedLargeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of parent, so bind always gets the
    // item itself; attaching, if requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_userfeed_large_banner_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
