/*
 * Shows containers as RecyclerView rows, each with a name, an image and a toggle that is checked
 * when the container's id matches selectedId. setContainers copies the given items into the
 * adapter's own list and redraws, and setColors stores the four colours that rows use when they
 * bind and also redraws. Tapping a toggle replaces it with a spinner and passes the container to
 * the ContainerChangedListener. The row shows its toggle again only when it is rebound.
 * setSelectedId and the text setters do not redraw, so their values take effect only on the next
 * bind or on newly created holders.
 */
package app.ui.switchevent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.App;

import com.zenredor.database.entity.container.ContainerModel;

import java.util.ArrayList;

import app.ui.binding.ListJoinedItemCommunityBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;
import app.ui.tint.ViewExtensionsKt;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ContainersAdapter
    extends RecyclerView.Adapter {

    private final ContainerChangedListener listener;
    /**
     * A raw list. bindViewHolder casts each item to ContainerModel, so any other element type
     * throws ClassCastException.
     */
    private ArrayList containers;
    /**
     * When this is null, no row is checked.
     */
    private Long selectedId;
    /**
     * textOn and textOff are read only in the ContainerViewHolder constructor, so changing them
     * later does not affect holders that already exist.
     */
    private String textOn;
    private String textOff;
    /**
     * All four colours stay 0 until setColors is called.
     */
    private int colorBase;
    private int colorInactive;
    private int colorActive;
    private int colorHighlight;


    /**
     * This is an inner class, so it reads the adapter's current text, colour and selection fields.
     */
    public final class ContainerViewHolder
        extends RecyclerView.ViewHolder {

        private final ListJoinedItemCommunityBinding binding;

        public ContainerViewHolder(ListJoinedItemCommunityBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // A null text becomes an empty label rather than being passed through.
            binding.toggleButton.setTextOn(textOn != null ? textOn : "");
            binding.toggleButton.setTextOff(textOff != null ? textOff : "");
        }

        private final void updateSelectionState(
            ContainerModel container,
            Long selectedId) {
            boolean isSelected = selectedId != null && container.getId() == selectedId;
            binding.toggleButton.setChecked(isSelected);

            App app = App.Companion.getInstance();
            // The name is bold on the selected row and regular on all other rows.
            TextViewTypefaceHelper
                .applyTypeface(isSelected ? app.getLatoBold() : app.getLatoRegular(), binding.eventName);

            ProgressBar progressBar = binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            ViewExtensionsKt.tintProgressBar(progressBar, colorHighlight);

            binding.eventName.setTextColor(colorBase);
            // A selected row gets colorActive text on a colorHighlight background. Any other row
            // gets colorInactive text on a colorBase background.
            binding.toggleButton.setTextColor(
                isSelected ? colorActive : colorInactive);
            ViewUtils
                .setBackgroundTint(isSelected ? colorHighlight : colorBase, binding.toggleButton);
        }

        private final void bindClickListener(ContainerModel container) {
            // Each bind sets a new listener that captures that row's container, so a recycled
            // holder reports its current item and not an earlier one.
            binding.toggleButton.setOnClickListener(view -> onContainerClick(
                this, ContainersAdapter.this, container, view));
        }

        private static void onContainerClick(
            RecyclerView.ViewHolder viewHolder,
            ContainersAdapter adapter,
            ContainerModel container,
            View v) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(container, "container");
            // This cast holds because onCreateViewHolder only creates ContainerViewHolder
            // instances.
            ContainerViewHolder holder = (ContainerViewHolder) viewHolder;
            // The toggle is hidden and the spinner shown before the listener runs, so the row
            // shows progress while the switch is pending. bind() shows the toggle and hides the
            // spinner again.
            holder.binding.toggleButton.setVisibility(View.GONE);
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            adapter.listener.onContainerChanged(container);
        }

        public final void bind(ContainerModel container) {
            Intrinsics.checkNotNullParameter(container, "container");
            binding.eventName.setText(container.getName());
            String logoUrl = container.getThumbnailUrl();
            // The thumbnail is preferred, then the picture, then an empty path. For example, a
            // null thumbnail with picture "p" loads "p".
            String imagePath = logoUrl != null ? logoUrl : (
                container.getPictureUrl() != null ? container.getPictureUrl() : "");

            ImageView icon = binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            ImageLoader.loadAvatar(icon, imagePath);

            // Holders are recycled, so without this reset a reused row could keep the spinner from
            // an earlier tap.
            binding.toggleButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            updateSelectionState(container, selectedId);
            bindClickListener(container);
        }
    }

    public ContainersAdapter(ContainerChangedListener containerChangedListener) {
        super();
        Intrinsics.checkNotNullParameter(containerChangedListener, "containerChangedListener");
        listener = containerChangedListener;
        containers = new ArrayList();
    }

    public final Long getSelectedId() {
        return selectedId;
    }

    public final String getTextOff() {
        return textOff;
    }

    public final String getTextOn() {
        return textOn;
    }

    public final void setColors(int base, int inactive, int active, int highlight) {
        colorBase = base;
        colorInactive = inactive;
        colorActive = active;
        colorHighlight = highlight;
        // The redraw is needed because rows that are already bound read the colours only inside
        // bind.
        notifyDataSetChanged();
    }

    public final void setContainers(ArrayList containers) {
        Intrinsics.checkNotNullParameter(containers, "containers");
        // The items are copied, so later changes to the caller's list are not seen until
        // setContainers is called again.
        this.containers.clear();
        this.containers.addAll(containers);
        notifyDataSetChanged();
    }

    public final void setSelectedId(Long selectedId) {
        // This does not call notifyDataSetChanged, so visible rows keep their old checked state
        // until they are rebound.
        this.selectedId = selectedId;
    }

    public final void setTextOn(String textOn) {
        this.textOn = textOn;
    }

    public final void setTextOff(String textOff) {
        this.textOff = textOff;
    }

    @Override
    public int getItemCount() {
        return containers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((ContainerViewHolder) holder, position);
    }

    public void bindViewHolder(ContainerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView passes a position in the range 0 to getItemCount() minus one.
        Object item = this.containers.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        holder.bind((ContainerModel) item);
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListJoinedItemCommunityBinding binding = ListJoinedItemCommunityBinding.inflate(
            inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ContainerViewHolder(binding);
    }
}
