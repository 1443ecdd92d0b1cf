/*
 * Shows company block items as pictures that may carry a caption, and reports clicks through a
 * callback. The adapter gives each new holder a background colour for the image view and a text
 * colour for the title, and the holder sets these with the bold font once. Each bind chooses
 * between captioned and image-only display from the item's type. The adapter then stores the item
 * as the root view's tag, which the holder's click listener reads back to report it.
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
import app.ui.binding.ItemUserfeedCompanyItemBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyBlockAdapter extends RecyclerView.Adapter {

    /**
     * Read by index on each bind. The caller's list is kept as passed, so changes to it need
     * notify calls to be shown.
     */
    private final List items;
    private final int backgroundColor;
    private final int textColor;
    private final Function1 onBlockItemClicked;

    public CompanyBlockAdapter(List items, int backgroundColor, int textColor, Function1 onBlockItemClicked) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.onBlockItemClicked = onBlockItemClicked;
    }

    /**
     * Binding comes before tagging; the tag is the only link between a clicked view and its item.
     */
    public void bind(CompanyBlockViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws ClassCastException if the element at index is not a BlockItem.
        BlockItem item = (BlockItem) this.items.get(index);
        holder.bind(item);
        holder.getBinding().getRoot().setTag(R.id.block_item_tag_id, item);
    }

    @Override
    public CompanyBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemUserfeedCompanyItemBinding binding = ItemUserfeedCompanyItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new CompanyBlockViewHolder(binding, this.backgroundColor, this.textColor, this.onBlockItemClicked);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bind((CompanyBlockViewHolder) holder, index);
    }

    public final class CompanyBlockViewHolder extends RecyclerView.ViewHolder {

        private final ItemUserfeedCompanyItemBinding binding;
        private final Function1 onBlockItemClicked;

        public CompanyBlockViewHolder(ItemUserfeedCompanyItemBinding binding, int backgroundColor, int textColor, Function1 onBlockItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
            this.binding = binding;
            this.onBlockItemClicked = onBlockItemClicked;
            // Setup fonts
            ItemUserfeedCompanyItemBinding itemUserfeedCompanyItemBinding = this.binding;
            App companion = App.Companion.getInstance();
            Typeface font = companion.getLatoBold();
            TextView[] views = new TextView[1];
            TextView textView = itemUserfeedCompanyItemBinding.textTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "textTitle");
            views[0] = textView;
            TypefaceExtensions.applyTypeface(font, views);

            // Setup colors
            this.binding.textTitle.setTextColor(textColor);
            // The background colour goes on the image view itself and is not changed by bind.
            this.binding.imageView.setBackgroundColor(backgroundColor);
            CompanyBlockViewHolder holder = CompanyBlockAdapter.CompanyBlockViewHolder.this;
            // One listener per holder. It reads the item from the tag at click time, so reuse
            // needs no new listener.
            this.binding.getRoot().setOnClickListener((view) -> {
               onItemClick(holder, view);
            });
        }

        private static void onItemClick(CompanyBlockViewHolder holder, View view) {
            // The adapter stores the bound item as a tag on the root view
            Object tag = view.getTag(R.id.block_item_tag_id);
            // A missing or foreign tag turns into null and the click is ignored.
            BlockItem item = (BlockItem) (tag instanceof BlockItem ? tag : null);
            if (item == null) {
                return;
            }
            holder.onBlockItemClicked.invoke(item);
        }

        public final ItemUserfeedCompanyItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Both recognised types load the picture URL with CENTER_CROP and differ only in the
         * title: the description text, or no title. A type that matches neither check, null
         * included, changes nothing, so the holder keeps the picture and title left by its
         * previous bind.
         */
        public final void bind(BlockItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            if (CompanyBlockTypes.isImageAndDescription(item)) {
                ImageLoader.loadUrl(this.binding.imageView, item.getPictureUrl(), ImageScale.CENTER_CROP, Boolean.FALSE);
                TextView textTitle = this.binding.textTitle;
                Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
                // The title must be shown again because the holder may have
                // been used before for an image-only item that hid it.
                textTitle.setVisibility(View.VISIBLE);
                // The title view shows the item's description, not its name.
                this.binding.textTitle.setText(item.getDescription());

            } else if (CompanyBlockTypes.isImageOnly(item)) {
                // The title text is left as it was. Hiding the view is enough, because the
                // captioned branch sets new text before showing it.
                ImageLoader.loadUrl(this.binding.imageView, item.getPictureUrl(), ImageScale.CENTER_CROP, Boolean.FALSE);
                TextView textTitle2 = this.binding.textTitle;
                Intrinsics.checkNotNullExpressionValue(textTitle2, "textTitle");
                // An image-only item gives the title no space at all.
                textTitle2.setVisibility(View.GONE);
            }
        }
    }
}
