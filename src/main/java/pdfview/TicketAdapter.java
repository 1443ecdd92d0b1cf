/*
 * Shows a list of tickets in a RecyclerView, one card per item, and reports taps through a
 * callback. submitList copies the given list into the adapter's own list and redraws everything.
 * onCreateViewHolder inflates a card, and the holder styles it once and attaches a click listener.
 * onBindViewHolder fills the card and stores the ticket as a tag on its root. The listener reads
 * that tag back, so a tap reports whichever ticket the card showed last.
 */
package pdfview;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.image.ImageScale;
import com.zenredor.database.entity.ticketwall.TicketModel;
import app.ui.binding.TicketItemBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
   /**
    * Called with the tapped TicketModel; onCreateViewHolder hands it to each new holder.
    */
   @NotNull
   private final Function1 onTicketClicked;
   @NotNull
   private final ArrayList items;

   public TicketAdapter(@NotNull Function1 onTicketClicked) {
      super();
      this.onTicketClicked = onTicketClicked;
      this.items = new ArrayList();
   }

   @Override
   public void onBindViewHolder(@NotNull TicketAdapter.TicketViewHolder holder, int position) {
      Object item = this.items.get(position);
      // An entry that is not a TicketModel is skipped: neither bind nor the tag update runs for
      // it.
      TicketModel ticket = item instanceof TicketModel ? (TicketModel)item : null;
      if(ticket != null) {
         holder.bind(ticket);
         // The click listener is attached once per holder in its constructor and looks the ticket
         // up under this id when tapped, so the tag must be refreshed on every bind.
         holder.getBinding().getRoot().setTag(R.id.ticket_tag_id, ticket);
      }

   }

   @NotNull
   @Override
   public TicketAdapter.TicketViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      TicketItemBinding binding = TicketItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Function1 onTicketClicked = this.onTicketClicked;
      return new TicketAdapter.TicketViewHolder(binding, onTicketClicked);
   }

   public final void submitList(@NotNull List data) {
      // Clearing first replaces the old contents entirely, and an empty list empties the adapter.
      // notifyDataSetChanged then rebinds every visible card.
      this.items.clear();
      this.items.addAll((Collection)data);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Inner class holding one inflated card. Fonts, theme colours, background tint and the click
    * listener are applied once per holder, not on each bind.
    */
   public final class TicketViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final TicketItemBinding binding;
      @NotNull
      private final Function1 onTicketClicked;

      public TicketViewHolder(@NotNull TicketItemBinding binding, @NotNull Function1 onTicketClicked) {
         super(binding.getRoot());
         this.binding = binding;
         this.onTicketClicked = onTicketClicked;
         App.Companion app = App.Companion;
         Typeface bold = app.getInstance().getLatoBold();
         TextView[] titleFields = new TextView[2];
         titleFields[0] = binding.ticketTitle;
         titleFields[1] = binding.ticketStatus;
         TypefaceExtensions.applyTypeface(bold, titleFields);
         Typeface regular = app.getInstance().getLatoRegular();
         TextView[] infoFields = new TextView[2];
         infoFields[0] = binding.ticketHolderName;
         infoFields[1] = binding.hoursLabel;
         TypefaceExtensions.applyTypeface(regular, infoFields);
         TicketAdapter.TicketViewHolder holder = this;
         binding.getRoot().setOnClickListener((view) -> onItemClicked(holder, view));
         ViewUtils.applyThemeBackground(binding.hoursLabel);
         ViewUtils.setThemeTextColor(binding.ticketHolderName);
         ConstraintLayout root = binding.getRoot();
         ViewExtensionsKt.tintBackgroundDefault(root);
      }

      // The clicked ticket is read back from the tag set while binding.
      private static final void onItemClicked(TicketAdapter.TicketViewHolder holder, View view) {
         Object tag = view.getTag(R.id.ticket_tag_id);
         TicketModel ticket = tag instanceof TicketModel ? (TicketModel)tag : null;
         // A card with no tag, or a tag of another type, ignores the tap.
         if(ticket == null) {
            return;
         }

         holder.onTicketClicked.invoke(ticket);
      }

      @NotNull
      public final TicketItemBinding getBinding() {
         return this.binding;
      }

      @NotNull
      public final TicketItemBinding bind(@NotNull TicketModel item) {
         TicketItemBinding binding = this.binding;
         // The hours label is hidden on every bind, whatever the ticket holds.
         binding.hoursLabel.setVisibility(View.GONE);
         binding.ticketTitle.setText((CharSequence)item.getName());
         binding.ticketHolderName.setText((CharSequence)TicketUtilsKt.getDisplayName(item));
         binding.ticketStatus.setText((CharSequence)item.getStatus());
         ImageView qrCodePdfButton = binding.qrCodePdfButton;
         // Example: a barcode of "   " counts as blank and gets the PDF icon, while "ABC123" gets
         // the QR icon.
         String barcode = item.getBarcode();
         // Tickets without a barcode are shown with the PDF icon.
         ImageLoader.loadResource(qrCodePdfButton, barcode == null || StringsKt.isBlank(barcode) ? R.drawable.ticket_item_pdf : R.drawable.ticket_item_qr, ImageScale.NONE, Boolean.FALSE);
         return binding;
      }
   }
}
