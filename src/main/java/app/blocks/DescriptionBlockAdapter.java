/*
 * Shows block items as small banners with a picture, a description in the bold font and an arrow
 * icon, and reports clicks through a callback. The adapter passes two colours to each new holder,
 * which sets the description colour and the arrow tint once. Bind then changes only the picture
 * and the text. After binding, the adapter tags the root view with the item, and the holder's
 * single click listener reads that tag to report the item.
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
import app.ui.binding.ItemUserfeedSmallBannerBlockItemBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionBlockAdapter extends RecyclerView.Adapter {

    /**
     * Indexed on each bind. It is kept as the caller's list, so changes to it need notify calls.
     */
    private final List items;
    private final int textColor;
    private final int backgroundColor;
    private final Function1 onBlockItemClicked;

    public DescriptionBlockAdapter(List items, int textColor,  int backgroundColor,Function1 onBlockItemClicked) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
        this.items = items;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.onBlockItemClicked = onBlockItemClicked;
    }

    /**
     * Fills the holder and then tags the root view with the item; a click on an untagged view does
     * nothing.
     */
    public void bind(DescriptionBlockViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An element that is not a BlockItem throws ClassCastException here.
        BlockItem item = (BlockItem) this.items.get(position);
        holder.bind(item);
        holder.getBinding().getRoot().setTag(R.id.block_item_tag_id, item);
    }

    @Override
    public DescriptionBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemUserfeedSmallBannerBlockItemBinding inflatedBinding = ItemUserfeedSmallBannerBlockItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");

        return new DescriptionBlockViewHolder(inflatedBinding, this.textColor,this.backgroundColor, this.onBlockItemClicked);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((DescriptionBlockViewHolder) holder, position);
    }

    public final class DescriptionBlockViewHolder extends RecyclerView.ViewHolder {

        private final ItemUserfeedSmallBannerBlockItemBinding binding;
        private final Function1 onBlockItemClicked;

        /**
         * Both colours are applied once here and not stored, because bind never touches them.
         */
        public DescriptionBlockViewHolder(ItemUserfeedSmallBannerBlockItemBinding binding, int textColor, int arrowColor, Function1 onBlockItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");

            this.binding = binding;
            this.onBlockItemClicked = onBlockItemClicked;
            // Setup fonts
            ItemUserfeedSmallBannerBlockItemBinding itemUserfeedSmallBannerBlockItemBinding = this.binding;
            App companion = App.Companion.getInstance();
            Typeface font = companion.getLatoBold();
            TextView[] views = new TextView[1];
            TextView textView = itemUserfeedSmallBannerBlockItemBinding.description;
            Intrinsics.checkNotNullExpressionValue(textView, "description");
            views[0] = textView;
            TypefaceExtensions.applyTypeface(font, views);

            // Setup colors
            this.binding.description.setTextColor(textColor);

            ViewUtils.setImageTint(arrowColor, this.binding.arrowIcon);

            DescriptionBlockAdapter.DescriptionBlockViewHolder holder = DescriptionBlockAdapter.DescriptionBlockViewHolder.this;
            // Registered once. The item comes from the tag at click time, so reuse needs no new
            // listener.
            this.binding.getRoot().setOnClickListener((view) -> {
               onItemClick(holder, view);
            });
        }

        private static void onItemClick(DescriptionBlockViewHolder holder, View view) {
            // The adapter stores the bound item as a tag on the root view
            Object tag = view.getTag(R.id.block_item_tag_id);
            // No tag, or a tag of another type, becomes null and the click is dropped.
            BlockItem item = (BlockItem) (tag instanceof BlockItem ? tag : null);
            if (item == null) {
                return;
            }
            holder.onBlockItemClicked.invoke(item);
        }

        public final ItemUserfeedSmallBannerBlockItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Uses the mobile picture URL scaled with FIT_CENTER and shows the description. Unlike the
         * other adapters, it sets no title or name.
         */
        public final void bind(BlockItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ImageLoader.loadUrl(this.binding.imageView, item.getMobilePictureUrl(), ImageScale.FIT_CENTER, false);
            this.binding.description.setText(item.getDescription());
        }
    }
}
