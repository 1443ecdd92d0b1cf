/*
 * Binds a single ticket row layout, exposing the ticket's text labels and a QR code PDF button
 * with its container as final fields. bind resolves each view by ID and throws a
 * NullPointerException naming the first one missing; inflate is a shorthand that creates the tree
 * first and then calls bind.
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

public final class TicketItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final ImageView qrCodePdfButton;

  /**
   * Typed only as View, so the layout can use any view class for this container without bind
   * failing on a cast.
   */
  @NonNull
  public final View qrCodePdfContainer;

  @NonNull
  public final TextView ticketHolderName;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketTitle;

  private TicketItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hoursLabel,
      @NonNull ImageView qrCodePdfButton, @NonNull View qrCodePdfContainer,
      @NonNull TextView ticketHolderName, @NonNull TextView ticketStatus,
      @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.hoursLabel = hoursLabel;
    this.qrCodePdfButton = qrCodePdfButton;
    this.qrCodePdfContainer = qrCodePdfContainer;
    this.ticketHolderName = ticketHolderName;
    this.ticketStatus = ticketStatus;
    this.ticketTitle = ticketTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hoursLabel;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      // The resource ID is qrCodePdfBtn while the field is qrCodePdfButton; the field name is
      // fixed here and does not follow the XML.
      id = R.id.qrCodePdfBtn;
      ImageView qrCodePdfButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePdfButton == null) {
        break missingId;
      }

      id = R.id.qrCodePdfContainer;
      View qrCodePdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePdfContainer == null) {
        break missingId;
      }

      id = R.id.ticketHolderName;
      TextView ticketHolderName = ViewBindings.findChildViewById(rootView, id);
      if (ticketHolderName == null) {
        break missingId;
      }

      id = R.id.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      // All six children were found before this point; the cast to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new TicketItemBinding((ConstraintLayout) rootView, hoursLabel, qrCodePdfButton,
          qrCodePdfContainer, ticketHolderName, ticketStatus, ticketTitle);
    }
    // The message uses the ID left in id, for example the resource name of ticketStatus when
    // hoursLabel through ticketHolderName were found but ticketStatus was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
