/*
 * Binds a layout that combines an image, a label and a container with two included layouts, each
 * wrapped in its own nested binding. inflate inflates the layout without attaching it and passes
 * the root to bind. bind resolves the plain views by id, hands each included root to the matching
 * nested bind, and throws at the first id it cannot find.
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
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class TicketQrFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final TextView infoLabel;

  /**
   * A nested binding; the included layout's own views are resolved by TicketItemBinding.bind and
   * read through it.
   */
  @NonNull
  public final TicketItemBinding ticketItem;

  @NonNull
  public final ConstraintLayout ticketQrContainer;

  /**
   * Also a nested binding, not a View: ToolbarArrowBinding resolves the included toolbar layout's
   * children.
   */
  @NonNull
  public final ToolbarArrowBinding toolbar;

  private TicketQrFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageQr,
      @NonNull TextView infoLabel, @NonNull TicketItemBinding ticketItem,
      @NonNull ConstraintLayout ticketQrContainer, @NonNull ToolbarArrowBinding toolbar) {
    this.rootView = rootView;
    this.imageQr = imageQr;
    this.infoLabel = infoLabel;
    this.ticketItem = ticketItem;
    this.ticketQrContainer = ticketQrContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketQrFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageQr;
      ImageView imageQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.ticketItem;
      // Fetched as a plain View because the nested binding does its own casting. An exception from
      // TicketItemBinding.bind propagates out of this method, and ticketQrContainer and toolbar
      // are never checked.
      View ticketItem = ViewBindings.findChildViewById(rootView, id);
      if (ticketItem == null) {
        break missingId;
      }
      TicketItemBinding binding_ticketItem = TicketItemBinding.bind(ticketItem);

      id = R.id.ticketQrContainer;
      ConstraintLayout ticketQrContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketQrContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same pattern as ticketItem: a missing root is reported by this method, while a failure
      // inside the included layout comes from ToolbarArrowBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarArrowBinding binding_toolbar = ToolbarArrowBinding.bind(toolbar);

      // The root cast runs only after both nested bindings succeed, so a wrong root type shows up
      // as ClassCastException at this point.
      return new TicketQrFragmentBinding((ConstraintLayout) rootView, imageQr, infoLabel,
          binding_ticketItem, ticketQrContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
