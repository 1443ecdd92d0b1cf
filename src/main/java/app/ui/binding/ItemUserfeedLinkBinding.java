/*
 * Binds the item_userfeed_link_item layout to five public fields. The layout is a ConstraintLayout
 * root holding a card with a background image, a gradient view, an icon and a title. inflate
 * creates the tree and forwards its root to bind, which finds the children by ID in a fixed order.
 * The binding is constructed only once all five exist; otherwise bind throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemUserfeedLinkBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  public final ImageView imageBackground;

  /**
   * Kept as a plain View, so the layout may use any view type for the gradient.
   */
  public final View imageGradient;

  public final ImageView imageIcon;

  public final TextView textTitle;

  private ItemUserfeedLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                                  @NonNull ImageView imageBackground, @NonNull View imageGradient, @NonNull ImageView imageIcon,
                                  @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageBackground = imageBackground;
    this.imageGradient = imageGradient;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserfeedLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file name ends in _item, which the class name does not. The parent only supplies
    // layout params, and when attachToParent is true the non-null parent receives the view through
    // addView.
    View root = inflater.inflate(R.layout.item_userfeed_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserfeedLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      View imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemUserfeedLinkBinding((ConstraintLayout) rootView, cardView, imageBackground,
          imageGradient, imageIcon, textTitle);
    }
    // For example, with image_icon absent the message names image_icon even if text_title is also
    // absent, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
