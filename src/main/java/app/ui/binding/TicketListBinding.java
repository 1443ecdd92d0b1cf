/*
 * Binds the ticket list screen: a recycler view for tickets, an empty-state group with image and
 * text, a guideline, and an included toolbar wrapped in its own ToolbarArrowBinding. bind finds
 * each child by ID in order, then hands the toolbar view to the nested binding, so callers reach
 * the toolbar's children through the toolbar field's own fields rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class TicketListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView noTicketsImage;

  @NonNull
  public final ConstraintLayout noTicketsLayout;

  @NonNull
  public final TextView noTicketsText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding built from the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarArrowBinding toolbar;

  private TicketListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView noTicketsImage, @NonNull ConstraintLayout noTicketsLayout,
      @NonNull TextView noTicketsText, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarArrowBinding toolbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.noTicketsImage = noTicketsImage;
    this.noTicketsLayout = noTicketsLayout;
    this.noTicketsText = noTicketsText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens below and fails with a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ticket_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noTicketsImage;
      ImageView noTicketsImage = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsImage == null) {
        break missingId;
      }

      id = R.id.noTicketsLayout;
      ConstraintLayout noTicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsLayout == null) {
        break missingId;
      }

      id = R.id.noTicketsText;
      TextView noTicketsText = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is fetched as a plain View, so no cast can fail here; its children are
      // resolved by ToolbarArrowBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method before the outer binding is
      // constructed, so no partly built TicketListBinding is ever returned.
      ToolbarArrowBinding binding_toolbar = ToolbarArrowBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only after every lookup and the nested bind have
      // succeeded.
      return new TicketListBinding((ConstraintLayout) rootView, guideline, noTicketsImage,
          noTicketsLayout, noTicketsText, recyclerView, binding_toolbar);
    }
    // Only lookups in this method set id, so a missing toolbar is reported here by the toolbar ID,
    // while failures inside the nested bind come from that method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
