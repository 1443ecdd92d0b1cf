/*
 * Shows a list of extension entities as RecyclerView rows, each with a title, an icon and colours
 * set on the adapter. setExtensions copies new data into the adapter's own list, and setColors
 * stores two colours; both then refresh every row. Each bind writes the entity into the row's
 * root-view tag. The click listener, attached once per holder, reads that tag back and passes the
 * entity to the callback given to the constructor. A click therefore reports whichever entity was
 * most recently bound to that row.
 */
package app.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.App;

import events.grip.ngashow.R;

import com.zenredor.database.entity.container.ExtensionEntity;

import java.util.ArrayList;

import app.image.ExtensionIcons;
import app.image.ImageLoader;
import app.image.ImageScale;

import binding.ListItemCommunityBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommunityAdapter extends RecyclerView.Adapter /* <CommunityAdapter.CommunityViewHolder> */ {

    /**
     * A single helper shared by every holder for setting square icon sizes in dp.
     */
    public static final LayoutHelper layoutParamsHelper =  new LayoutHelper(null);

    /**
     * Both colours stay 0, which is fully transparent, until setColors is first called.
     */
    private int backgroundColor;
    private int textColor;

    /**
     * The adapter owns this list; setExtensions copies into it, so later changes to the caller's
     * list do not show up here.
     */
    private final ArrayList<ExtensionEntity> extensions;

    private final Function1<? super ExtensionEntity, Unit> onTileButtonClicked;


    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ListItemCommunityBinding binding = ListItemCommunityBinding.inflate(
            ViewExtensionsKt.getLayoutInflater(parent),
            parent,
            false
        );
        return new CommunityViewHolder(binding, onTileButtonClicked);
    }

    @Override
    public int getItemCount() {
        return extensions.size();
    }

    /**
     * The tag must be written on every bind, because handleClick finds the current entity through
     * it rather than through the adapter position.
     */
    public void bindExtension(@NonNull CommunityAdapter.CommunityViewHolder holder, int position) {
        ExtensionEntity extension = this.extensions.get(position);

        holder.bind(extension);
        holder.getBinding().getRoot().setTag(R.id.community_item_tag_id, extension);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
        // onCreateViewHolder only creates CommunityViewHolder instances, so this cast holds.
        CommunityViewHolder holder = (CommunityViewHolder) _holder;
        bindExtension(holder, position);
    }

    /**
     * This is an inner class so that applyColors can read the adapter's current colours directly.
     */
    public final class CommunityViewHolder extends RecyclerView.ViewHolder {
        private final ListItemCommunityBinding binding;
        private final Function1<? super ExtensionEntity, Unit> onTileClick;

        /**
         * If the root has no tag yet, or the tag is not an ExtensionEntity, the click is ignored.
         */
        private static void handleClick(@NonNull CommunityViewHolder holder, View view) {
            Object obj = view.getTag(R.id.community_item_tag_id);

            ExtensionEntity extension = obj instanceof ExtensionEntity ? (ExtensionEntity)obj : null;
            if (extension == null) { return; }

            holder.onTileClick.invoke(extension);
        }

        public CommunityViewHolder(ListItemCommunityBinding binding, @NonNull Function1<? super ExtensionEntity, Unit> onTileButtonClicked) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(onTileButtonClicked, "onTileButtonClicked");
            this.binding = binding;
            this.onTileClick = onTileButtonClicked;

            // The typeface is set once when the holder is created, not on each bind.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.title);
            binding.getRoot().setOnClickListener(view -> CommunityViewHolder.handleClick((CommunityViewHolder) CommunityViewHolder.this, view));
        }

        public ListItemCommunityBinding bind(ExtensionEntity extension) {
            Intrinsics.checkNotNullParameter(extension, "extension");
            ListItemCommunityBinding binding = this.binding;
            binding.title.setText(extension.getName());
            // When this check is true, no icon is loaded here and the previous item's image is
            // cleared.
            if (!StringsKt.equals(extension.getType(), "ticket_wallet", false)) {
                // TextUtils.isEmpty is true for both null and "", so a missing URL falls back to a
                // bundled icon resource at 16dp; a URL is loaded at 23dp instead.
                if (TextUtils.isEmpty((CharSequence)extension.getIconUrl())) {
                    layoutParamsHelper.applyDpSize(binding.itemCommunityIv, 16);
                    ImageLoader.loadResource(binding.itemCommunityIv, ExtensionIcons.getExtensionIconRes(extension.getIcon()), ImageScale.NONE, true);
                } else {
                    layoutParamsHelper.applyDpSize(binding.itemCommunityIv, 23);
                    ImageLoader.loadUrl(binding.itemCommunityIv, extension.getIconUrl(), ImageScale.NONE, true);
                }
            } else {
                binding.itemCommunityIv.setImageDrawable(null);
            }
            // Colours are reapplied on every bind, so the full refresh in setColors reaches rows
            // that are already on screen.
            this.applyColors();
            return binding;
        }

        private ListItemCommunityBinding applyColors() {
            ListItemCommunityBinding binding = this.binding;
            binding.title.setTextColor(textColor);
            ImageView tiles[] = {
                    binding.itemCommunityIv,
                    binding.arrowIcon
            };
            // The icon and the arrow are both tinted with the text colour.
            ViewUtils.setImageTint(textColor, tiles);
            binding.background.setBackgroundColor(backgroundColor);
            binding.separator.setBackgroundColor(textColor);
            return binding;
        }

        public final ListItemCommunityBinding getBinding() {
           return binding;
        }
    }

    /**
     * There is no per-item change here; notifyDataSetChanged rebinds every visible row with the
     * new colours.
     */
    public final void setColors(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.notifyDataSetChanged();
    }

    public CommunityAdapter(@NonNull Function1<? super ExtensionEntity, Unit> onTileButtonClicked) {
        super();
        Intrinsics.checkNotNullParameter(onTileButtonClicked, "onTileButtonClicked");
        this.onTileButtonClicked = onTileButtonClicked;
        this.extensions = new ArrayList<>();
    }

    /**
     * The list is cleared and refilled, then fully refreshed with no item diffing, so an empty
     * input leaves an empty list.
     */
    public final void setExtensions(@NonNull ArrayList<ExtensionEntity> extensions) {
        Intrinsics.checkNotNullParameter(extensions, "extensions");
        this.extensions.clear();
        this.extensions.addAll(extensions);
        this.notifyDataSetChanged();
    }

    public static final class LayoutHelper {
        private LayoutHelper() {
        }

        /**
         * Converts dp to pixels with the screen density and truncates to int; for example, 23dp at
         * density 1.5 gives 34.5, which becomes 34px. It sets width and height on the existing
         * params object in place, so the view must already have layout params.
         */
        public final ViewGroup.LayoutParams applyDpSize(@NonNull View view, int dp) {
            Intrinsics.checkNotNullParameter(view, "view");

            ViewGroup.LayoutParams ret = view.getLayoutParams();
            ret.height = ret.width =  (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float)dp,
                    view.getContext().getResources().getDisplayMetrics()
            );
            Intrinsics.checkNotNullExpressionValue(ret, "apply(...)");
            return ret;
        }

        /**
         * Only delegates to the private constructor; the shared static instance is created through
         * it.
         */
        public LayoutHelper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
