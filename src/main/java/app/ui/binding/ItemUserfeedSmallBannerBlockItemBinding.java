/*
 * Holds typed references to the four required views of one small banner item under a
 * ConstraintLayout root: an image, a card container, a description text and an arrow icon. Only
 * the three-argument inflate exists; it inflates item_userfeed_small_banner_block_item and passes
 * the root to bind. bind looks each id up and throws, naming the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemUserfeedSmallBannerBlockItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  private ItemUserfeedSmallBannerBlockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull CardView cardViewContainer,
      @NonNull TextView description, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cardViewContainer = cardViewContainer;
    this.description = description;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserfeedSmallBannerBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the item's own root as the returned view. addView attaches
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_userfeed_small_banner_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserfeedSmallBannerBlockItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order, arrowIcon first. Each missing view breaks out of
    // the labelled block with id set to its id.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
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

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new ItemUserfeedSmallBannerBlockItemBinding((ConstraintLayout) rootView, arrowIcon,
          cardViewContainer, description, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
