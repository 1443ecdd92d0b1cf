/*
 * Feeds a RecyclerView with BlockItem rows, each showing an avatar, a name and a headline in fixed
 * colors. Each view holder gets its fonts, colors, clipping, background and a single click
 * listener once, when onCreateViewHolder builds it. onBindViewHolder then only fills in content
 * and stores the item in the root view's tag. Clicks read that tag back, so the callback receives
 * whichever item the reused view shows at that moment.
 */
package app.blocks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;

import app.ui.binding.BlockItemBinding;

import com.zenredor.database.entity.userfeed.BlockItem;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlockItemAdapter extends RecyclerView.Adapter<BlockItemAdapter.BlockItemViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it live, so callers
     * that change it must notify the adapter.
     */
    private final List<BlockItem> items;
    private final int backgroundColor;
    private final int titleColor;
    private final int subtitleColor;
    /**
     * Receives the BlockItem of a clicked row; every holder shares this one callback.
     */
    private final Function1<? super BlockItem, Unit> onBlockItemClicked;

    public BlockItemAdapter(List<BlockItem> items,
            int backgroundColor,
            int titleColor,
            int subtitleColor,
            Function1<? super BlockItem, Unit> onBlockItemClicked) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.onBlockItemClicked = onBlockItemClicked;
    }

    @Override
    public void onBindViewHolder(BlockItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BlockItem item = items.get(position);
        holder.bind(item);
        // Tagging after bind keeps the tag in step with what the row displays; the holder's click
        // listener, set once at creation, depends on it to find the current item.
        holder.getBinding().getRoot().setTag(R.id.block_item_tag_id, item);
    }

    @Override
    public BlockItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row itself.
        BlockItemBinding inflate = BlockItemBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Styling happens once per created holder, so a recycled holder that is rebound keeps the
        // colors set here.
        return new BlockItemViewHolder(inflate, backgroundColor, titleColor, subtitleColor, onBlockItemClicked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BlockItemViewHolder extends RecyclerView.ViewHolder {

        private final BlockItemBinding binding;
        private final Function1<? super BlockItem, Unit> onBlockItemClicked;

        public BlockItemViewHolder(BlockItemBinding binding,
                int backgroundColor,
                int titleColor,
                int subtitleColor,
                Function1<? super BlockItem, Unit> onBlockItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onBlockItemClicked, "onBlockItemClicked");
            this.binding = binding;
            this.onBlockItemClicked = onBlockItemClicked;

            // The title gets the app's bold Lato face and the subtitle the regular one, both
            // fetched from the App singleton.
            Typeface latoBold = App.Companion.getInstance().getLatoBold();
            TextView textTitle = binding.textTitle;
            Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
            TypefaceExtensions.applyTypeface(latoBold, textTitle);

            Typeface latoRegular = App.Companion.getInstance().getLatoRegular();
            TextView textSubtitle = binding.textSubtitle;
            Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
            TypefaceExtensions.applyTypeface(latoRegular, textSubtitle);

            binding.textTitle.setTextColor(titleColor);
            binding.textSubtitle.setTextColor(subtitleColor);
            binding.getRoot().setClipToOutline(true);
            binding.getRoot().setBackgroundColor(backgroundColor);
            // There is one listener per holder; it reads the item from the view's tag rather than
            // capturing one, because the holder is rebound to other positions.
            binding.getRoot().setOnClickListener(v -> onItemClick(BlockItemViewHolder.this, v));
        }

        private static final void onItemClick(BlockItemViewHolder this$0, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Object tag = view.getTag(R.id.block_item_tag_id);
            // A view with no BlockItem tag, such as one never bound, makes the click a no-op.
            BlockItem item = tag instanceof BlockItem ? (BlockItem) tag : null;
            if (item == null) {
                return;
            }
            this$0.onBlockItemClicked.invoke(item);
        }

        public final BlockItemBinding getBinding() {
            return binding;
        }

        public final void bind(BlockItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.imageView.setClipToOutline(true);
            ImageView imageView = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            // Called on every bind, so the avatar request follows the row's current item; the size
            // comes from the userfeed profile image dimension.
            ViewExtensionsKt.loadAvatar(imageView, item.getPictureUrl(), item.getName(), R.dimen.userfeed_profile_image_size, false);
            binding.textTitle.setText(item.getName());
            binding.textSubtitle.setText(item.getHeadline());
        }
    }
}
