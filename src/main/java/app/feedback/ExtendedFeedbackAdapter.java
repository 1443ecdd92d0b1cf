/*
 * Shows a list of ExtendedFeedbackItem labels in a RecyclerView, tints the rows the caller reports
 * as selected, and passes taps to a callback the caller supplies. The adapter holds the item list
 * and two colors, and setExtendedFeedbackItems replaces the list and rebinds every row.
 * onCreateViewHolder inflates a row and hands it the click and selection callbacks.
 * onBindViewHolder goes through bindItem to the holder's bind, which sets the label, text color,
 * click listener and background tint. Selection state lives outside the adapter and is read
 * through isFeedbackItemSelected each time a row is bound.
 */
package app.feedback;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ExtendedFeedbackItem;

import com.zenredor.App;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemExtendedFeedbackBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendedFeedbackAdapter extends RecyclerView.Adapter {

    /**
     * Passed to the title's background tint on every bind, both as the base color and, for
     * selected rows, as the nullable fill color.
     */
    private final int selectedColor;
    /**
     * Set as the title text color on every bind, whether or not the row is selected.
     */
    private final int textColor;

    /**
     * Gets the bound ExtendedFeedbackItem when a row's root view is tapped; the adapter hands it
     * unchanged to every view holder it creates.
     */
    private final Function1 onExtendedFeedbackClicked;

    /**
     * Called with an item on each bind and cast to boolean, so it must return a non-null Boolean;
     * a change in selection shows only after that row is bound again.
     */
    private final Function1 isFeedbackItemSelected;

    /**
     * Belongs to the adapter and changes only through setExtendedFeedbackItems; adapter positions
     * index straight into it.
     */
    private final ArrayList<ExtendedFeedbackItem> extendedFeedbackItems;

    public ExtendedFeedbackAdapter(final int selectedColor, final int textColor, final Function1 onExtendedFeedbackClicked, final Function1 isFeedbackItemSelected) {
        Intrinsics.checkNotNullParameter(onExtendedFeedbackClicked, "onExtendedFeedbackClicked");
        Intrinsics.checkNotNullParameter(isFeedbackItemSelected, "isFeedbackItemSelected");
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        this.onExtendedFeedbackClicked = onExtendedFeedbackClicked;
        this.isFeedbackItemSelected = isFeedbackItemSelected;

        this.extendedFeedbackItems = new ArrayList<>();
    }

    /**
     * These static accessors let the inner view holder read the adapter's private colors.
     */
    public static final int getSelectedColor(final ExtendedFeedbackAdapter adapter) {
        return adapter.selectedColor;
    }

    public static final int getTextColor(final ExtendedFeedbackAdapter adapter) {
        return adapter.textColor;
    }

    /**
     * A position outside the list makes get throw; RecyclerView only passes positions below
     * getItemCount.
     */
    public void bindItem(final ExtendedFeedbackViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final ExtendedFeedbackItem item = this.extendedFeedbackItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        holder.bind(item);
    }

    @Override
    public ExtendedFeedbackViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        final ItemExtendedFeedbackBinding binding = ItemExtendedFeedbackBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(parent), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        final Function1 onExtendedFeedbackClicked = this.onExtendedFeedbackClicked;
        final Function1 isFeedbackItemSelected = this.isFeedbackItemSelected;
        return new ExtendedFeedbackViewHolder(binding, onExtendedFeedbackClicked, isFeedbackItemSelected);
    }

    /**
     * Copies the given elements into the internal list, so later changes to the caller's list do
     * not reach the adapter until this is called again. notifyDataSetChanged then rebinds every
     * visible row, and an empty list clears all rows.
     */
    public final void setExtendedFeedbackItems(final List<ExtendedFeedbackItem> extendedFeedbackItems) {
        Intrinsics.checkNotNullParameter(extendedFeedbackItems, "extendedFeedbackItems");

        this.extendedFeedbackItems.clear();
        this.extendedFeedbackItems.addAll(extendedFeedbackItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.extendedFeedbackItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ExtendedFeedbackViewHolder.
        this.bindItem((ExtendedFeedbackViewHolder)holder, position);
    }

    /**
     * Declared as an inner class so bind can reach the adapter's colors through
     * ExtendedFeedbackAdapter.this.
     */
    public final class ExtendedFeedbackViewHolder extends RecyclerView.ViewHolder {

        private final ItemExtendedFeedbackBinding binding;

        private final Function1 onExtendedFeedbackClicked;

        private final Function1 isFeedbackItemSelected;

        public ExtendedFeedbackViewHolder(final ItemExtendedFeedbackBinding binding, final Function1 onExtendedFeedbackClicked, final Function1 isFeedbackItemSelected) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onExtendedFeedbackClicked, "onExtendedFeedbackClicked");
            Intrinsics.checkNotNullParameter(isFeedbackItemSelected, "isFeedbackItemSelected");

            this.binding = binding;
            this.onExtendedFeedbackClicked = onExtendedFeedbackClicked;
            this.isFeedbackItemSelected = isFeedbackItemSelected;

            // The bold typeface is set once when the holder is created; it does not depend on the
            // item, so it stays valid when the row is recycled.
            final Typeface typeface = App.Companion.getInstance().getLatoBold();
            TextViewTypefaceHelper.applyTypeface(typeface, binding.title);
        }

        private static final void onItemClick(final ExtendedFeedbackViewHolder this$0, final ExtendedFeedbackItem $item, final View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($item, "$item");

            this$0.onExtendedFeedbackClicked.invoke($item);
        }

        public final TextView bind(final ExtendedFeedbackItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            final ItemExtendedFeedbackBinding binding = this.binding;
            final ExtendedFeedbackAdapter extendedFeedbackAdapter = ExtendedFeedbackAdapter.this;

            final TextView title = binding.title;
            title.setText(item.getLabel());
            // The listener is replaced on each bind, so a recycled row reports the item it shows
            // now and not the one it showed before.
            binding.getRoot().setOnClickListener((v) -> {
                onItemClick(ExtendedFeedbackViewHolder.this, item, v);
            });

            title.setTextColor(getTextColor(extendedFeedbackAdapter));

            final int selectedColor = getSelectedColor(extendedFeedbackAdapter);
            final boolean isSelected = (boolean)isFeedbackItemSelected.invoke(item);

            // The same 0.7 alpha is passed for every row; only the nullable color argument differs
            // between selected and unselected rows.
            final float alpha = 0.7F;
            // Only selected items get a filled background
            Integer color = null;
            if (isSelected) {
                color = getSelectedColor(extendedFeedbackAdapter);
            }

            ViewExtensionsKt.tintBackgroundNullable(title, selectedColor, color, alpha);
            return title;
        }

    }
}
