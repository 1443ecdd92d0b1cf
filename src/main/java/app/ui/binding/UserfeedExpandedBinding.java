/*
 * Binds the expanded user feed card: a CardView root with a title bar, an image, title and
 * view-all texts, and three included event sections. Each included section is found by ID and
 * wrapped by EventItemBinding.bind, giving three separate nested bindings of the same type reached
 * through expandedSection1 to expandedSection3. bind stops at the first missing ID and reports it
 * in the thrown NullPointerException; inflate builds the tree and then calls bind.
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

public final class UserfeedExpandedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout blockTitleContainer;

  /**
   * The three section fields share one binding class, so each exposes the same child fields but
   * refers to a different included copy in the tree.
   */
  @NonNull
  public final EventItemBinding expandedSection1;

  @NonNull
  public final EventItemBinding expandedSection2;

  @NonNull
  public final EventItemBinding expandedSection3;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewAll;

  private UserfeedExpandedBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout blockTitleContainer, @NonNull EventItemBinding expandedSection1,
      @NonNull EventItemBinding expandedSection2, @NonNull EventItemBinding expandedSection3,
      @NonNull ImageView imageItem, @NonNull TextView textTitle, @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.blockTitleContainer = blockTitleContainer;
    this.expandedSection1 = expandedSection1;
    this.expandedSection2 = expandedSection2;
    this.expandedSection3 = expandedSection3;
    this.imageItem = imageItem;
    this.textTitle = textTitle;
    this.textViewAll = textViewAll;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserfeedExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root gets layout params from parent without being added;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_userfeed_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserfeedExpandedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in this layout use underscores while the fields use camel case, for example
      // block_title_container fills blockTitleContainer.
      id = R.id.block_title_container;
      ConstraintLayout blockTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleContainer == null) {
        break missingId;
      }

      // id is set before each section lookup so a missing include is reported by its own ID;
      // failures inside EventItemBinding.bind surface from that method instead.
      id = R.id.expanded_section_1;
      View expandedSection1 = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection1 == null) {
        break missingId;
      }
      // Sections are bound one by one between lookups, so if expanded_section_2 is missing,
      // section 1 has already been bound when the exception is thrown, yet nothing from that
      // attempt is returned.
      EventItemBinding binding_expandedSection1 = EventItemBinding.bind(expandedSection1);

      id = R.id.expanded_section_2;
      View expandedSection2 = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection2 == null) {
        break missingId;
      }
      EventItemBinding binding_expandedSection2 = EventItemBinding.bind(expandedSection2);

      id = R.id.expanded_section_3;
      View expandedSection3 = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection3 == null) {
        break missingId;
      }
      EventItemBinding binding_expandedSection3 = EventItemBinding.bind(expandedSection3);

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // The CardView cast runs last, after all seven lookups and the three nested binds have
      // succeeded.
      return new UserfeedExpandedBinding((CardView) rootView, blockTitleContainer,
          binding_expandedSection1, binding_expandedSection2, binding_expandedSection3, imageItem,
          textTitle, textViewAll);
    }
    // Example: a card with all three sections but no text_view_all throws with a message ending in
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
