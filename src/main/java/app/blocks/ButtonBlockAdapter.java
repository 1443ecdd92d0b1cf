/*
 * Shows block items as large banner rows with a picture, a description and a button label, and
 * reports clicks through a callback. The adapter inflates one banner per holder and passes it
 * three colours. The holder applies the regular font and those colours once, so only the image and
 * the text change per bind. After each bind the adapter tags the root view with the item, and the
 * holder's single click listener reads that tag to learn which item to report.
 */
package app.blocks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.image.ImageScale;
import com.zenredor.database.entity.userfeed.BlockItem;
import app.ui.binding.UserfeedLargeBannerItemBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonBlockAdapter extends RecyclerView.Adapter {

    /**
     * Read by index on each bind. The stored reference is the caller's list, so changes to it must
     * be followed by notify calls.
     */
    private final List items;
    private final int textColor;
    private final int buttonTextColor;
    private final int arrowColor;
    private final Function1 onBlockItemClicked;

    public ButtonBlockAdapter(List items, int textColor, int buttonTextColor, int arrowColor, Function1 onBlockItemClicked) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
        this.items = items;
        this.textColor = textColor;
        this.buttonTextColor = buttonTextColor;
        this.arrowColor = arrowColor;
        this.onBlockItemClicked = onBlockItemClicked;
    }

    /**
     * Text and image are filled before the item is stored as the root view's tag, which is the
     * value a click later reports.
     */
    public void bind(ButtonBlockViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any element that is not a BlockItem throws ClassCastException here.
        BlockItem item = (BlockItem) this.items.get(position);
        holder.bind(item);
        holder.getBinding().getRoot().setTag(R.id.block_item_tag_id, item);
    }

    @Override
    public ButtonBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        UserfeedLargeBannerItemBinding inflatedBinding = UserfeedLargeBannerItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");

        return new ButtonBlockViewHolder(inflatedBinding, this.textColor, this.buttonTextColor, this.arrowColor, this.onBlockItemClicked);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ButtonBlockViewHolder) holder, position);
    }

    public final class ButtonBlockViewHolder extends RecyclerView.ViewHolder {

        private final UserfeedLargeBannerItemBinding binding;
        private final Function1 onBlockItemClicked;

        /**
         * The three colours are applied here and not stored, since bind never changes them.
         */
        public ButtonBlockViewHolder(UserfeedLargeBannerItemBinding binding, int textColor, int buttonTextColor, int arrowColor, Function1 onBlockItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");

            this.binding = binding;
            this.onBlockItemClicked = onBlockItemClicked;
            // Setup fonts
            UserfeedLargeBannerItemBinding itemBinding = this.binding;
            App instance = App.Companion.getInstance();
            Typeface latoRegular = instance.getLatoRegular();
            TextView[] views = new TextView[2];
            TextView textButtonText = itemBinding.buttonText;
            Intrinsics.checkNotNullExpressionValue(textButtonText, "buttonText");
            views[0] = textButtonText;
            TextView textDescription = itemBinding.description;
            Intrinsics.checkNotNullExpressionValue(textDescription, "description");
            views[1] = textDescription;
            TypefaceExtensions.applyTypeface(latoRegular, views);

            // Setup colors
            this.binding.description.setTextColor(textColor);
            this.binding.buttonText.setTextColor(buttonTextColor);
            ViewUtils.setImageTint(arrowColor, this.binding.arrowIcon);

            ButtonBlockAdapter.ButtonBlockViewHolder holder = ButtonBlockAdapter.ButtonBlockViewHolder.this;
            // Registered once. The item is looked up from the tag when the click happens, so a
            // reused holder reports its current item.
            this.binding.getRoot().setOnClickListener((view) -> {
                onItemClick(holder, view);
            });
        }

        private static void onItemClick(ButtonBlockViewHolder holder, View view) {
            // The adapter stores the bound item as a tag on the root view
            Object tag = view.getTag(R.id.block_item_tag_id);
            // No tag, or a tag that is not a BlockItem, ends the click without a callback.
            BlockItem item = (BlockItem) (tag instanceof BlockItem ? tag : null);
            if (item == null) {
                return;
            }
            holder.onBlockItemClicked.invoke(item);
        }

        public final UserfeedLargeBannerItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Only the picture and both texts depend on the item; fonts and colours stay as the
         * constructor set them.
         */
        public final void bind(BlockItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            //FitCenter
            ImageLoader.loadUrl(this.binding.imageView, item.getMobilePictureUrl(), ImageScale.FIT_CENTER, false);
            this.binding.description.setText(item.getDescription());
            this.binding.buttonText.setText(item.getButtonText());
        }
    }
}
