/*
 * Shows a list of block items as coloured cards in a RecyclerView and picks one of three layouts
 * per item from its type string. The adapter keeps the list, three colours and a click callback.
 * onCreateViewHolder inflates a card and hands the colours and the callback to a new holder, which
 * sets fonts, colours and a click listener once. Each bind fills the holder's views, and the
 * adapter then stores the item as a tag on the card's root view. A click reads that tag back and
 * passes the item to the callback, so a reused holder needs no new listener.
 */
package app.blocks;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.image.ImageScale;
import com.zenredor.database.entity.userfeed.BlockItem;
import app.ui.binding.ItemUserfeedLinkBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlockAdapter extends RecyclerView.Adapter {

    public static final Companion Companion = new Companion();

    /**
     * The list is read by index on each bind and sized by getItemCount. The reference is stored as
     * passed in, so later changes to the list reach the screen only through the adapter's notify
     * calls.
     */
    private final List items;
    private final int cardColor;
    private final int iconColor;
    /**
     * Passed to each new holder, which sets it once as the title's text colour in its constructor.
     */
    private final int textColor;
    /**
     * Called with the clicked BlockItem; whatever it returns is ignored.
     */
    private final Function1 onBlockItemClicked;

    public BlockAdapter(List items, int cardColor, int iconColor, int textColor, Function1 onBlockItemClicked) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
        this.items = items;
        this.cardColor = cardColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.onBlockItemClicked = onBlockItemClicked;
    }

    /**
     * Fills the holder first and then tags its root view with the same item, which is what a later
     * click reports. A view that has not been bound carries no such tag, so clicking it calls
     * nothing.
     */
    public void bind(BlockViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes every element is a BlockItem; any other element throws
        // ClassCastException here.
        BlockItem item = (BlockItem) this.items.get(position);
        holder.bind(item);
        holder.getBinding().getRoot().setTag(R.id.block_item_tag_id, item);
    }

    @Override
    public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemUserfeedLinkBinding inflatedBinding = ItemUserfeedLinkBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");

        return new BlockViewHolder(inflatedBinding, this.cardColor, this.iconColor, this.textColor, this.onBlockItemClicked);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((BlockViewHolder) holder, position);
    }

    /**
     * Keeps the card and icon colours because bind needs them again, unlike the text colour, which
     * is used only in the constructor.
     */
    public final class BlockViewHolder extends RecyclerView.ViewHolder {

        private final ItemUserfeedLinkBinding binding;
        private final int cardColor;
        private final int iconColor;
        private final Function1 onBlockItemClicked;

        public BlockViewHolder(ItemUserfeedLinkBinding binding, int cardColor, int iconColor, int textColor, Function1 onBlockItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");

            this.binding = binding;
            this.cardColor = cardColor;
            this.iconColor = iconColor;
            this.onBlockItemClicked = onBlockItemClicked;

            // Setup fonts
            ItemUserfeedLinkBinding itemUserfeedLinkBinding = this.binding;
            // Fonts and colours are set once per holder because they do not depend on the item
            // being shown.
            App companion = App.Companion.getInstance();
            Typeface font = companion.getLatoBold();
            TextView[] views = new TextView[1];
            TextView textView = itemUserfeedLinkBinding.textTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "textTitle");
            views[0] = textView;
            TypefaceExtensions.applyTypeface(font, views);

            // Setup colors
            this.binding.cardView.setCardBackgroundColor(cardColor);
            ImageView imageIcon = this.binding.imageIcon;
            Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
            ViewExtensionsKt.tintBackground(imageIcon, cardColor);
            ImageView imageIconColor = this.binding.imageIcon;
            // This filter stays on the icon across binds; only the icon-only branch of bind sets
            // it again.
            imageIconColor.setColorFilter(this.iconColor);
            this.binding.textTitle.setTextColor(textColor);
            BlockViewHolder holder = BlockViewHolder.this;
            // Each holder gets one listener. It reads the item from the tag at click time instead
            // of capturing one, so after reuse it reports whichever item was bound last.
            this.binding.getRoot().setOnClickListener((view) -> {
                onItemClick(holder, view);
            });
        }

        private static void onItemClick(BlockViewHolder holder, View view) {
            // The adapter stores the bound item as a tag on the root view
            Object tag = view.getTag(R.id.block_item_tag_id);
            // A missing tag, or one of another type, becomes null and the click is dropped.
            BlockItem item = (BlockItem) (tag instanceof BlockItem ? tag : null);
            if (item == null) {
                return;
            }
            holder.onBlockItemClicked.invoke(item);
        }

        public final ItemUserfeedLinkBinding getBinding() {
            return this.binding;
        }

        /**
         * Every branch sets the visibility of all four views, so a reused holder never keeps the
         * layout of the previous item's type. A type that matches neither check, null included,
         * takes the last branch: the thumbnail as an icon, with no background or gradient.
         */
        public final void bind(BlockItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            if (BlockTypes.isIconOnly(item)) {
                ImageView imageBackground = this.binding.imageBackground;
                Intrinsics.checkNotNullExpressionValue(imageBackground, "imageBackground");
                imageBackground.setVisibility(View.GONE);
                ImageView imageIcon = this.binding.imageIcon;
                Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
                imageIcon.setVisibility(View.VISIBLE);
                TextView textTitle = this.binding.textTitle;
                Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
                textTitle.setVisibility(View.VISIBLE);
                View imageGradient = this.binding.imageGradient;
                Intrinsics.checkNotNullExpressionValue(imageGradient, "imageGradient");
                imageGradient.setVisibility(View.GONE);

                // Icon layouts load the thumbnail URL; only the image layout uses the picture URL.
                ImageLoader.loadUrl(this.binding.imageIcon, item.getThumbnailUrl(), ImageScale.NONE, false);
                this.binding.imageIcon.setColorFilter(this.iconColor);

                this.binding.textTitle.setText(item.getName());
            } else if (BlockTypes.isImageOnly(item)) {
                ImageView imageBackground = this.binding.imageBackground;
                Intrinsics.checkNotNullExpressionValue(imageBackground, "imageBackground");
                imageBackground.setVisibility(View.VISIBLE);
                ImageView imageIcon = this.binding.imageIcon;
                Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
                imageIcon.setVisibility(View.GONE);
                TextView textTitle = this.binding.textTitle;
                Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
                textTitle.setVisibility(View.VISIBLE);
                View imageGradient = this.binding.imageGradient;
                Intrinsics.checkNotNullExpressionValue(imageGradient, "imageGradient");
                imageGradient.setVisibility(View.VISIBLE);

                // Semi-transparent card colour laid over the background image
                int newa=177;
                // 177 of 255 is about 69 percent opacity. For example, a card colour of 0xFF2196F3
                // becomes 0xB12196F3, keeping its RGB and replacing only the alpha byte.
                int gr = ColorUtils.setAlphaComponent(this.cardColor, newa);
                // The two colours passed are 0, which is fully transparent as an ARGB value, and
                // the faded card colour, with a top-to-bottom orientation.
                ViewExtensionsKt.setGradientBackground(this.binding.imageGradient, 0, gr, GradientDrawable.Orientation.TOP_BOTTOM);
                ImageLoader.loadUrl(this.binding.imageBackground, item.getPictureUrl(), ImageScale.NONE, false);
                this.binding.textTitle.setText(item.getName());

            } else {
                ImageView imageBackground = this.binding.imageBackground;
                Intrinsics.checkNotNullExpressionValue(imageBackground, "imageBackground");
                imageBackground.setVisibility(View.GONE);
                ImageView imageIcon = this.binding.imageIcon;
                Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
                imageIcon.setVisibility(View.VISIBLE);
                TextView textTitle = this.binding.textTitle;
                Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
                textTitle.setVisibility(View.VISIBLE);
                View imageGradient = this.binding.imageGradient;
                Intrinsics.checkNotNullExpressionValue(imageGradient, "imageGradient");
                imageGradient.setVisibility(View.GONE);
                // Same layout as the icon-only branch, but the colour filter is not set again, so
                // the icon keeps the one from the constructor.
                ImageLoader.loadUrl(this.binding.imageIcon, item.getThumbnailUrl(), ImageScale.NONE, false);
                this.binding.textTitle.setText(item.getName());
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
