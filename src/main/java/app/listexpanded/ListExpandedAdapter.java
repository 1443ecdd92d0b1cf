/*
 * Paged RecyclerView adapter for an expanded list that mixes banner ads, section headers and user
 * profiles. getItemViewType maps each item to one of three view types, and onCreateViewHolder
 * builds the matching ListExpandedViewHolder with the current colours and callbacks.
 * onBindViewHolder then fills profile and header holders from the paged item. Colours live in
 * adapter fields set by setColors and are copied into each holder when it is created.
 * ListExpandedDiffCallback tells the paging diff which items match and which need rebinding.
 */
package app.listexpanded;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import at.intros.api.models.AdLocation;
import at.intros.api.models.ListExpandedModel;

import app.ads2.BannerAdRegistry;
import app.ads2.BannerAdViewHolder;

import app.ui.binding.ExpandedProfileItemBinding;
import app.ui.binding.HeaderTextItemBinding;

import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import events.grip.ngashow.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListExpandedAdapter extends PagingDataAdapter<ListExpandedModel, ListExpandedViewHolder> {
    public static final Companion Companion = new Companion();

    /**
     * Passed unchanged, together with adClickLogger, to every BannerAdView the adapter creates.
     */
    private final Function1 nextAdProvider;
    private final Function1 adClickLogger;
    /**
     * ProfileViewHolder invokes this with the user stored in the clicked row's tag.
     */
    private final Function1<ListExpandedModel.ListExpandedUser, Unit> itemClickListener;
    private final boolean showProfileIcon;
    private final boolean exhibitorLayout;
    private final Translation translation;

    /**
     * Also used as the BannerAdView background colour. All four colours stay zero until setColors
     * runs.
     */
    private int profileBackgroundColor;
    private int profileTextColor;
    private int headerBackgroundColor;
    private int headerTextColor;

    public ListExpandedAdapter(Translation translation, boolean isExhibitorLayout,
                               boolean shouldShowProfileIcon,
                               Function1 getNextAd,
                               Function1 logAdClicked,
                               Function1<ListExpandedModel.ListExpandedUser, Unit> onItemClicked) {
        // Items are diffed with the shared ListExpandedDiffCallback instance.
        super(ListExpandedDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(getNextAd, "getNextAd");
        Intrinsics.checkNotNullParameter(logAdClicked, "logAdClicked");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");

        this.translation = translation;
        this.exhibitorLayout = isExhibitorLayout;
        this.showProfileIcon = shouldShowProfileIcon;
        this.nextAdProvider = getNextAd;
        this.adClickLogger = logAdClicked;
        this.itemClickListener = onItemClicked;
    }

    @Override
    public ListExpandedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ListExpandedViewHolder holder;
        // View types come from getItemViewType: 0 is an ad, 1 is a header, and any other value is
        // a profile row.
        switch (viewType) {
            case 0: {
                Function1 nextAdProvider = this.nextAdProvider;
                Function1 adClickLogger = this.adClickLogger;
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Each ad holder gets its own BannerAdView, built from the ad provider and the
                // click logger.
                BannerAdView adView = new BannerAdView(nextAdProvider, adClickLogger, context, null, 0, this.profileBackgroundColor, 24, null);
                AdLocation location = AdLocation.LISTS;
                // Registers the view under AdLocation.LISTS, the same location handed to its
                // holder.
                BannerAdRegistry.Companion.registerView(location, adView);
                BannerAdViewHolder adViewHolder = new BannerAdViewHolder(adView, location);
                adViewHolder.applyBackgroundRes(R.color.theme_background);
                holder = new ListExpandedViewHolder.BannerAdd(adViewHolder);
                break;
            }
            case 1: {
                ListExpandedViewHolder.HeaderViewHolder.Companion companion = ListExpandedViewHolder.HeaderViewHolder.Companion;
                HeaderTextItemBinding binding = HeaderTextItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                holder = new ListExpandedViewHolder.HeaderViewHolder(
                        binding,
                        this.headerBackgroundColor,
                        this.headerTextColor
                );
                break;
            }
            // Type 2, which getItemViewType returns for users and for every other item, including
            // null placeholders from paging.
            default: {
                ExpandedProfileItemBinding binding = ExpandedProfileItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                holder = new ListExpandedViewHolder.ProfileViewHolder(
                        binding,
                        this.profileBackgroundColor,
                        this.profileTextColor,
                        this.translation,
                        this.exhibitorLayout,
                        this.showProfileIcon,
                        this.itemClickListener
                );
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ListExpandedViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item;

        // Ad holders need no binding here; only profile and header holders are filled.
        if (holder instanceof ListExpandedViewHolder.ProfileViewHolder) {
            item = getItem(position);
            ListExpandedViewHolder.ProfileViewHolder profileHolder = (ListExpandedViewHolder.ProfileViewHolder) holder;
            ListExpandedModel.ListExpandedUser user = item instanceof ListExpandedModel.ListExpandedUser
                    ? (ListExpandedModel.ListExpandedUser) item
                    : null;
            // Only user items are bound. For any other item, the holder's views and tag are left
            // as they were.
            if (user != null) {
                // Stores the user on the root view so the holder's click listener can tell which
                // user the row shows.
                profileHolder.getBinding().getRoot().setTag(R.id.list_expanded_item_tag_id, user);
                // True only for the first row after a header, which hides its separator. Example:
                // for [header, userA, userB], userA at position 1 gets true and userB at position
                // 2 gets false.
                boolean afterHeader = position > 0 && getItem(position - 1) instanceof ListExpandedModel.ListExpandedHeader;
                profileHolder.bind(user, afterHeader);
            }
        } else if (holder instanceof ListExpandedViewHolder.HeaderViewHolder) {
            item = getItem(position);
            ListExpandedViewHolder.HeaderViewHolder headerHolder = (ListExpandedViewHolder.HeaderViewHolder) holder;
            ListExpandedModel.ListExpandedHeader header = item instanceof ListExpandedModel.ListExpandedHeader
                    ? (ListExpandedModel.ListExpandedHeader) item
                    : null;
            if (header != null) {
                // bindTitle replaces blank titles itself.
                headerHolder.bindTitle(header.getTitle());
            }
        }
    }

    /**
     * Holders copy these colours into final fields when they are constructed, so the colours reach
     * holders created after this call. notifyDataSetChanged then asks for every row to be rebound.
     */
    public final void setColors(int profileBackgroundColor, int profileTextColor,
                                int headerBackgroundColor, int headerTextColor) {
        this.profileBackgroundColor = profileBackgroundColor;
        this.profileTextColor = profileTextColor;
        this.headerBackgroundColor = headerBackgroundColor;
        this.headerTextColor = headerTextColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks ad first, then header, then profile. A null item falls through to type 2.
        Object item = this.getItem(position);
        return (item instanceof ListExpandedModel.ListExpandedAdd) ? 0
                : (item instanceof ListExpandedModel.ListExpandedHeader) ? 1 : 2;
    }

    /**
     * Single stateless instance shared by every adapter. It defines item identity and content
     * sameness for the paging diff.
     */
    public static final class ListExpandedDiffCallback extends DiffUtil.ItemCallback<ListExpandedModel> {
        public static final ListExpandedDiffCallback INSTANCE = new ListExpandedDiffCallback();

        private ListExpandedDiffCallback() {}

        @Override
        public boolean areItemsTheSame(ListExpandedModel oldItem, ListExpandedModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is full equality of the model objects, so any change that equals notices
            // makes the items count as different.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(ListExpandedModel oldItem, ListExpandedModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Stays false for mixed kinds and for two ads, so those pairs are always rebound when
            // the diff matches them.
            boolean result = false;
            if (oldItem instanceof ListExpandedModel.ListExpandedUser && newItem instanceof ListExpandedModel.ListExpandedUser) {
                ListExpandedModel.ListExpandedUser oldUser = (ListExpandedModel.ListExpandedUser) oldItem;
                long oldId = oldUser.getId();
                ListExpandedModel.ListExpandedUser newUser = (ListExpandedModel.ListExpandedUser) newItem;
                // User contents are compared by id and name only; no other field takes part.
                result = oldId == newUser.getId() && Intrinsics.areEqual(oldUser.getName(), newUser.getName());
            } else if (oldItem instanceof ListExpandedModel.ListExpandedHeader && newItem instanceof ListExpandedModel.ListExpandedHeader) {
                ListExpandedModel.ListExpandedHeader oldHeader = (ListExpandedModel.ListExpandedHeader) oldItem;
                ListExpandedModel.ListExpandedHeader newHeader = (ListExpandedModel.ListExpandedHeader) newItem;
                result = Intrinsics.areEqual(oldHeader.getTitle(), newHeader.getTitle());
            }
            return result;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
