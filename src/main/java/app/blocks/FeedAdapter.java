/*
 * Renders a home feed in a RecyclerView, where each entry is either a bare image URL string or a
 * block together with its items. getItemViewType chooses one of nine view type codes from the
 * entry's class, whether the block has items, and its content type, group style and display style
 * strings. onCreateViewHolder inflates the matching binding and wires click listeners once per
 * holder. onBindViewHolder fills in colors, texts and nested adapters, then stores the block on
 * the root view as a tag. Block taps read that tag back and go through blockClickRelay to the
 * eight-argument onBlockClicked; item taps go to onBlockItemClicked. The entry list and the
 * translation are shared adapter state, and setItems and setTranslation each replace one of them
 * and trigger a full rebind.
 */
package app.blocks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.meeting.MeetingStatus;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import app.ui.binding.BannerBinding;
import app.ui.binding.EventItemBinding;
import app.ui.binding.ItemUserfeedCollapsedBinding;
import app.ui.binding.ItemUserfeedLargeBannerListBinding;
import app.ui.binding.ItemUserfeedListBinding;
import app.ui.binding.SmallBannerListItemBinding;
import app.ui.binding.StaticBannerItemBinding;
import app.ui.binding.UserfeedExpandedBinding;

import com.zenredor.database.entity.userfeed.BlockData;
import com.zenredor.database.entity.userfeed.BlockItem;
import com.zenredor.database.entity.userfeed.BlockWithItems;

import events.grip.ngashow.R;

import app.image.ImageLoader;
import app.image.ImageScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.schedule.CardKind;
import app.schedule.ItemTypesKt;
import app.schedule.ShowType;

import app.ui.tint.StringUtils;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;

import kotlin.jvm.functions.Function8;

public final class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {
   public static final Companion Companion = new Companion();
   /**
    * Null until setTranslation is called. Every reader copes with that: meetingStatusText then
    * yields null, and onCreateViewHolder falls back to the literal "View all" for the view-all
    * label.
    */
   private Translation translation;
   /**
    * Takes eight values in a fixed order: primary action, content context, a style or status
    * value, url, scan id, native list url, agenda filter and block id. Block-level taps pass the
    * block's display style in the third slot, and link item taps pass the item's status there.
    */
   private final Function8 onBlockClicked;
   private final Function1 onBlockItemClicked;
   /**
    * Turns a BlockItem into the subtitle text for session and meeting rows; bindBlockItem casts
    * its result to CharSequence.
    */
   private final Function1 formattedTime;
   /**
    * Holds String URLs and BlockWithItems in display order. A position indexes it directly, so
    * getItemViewType and onBindViewHolder read the same entry for the same position. Its contents
    * change only through setItems.
    */
   private final ArrayList items = new ArrayList();
   /**
    * A one-argument callback that holders invoke with the BlockWithItems found in their root tag.
    * It lets the holder classes stay unaware of the eight-argument signature of onBlockClicked.
    */
   private final Function1 blockClickRelay;

   public FeedAdapter(Function8 onBlockClicked, Function1 onBlockItemClicked, Function1 formattedTime) {
      this.onBlockClicked = onBlockClicked;
      this.onBlockItemClicked = onBlockItemClicked;
      this.formattedTime = formattedTime;
      // The lambda reads the onBlockClicked field at invoke time and unpacks the tagged block's
      // BlockData into the eight arguments, passing the display style as the third one.
      this.blockClickRelay = it -> {
         BlockData block = ((BlockWithItems) it).getBlock();
         this.onBlockClicked.invoke(block.getPrimaryAction(), block.getContentContext(), block.getDisplayStyle(), block.getUrl(), block.getScanId(), block.getNativeListUrl(), block.getAgendaFilter(), block.getBlockId());
         return Unit.INSTANCE;
      };
   }

   /**
    * Fills one of the three fixed rows of an expanded card from a single item. The item is stored
    * as the row's tag first, even when it is null, so the row click listener in ExpandedViewHolder
    * sees exactly what was bound and ignores rows that have no item. A null item hides the row.
    * Otherwise CardKind picks which text fields, color bar and images appear. The row is made
    * visible at the end because a reused row may have been hidden by an earlier bind.
    */
   private final void bindBlockItem(EventItemBinding binding, BlockItem item, boolean showAvatar, boolean showDetails, Function1 formatTime) {
      binding.getRoot().setTag(R.id.block_item_tag_id, item);
      if (item == null) {
         binding.getRoot().setVisibility(View.GONE);
      } else {
         // A kind not listed here falls through to default. That branch leaves the row's views as
         // an earlier bind left them, but the row is still made visible below.
         switch (CardKind.Companion.fromItem(item)) {
            case SESSION: {
               String displayTitle = item.getName();
               // The name wins whenever it is non-null and the title is used only when the name is
               // null, so an empty name still shows as empty text.
               binding.textTitle.setText(displayTitle == null ? item.getTitle() : displayTitle);
               binding.textSubtitle.setText((CharSequence) formatTime.invoke(item));
               binding.textLocation.setVisibility(View.GONE);
               binding.textDescription.setVisibility(View.GONE);
               binding.colorBar.setBackgroundColor(StringUtils.parseColorOrDefault(item.getColor()));
               binding.colorBar.setVisibility(View.VISIBLE);
               binding.imageAvatar.setVisibility(View.GONE);
               binding.imageItem.setVisibility(View.GONE);
               break;
            }
            case MEETING: {
               String name;
               // Boolean.TRUE.equals treats a null flag as false, so an item with an unknown role
               // shows its requestor. The row shows the other party: the recipient when
               // isRequestor is true, the requestor otherwise.
               if (Boolean.TRUE.equals(item.isRequestor())) {
                  name = item.getRecipient();
               } else {
                  name = item.getRequestor();
               }

               // Only two participants are named, the rest is summed up
               String title = item.getAttendeeCount() > 2 ? name + " +" + (item.getAttendeeCount() - 2) + " more" : name;
               binding.textTitle.setText(title);
               binding.textSubtitle.setText((CharSequence) formatTime.invoke(item));
               // The location line appears only when showDetails is set, which happens only for
               // meeting content blocks, and only when at least one of the two location fields has
               // text.
               boolean showLocation = showDetails
                       && (!TextUtils.isEmpty(item.getLocation()) || !TextUtils.isEmpty(item.getLocationName()));
               binding.textLocation.setVisibility(showLocation ? View.VISIBLE : View.GONE);
               String location = item.getLocation();
               // Location wins whenever it is non-empty, and address is used only when location is
               // empty. Visibility is decided separately above, from whether either one has text.
               binding.textLocation.setText(TextUtils.isEmpty(location) ? item.getLocationName() : location);
               // The status line depends on showDetails alone. It is shown even when
               // meetingStatusText returns null because no translation has been set yet.
               binding.textDescription.setVisibility(showDetails ? View.VISIBLE : View.GONE);
               binding.textDescription.setText(this.meetingStatusText(item));
               binding.colorBar.setBackgroundColor(StringUtils.parseColorOrDefault(item.getBlockColor()));
               // imageItem and colorBar are shown in opposite cases. With showAvatar, the color
               // bar and the avatar image appear; without it, the picture goes into imageItem
               // instead.
               binding.imageItem.setVisibility(!showAvatar ? View.VISIBLE : View.GONE);
               binding.colorBar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
               // The break inside this branch ends the case, so the lines below it run only when
               // showAvatar is false.
               if (showAvatar) {
                  ViewExtensionsKt.loadAvatar(binding.imageAvatar, item.getPictureUrl(), name, R.dimen.userfeed_expanded_user_image_size, true);
                  // imageItem was set to GONE just above whenever showAvatar is true, so this
                  // always makes imageAvatar VISIBLE here.
                  binding.imageAvatar.setVisibility(binding.imageItem.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                  break;
               }

               binding.imageAvatar.setVisibility(View.GONE);
               ViewExtensionsKt.loadAvatar(binding.imageItem, item.getPictureUrl(), name, R.dimen.userfeed_expanded_user_image_size, true);
               break;
            }
            // Thing rows always show the picture in imageItem and hide the avatar and color bar,
            // whatever showAvatar and showDetails say. They use the headline rather than
            // formattedTime as the subtitle.
            case THING: {
               binding.textTitle.setText(item.getTitle());
               binding.textSubtitle.setText(item.getHeadline());
               binding.textLocation.setVisibility(View.GONE);
               binding.textDescription.setVisibility(View.GONE);
               ViewExtensionsKt.loadAvatar(binding.imageItem, item.getPictureUrl(), item.getTitle(), R.dimen.userfeed_expanded_user_image_size, true);
               binding.imageItem.setVisibility(View.VISIBLE);
               binding.imageAvatar.setVisibility(View.GONE);
               binding.colorBar.setVisibility(View.GONE);
               break;
            }
            default:
               break;
         }

         binding.getRoot().setVisibility(View.VISIBLE);
      }

   }

   /**
    * Items whose status is accepted or scheduled get the translation's "scheduled" text, and any
    * other status, including an unknown one, gets the "pending" text. Without a translation the
    * result is null in both cases. meetingStatusOf is evaluated up to twice for the same item.
    */
   private final String meetingStatusText(BlockItem item) {
      return ItemTypesKt.meetingStatusOf(item) != MeetingStatus.MEETING_ACCEPTED && ItemTypesKt.meetingStatusOf(item) != MeetingStatus.MEETING_SCHEDULED ? (this.translation == null ? null : this.translation.getMeetingsPending()) : (this.translation == null ? null : this.translation.getMeetingsScheduled());
   }

   /**
    * Matches profile blocks laid out as a row whose display style is one of the two company
    * styles. getItemViewType calls it only for blocks that have items, so an empty company block
    * becomes a collapsed card.
    */
   private final boolean isCompanyProfileBlock(BlockWithItems block) {
      return "profile".equals(block.getBlock().getContentType()) && ("company_image_only".equals(block.getBlock().getDisplayStyle()) || "company_image_and_description".equals(block.getBlock().getDisplayStyle())) && "row".equals(block.getBlock().getGroupStyle());
   }

   /**
    * Needs content type banner together with group style large_carousel. It is the last check for
    * non-empty blocks, so any non-empty block that matches nothing else falls back to the expanded
    * card.
    */
   private final boolean isLargeCarouselBanner(BlockWithItems block) {
      return "banner".equals(block.getBlock().getContentType()) && "large_carousel".equals(block.getBlock().getGroupStyle());
   }

   /**
    * Any block with content type link qualifies, whatever its group or display style.
    */
   private final boolean isLinkBlock(BlockWithItems block) {
      return "link".equals(block.getBlock().getContentType());
   }

   /**
    * Matches profile rows whose display style is user_image_only or item_image_only. These display
    * styles differ from the company ones, so no block matches both this check and
    * isCompanyProfileBlock.
    */
   private final boolean isUserProfileBlock(BlockWithItems block) {
      return "profile".equals(block.getBlock().getContentType()) && ("user_image_only".equals(block.getBlock().getDisplayStyle()) || "item_image_only".equals(block.getBlock().getDisplayStyle())) && "row".equals(block.getBlock().getGroupStyle());
   }

   /**
    * Needs content type banner together with group style small_carousel. Banner blocks with any
    * other group style and items fall through to the expanded card.
    */
   private final boolean isSmallCarouselBanner(BlockWithItems block) {
      return "banner".equals(block.getBlock().getContentType()) && "small_carousel".equals(block.getBlock().getGroupStyle());
   }

   /**
    * Consulted only for blocks without items. A single banner that has items is never matched by
    * this check and ends up as an expanded card.
    */
   private final boolean isSingleBanner(BlockWithItems block) {
      return "banner".equals(block.getBlock().getContentType()) && "single".equals(block.getBlock().getGroupStyle());
   }

   /**
    * Decides whether a row of the expanded card draws a divider below it. Index 2 is the third and
    * last fixed row, so it never gets one. Other rows get one only when the block has an item
    * after them. Example: with 2 items, row 0 shows a divider, while rows 1 and 2 do not.
    */
   private final boolean hasNextItem(int index, List items) {
      return index != 2 && index + 1 < items.size();
   }

   @Override
   public void onBindViewHolder(FeedViewHolder viewHolder, int position) {
      // This is the same entry getItemViewType classified for this position. Each branch still
      // checks the entry's class before casting and binds nothing on a mismatch.
      Object entry = this.items.get(position);
      BlockWithItems block;
      if (viewHolder instanceof FeedViewHolder.BannerViewHolder) {
         BannerBinding binding = ((FeedViewHolder.BannerViewHolder) viewHolder).getBinding();
         // Banner entries are bare URL strings. No tag is set and BannerViewHolder has no click
         // listener, so these rows do not respond to taps.
         String url = entry instanceof String ? (String) entry : null;
         if (url != null) {
            ImageLoader.loadUrl(binding.image, url, ImageScale.NONE, Boolean.FALSE);
         }
      } else if (viewHolder instanceof FeedViewHolder.CollapsedViewHolder) {
         ItemUserfeedCollapsedBinding binding = ((FeedViewHolder.CollapsedViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            // Every color goes through parseColorOrDefault, so a missing or unparsable color
            // string still yields a usable int.
            int tintColor = StringUtils.parseColorOrDefault(blockData.getBlockColor());
            int backgroundColor = StringUtils.parseColorOrDefault(blockData.getBlockBackgroundColor());
            int textColor = StringUtils.parseColorOrDefault(blockData.getSubtitleTextColor());
            binding.getRoot().setCardBackgroundColor(backgroundColor);
            binding.textTitle.setTextColor(textColor);
            binding.textTitle.setText(blockData.getTitle());
            // The image background is tinted with the block color, while the image content is
            // filtered with the card background color.
            ViewExtensionsKt.tintBackground(binding.imageItem, tintColor);
            binding.imageItem.setColorFilter(backgroundColor);
            // Ticket wallet blocks show a bundled drawable instead of the thumbnail URL.
            // Objects.equals lets a null primary action fall to the URL branch.
            if (Objects.equals(blockData.getPrimaryAction(), ShowType.SHOW_TICKET_WALLET.getType())) {
               ImageLoader.loadResource(binding.imageItem, R.drawable.ic_ticket_home_feed, ImageScale.NONE, Boolean.FALSE);
            } else {
               ImageLoader.loadUrl(binding.imageItem, blockData.getThumbnailUrl(), ImageScale.NONE, Boolean.FALSE);
            }

            // CollapsedViewHolder's click listener reads this tag. Without it, taps on the card do
            // nothing.
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.ExpandedViewHolder) {
         UserfeedExpandedBinding binding = ((FeedViewHolder.ExpandedViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            // Block color tints the icon background, block background color fills the card, and
            // subtitle text color is reused for the title, the view-all label and all three rows.
            int tintColor = StringUtils.parseColorOrDefault(blockData.getBlockColor());
            int backgroundColor = StringUtils.parseColorOrDefault(blockData.getBlockBackgroundColor());
            int textColor = StringUtils.parseColorOrDefault(blockData.getSubtitleTextColor());
            StringUtils.parseColorOrDefault(blockData.getButtonColor());
            binding.getRoot().setCardBackgroundColor(backgroundColor);
            binding.textTitle.setTextColor(textColor);
            binding.textViewAll.setTextColor(textColor);
            binding.textTitle.setText(blockData.getTitle());
            ViewExtensionsKt.tintBackground(binding.imageItem, tintColor);
            binding.imageItem.setColorFilter(backgroundColor);
            ImageLoader.loadUrl(binding.imageItem, blockData.getThumbnailUrl(), ImageScale.NONE, Boolean.FALSE);
            // The layout has exactly three item rows, so at most the first three items of a block
            // are shown. getOrNull yields null past the end of the list, and bindBlockItem turns
            // that into a hidden row.
            List sections = CollectionsKt.listOf(new EventItemBinding[]{binding.expandedSection1, binding.expandedSection2, binding.expandedSection3});

            // Row colors are applied before bindBlockItem, which then replaces the color bar color
            // for session and meeting rows with the item's own color.
            for (int index = 0; index < sections.size(); index++) {
               EventItemBinding sectionBinding = (EventItemBinding) sections.get(index);
               sectionBinding.textTitle.setTextColor(textColor);
               sectionBinding.textSubtitle.setTextColor(textColor);
               sectionBinding.textLocation.setTextColor(textColor);
               sectionBinding.textDescription.setTextColor(textColor);
               sectionBinding.colorBar.setBackgroundColor(textColor);
               sectionBinding.divider.setVisibility(this.hasNextItem(index, block.getItems()) ? View.VISIBLE : View.GONE);
               // Avatars are enabled only for content type schedule and details only for content
               // type meeting, both compared ignoring case. Any other content type gets neither.
               this.bindBlockItem(sectionBinding, (BlockItem) CollectionsKt.getOrNull(block.getItems(), index),
                       StringsKt.equals(blockData.getContentType(), "schedule", true),
                       StringsKt.equals(blockData.getContentType(), "meeting", true), this.formattedTime);
            }

            // ExpandedViewHolder's header listener reads this tag from the card root, not from the
            // tapped header view.
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.ProfileViewHolder) {
         ItemUserfeedListBinding binding = ((FeedViewHolder.ProfileViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            StringUtils.parseColorOrDefault(blockData.getBlockColor());
            // Background, subtitle text and button colors are handed to the nested adapter for its
            // cards; the title color styles only the header of this row.
            int backgroundColor = StringUtils.parseColorOrDefault(blockData.getBlockBackgroundColor());
            int titleColor = StringUtils.parseColorOrDefault(blockData.getTitleTextColor());
            int textColor = StringUtils.parseColorOrDefault(blockData.getSubtitleTextColor());
            int buttonColor = StringUtils.parseColorOrDefault(blockData.getButtonColor());
            binding.textTitle.setTextColor(titleColor);
            binding.textTitle.setText(blockData.getTitle());
            binding.textViewAll.setTextColor(titleColor);
            String viewAllText = blockData.getButtonText();
            // The view-all label appears only when the block supplies non-blank button text. The
            // label's wording itself was set once, when the holder was created.
            binding.textViewAll.setVisibility(viewAllText != null && !StringsKt.isBlank(viewAllText) ? View.VISIBLE : View.GONE);
            // A new horizontal layout manager and a new adapter are created on every bind, so a
            // reused holder never keeps the previous block's items.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
            binding.recyclerView.setAdapter(new BlockItemAdapter(block.getItems(), backgroundColor, textColor, buttonColor, this.onBlockItemClicked));
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.CompanyViewHolder) {
         ItemUserfeedListBinding binding = ((FeedViewHolder.CompanyViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            int titleColor = StringUtils.parseColorOrDefault(blockData.getTitleTextColor());
            int backgroundColor = StringUtils.parseColorOrDefault(blockData.getBlockBackgroundColor());
            int buttonColor = StringUtils.parseColorOrDefault(blockData.getButtonColor());
            binding.textTitle.setTextColor(titleColor);
            binding.textTitle.setText(blockData.getTitle());
            binding.textViewAll.setTextColor(titleColor);
            String viewAllText = blockData.getButtonText();
            binding.textViewAll.setVisibility(viewAllText != null && !StringsKt.isBlank(viewAllText) ? View.VISIBLE : View.GONE);
            Integer columns = blockData.getColumnOrder();
            // A column order of exactly 1 gives a two-column grid. Null or any other value gives
            // four; for example, a column order of 3 yields 4 spans.
            int spanCount = columns == null || columns.intValue() != 1 ? 4 : 2;
            binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), spanCount, RecyclerView.VERTICAL, false));
            // Company cards get the background and button colors, and their taps go to
            // onBlockItemClicked, separate from the block tap handled by the holder.
            binding.recyclerView.setAdapter(new CompanyBlockAdapter(block.getItems(), backgroundColor, buttonColor, this.onBlockItemClicked));
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.LinksViewHolder) {
         // No block tag is stored for link blocks, because LinksViewHolder sets no block-level
         // listener.
         ItemUserfeedListBinding binding = ((FeedViewHolder.LinksViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            int tintColor = StringUtils.parseColorOrDefault(blockData.getBlockColor());
            int linkColor = StringUtils.parseColorOrDefault(blockData.getIconColor());
            int titleColor = StringUtils.parseColorOrDefault(blockData.getTitleTextColor());
            int textColor = StringUtils.parseColorOrDefault(blockData.getSubtitleTextColor());
            binding.textTitle.setTextColor(titleColor);
            binding.textTitle.setText(blockData.getTitle());
            binding.textViewAll.setTextColor(titleColor);
            String title = blockData.getTitle();
            // A null or blank title hides the header row entirely, while a non-blank title shows
            // it with the title color.
            binding.textTitle.setVisibility(title != null && !StringsKt.isBlank(title) ? View.VISIBLE : View.GONE);
            // Links are laid out three per row in a vertical grid. Icon color and subtitle text
            // color style each link cell.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3, RecyclerView.VERTICAL, false));
            // Link blocks have no block-level tap. Each link item is sent through onBlockClicked
            // as if it were a block, with its own action, target, url, scan id and list.
            binding.recyclerView.setAdapter(new BlockAdapter(block.getItems(), tintColor, linkColor, textColor, (Function1) blockItem -> {
               BlockItem clicked = (BlockItem) blockItem;
               // The item's own fields fill the eight arguments, with its status in the third slot
               // where block taps pass the display style.
               this.onBlockClicked.invoke(clicked.getPrimaryAction(), clicked.getContentContext(), clicked.getStatus(), clicked.getUrl(), clicked.getScanId(), clicked.getNativeListUrl(), clicked.getAgendaFilter(), clicked.getBlockId());
               return Unit.INSTANCE;
            }));
         }
      } else if (viewHolder instanceof FeedViewHolder.StaticBannerViewHolder) {
         StaticBannerItemBinding binding = ((FeedViewHolder.StaticBannerViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            // Static banners show only a title and the mobile picture. FIT_CENTER keeps the whole
            // picture visible inside the image view.
            binding.title.setText(block.getBlock().getTitle());
            binding.title.setTextColor(StringUtils.parseColorOrDefault(block.getBlock().getTitleTextColor()));
            ImageLoader.loadUrl(binding.image, block.getBlock().getMobilePictureUrl(), ImageScale.FIT_CENTER, Boolean.FALSE);
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.SmallCarouselBannerViewHolder) {
         SmallBannerListItemBinding binding = ((FeedViewHolder.SmallCarouselBannerViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            StringUtils.parseColorOrDefault(blockData.getBlockColor());
            // Title color styles the header only. Button and icon colors go to
            // DescriptionBlockAdapter for the cards in the horizontal list.
            int titleColor = StringUtils.parseColorOrDefault(blockData.getTitleTextColor());
            int buttonColor = StringUtils.parseColorOrDefault(blockData.getButtonColor());
            int iconColor = StringUtils.parseColorOrDefault(blockData.getIconColor());
            binding.textTitle.setTextColor(titleColor);
            binding.textTitle.setText(blockData.getTitle());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
            binding.recyclerView.setAdapter(new DescriptionBlockAdapter(block.getItems(), buttonColor, iconColor, this.onBlockItemClicked));
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      } else if (viewHolder instanceof FeedViewHolder.LargeCarouselBannerViewHolder) {
         ItemUserfeedLargeBannerListBinding binding = ((FeedViewHolder.LargeCarouselBannerViewHolder) viewHolder).getBinding();
         block = entry instanceof BlockWithItems ? (BlockWithItems) entry : null;
         if (block != null) {
            BlockData blockData = block.getBlock();
            StringUtils.parseColorOrDefault(blockData.getBlockColor());
            int titleColor = StringUtils.parseColorOrDefault(blockData.getTitleTextColor());
            int buttonColor = StringUtils.parseColorOrDefault(blockData.getButtonColor());
            // Button text color is passed to ButtonBlockAdapter as its second color, next to the
            // button and icon colors.
            int accentColor = StringUtils.parseColorOrDefault(blockData.getButtonTextColor());
            int iconColor = StringUtils.parseColorOrDefault(blockData.getIconColor());
            binding.textTitle.setTextColor(titleColor);
            binding.textTitle.setText(blockData.getTitle());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
            binding.recyclerView.setAdapter(new ButtonBlockAdapter(block.getItems(), buttonColor, accentColor, iconColor, this.onBlockItemClicked));
            binding.getRoot().setTag(R.id.block_tag_id, entry);
         }
      }

   }

   @Override
   public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Maps the codes from getItemViewType to layouts: 0 banner, 1 collapsed, 2 expanded, 3 user
      // profile, 4 company profile, 5 links, 6 static banner, 7 small carousel, 8 large carousel.
      // The -1 given to unrecognised entries reaches the default branch and throws.
      LayoutInflater inflater = ViewExtensionsKt.getLayoutInflater(parent);
      String viewAll;
      if (viewType != 0) {
         switch (viewType) {
            case 1:
               ItemUserfeedCollapsedBinding collapsedBinding = ItemUserfeedCollapsedBinding.inflate(inflater, parent, false);
               return new FeedViewHolder.CollapsedViewHolder(collapsedBinding, this.blockClickRelay);
            case 2:
               UserfeedExpandedBinding expandedBinding = UserfeedExpandedBinding.inflate(inflater, parent, false);
               // The view-all label is resolved once, from the translation current at creation
               // time, falling back to "View all". A holder built before setTranslation keeps its
               // label, because the holders set it only in their constructors.
               viewAll = this.translation == null ? null : this.translation.getUtilViewAll();
               if (viewAll == null) {
                  viewAll = "View all";
               }

               return new FeedViewHolder.ExpandedViewHolder(expandedBinding, this.blockClickRelay, this.onBlockItemClicked, viewAll);
            case 3:
               ItemUserfeedListBinding profileBinding = ItemUserfeedListBinding.inflate(inflater, parent, false);
               viewAll = this.translation == null ? null : this.translation.getUtilViewAll();
               if (viewAll == null) {
                  viewAll = "View all";
               }

               return new FeedViewHolder.ProfileViewHolder(profileBinding, this.blockClickRelay, viewAll);
            case 4:
               ItemUserfeedListBinding companyBinding = ItemUserfeedListBinding.inflate(inflater, parent, false);
               viewAll = this.translation == null ? null : this.translation.getUtilViewAll();
               if (viewAll == null) {
                  viewAll = "View all";
               }

               return new FeedViewHolder.CompanyViewHolder(companyBinding, this.blockClickRelay, viewAll);
            case 5:
               ItemUserfeedListBinding linksBinding = ItemUserfeedListBinding.inflate(inflater, parent, false);
               // Gets no block callback. Link taps are wired per item when the nested adapter is
               // created in onBindViewHolder.
               return new FeedViewHolder.LinksViewHolder(linksBinding);
            case 6:
               StaticBannerItemBinding staticBannerBinding = StaticBannerItemBinding.inflate(inflater, parent, false);
               return new FeedViewHolder.StaticBannerViewHolder(staticBannerBinding, this.blockClickRelay);
            case 7:
               SmallBannerListItemBinding smallBannerBinding = SmallBannerListItemBinding.inflate(inflater, parent, false);
               return new FeedViewHolder.SmallCarouselBannerViewHolder(smallBannerBinding, this.blockClickRelay);
            case 8:
               ItemUserfeedLargeBannerListBinding largeBannerBinding = ItemUserfeedLargeBannerListBinding.inflate(inflater, parent, false);
               return new FeedViewHolder.LargeCarouselBannerViewHolder(largeBannerBinding, this.blockClickRelay);
            default:
               throw new IllegalStateException("Type not handled in getItemViewType function.");
         }
      } else {
         BannerBinding bannerBinding = BannerBinding.inflate(inflater, parent, false);
         // Banner holders take no callbacks, since URL entries carry no block to report.
         return new FeedViewHolder.BannerViewHolder(bannerBinding);
      }
   }

   /**
    * Replaces the translation and rebinds every row, so meeting status texts pick up the new
    * strings on the next bind.
    */
   public final void setTranslation(Translation translation) {
      this.translation = translation;
      this.notifyDataSetChanged();
   }

   /**
    * Copies the entries into the adapter's own list, so later changes to the caller's list do not
    * reach the feed until setItems is called again. notifyDataSetChanged then recomputes every
    * view type and rebinds every row.
    */
   public final void setItems(List data) {
      this.items.clear();
      this.items.addAll(data);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Empty blocks become a collapsed card (1), or a static banner (6) for single banners.
      // Non-empty blocks are tested as user profile, company profile, link, small carousel, then
      // large carousel, falling back to the expanded card (2). For example, a link block with no
      // items becomes a collapsed card, because the empty check comes first.
      Object entry = this.items.get(position);
      int viewType;
      if (entry instanceof String) {
         viewType = 0;
      } else if (entry instanceof BlockWithItems) {
         BlockWithItems block = (BlockWithItems) entry;
         if (!block.getItems().isEmpty()) {
            if (this.isUserProfileBlock(block)) {
               viewType = 3;
            } else if (this.isCompanyProfileBlock(block)) {
               viewType = 4;
            } else if (this.isLinkBlock(block)) {
               viewType = 5;
            } else if (this.isSmallCarouselBanner(block)) {
               viewType = 7;
            } else {
               viewType = this.isLargeCarouselBanner(block) ? 8 : 2;
            }
         } else {
            viewType = this.isSingleBanner(block) ? 6 : 1;
         }
      } else {
         // Any entry that is neither a String nor a BlockWithItems gets -1, which
         // onCreateViewHolder rejects by throwing.
         viewType = -1;
      }

      return viewType;
   }

   /**
    * Has no members and only a private constructor; the static Companion field holds its single
    * instance.
    */
   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Base of the nine holder kinds. Its private constructor lets only the nested classes extend
    * it, and onBindViewHolder tells them apart with instanceof.
    */
   public abstract static class FeedViewHolder extends RecyclerView.ViewHolder {
      private FeedViewHolder(View itemView) {
         super(itemView);
      }

      /**
       * Holds only the binding, because URL banners need neither a tag nor a click callback.
       */
      public static final class BannerViewHolder extends FeedViewHolder {
         private final BannerBinding binding;

         public BannerViewHolder(BannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
         }

         public final BannerBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof BannerViewHolder)) {
               return false;
            }
            // Two banner holders are equal exactly when their bindings are equal. hashCode below
            // uses the same single field, so the two stay consistent.
            return Objects.equals(this.binding, ((BannerViewHolder) other).binding);
         }

         @Override
         public int hashCode() {
            return this.binding.hashCode();
         }

         @Override
         public String toString() {
            return "FeedBannerViewHolder(binding=" + this.binding + ")";
         }
      }

      /**
       * Card for a block with no items. A tap on it reports the whole block.
       */
      public static final class CollapsedViewHolder extends FeedViewHolder {
         private final ItemUserfeedCollapsedBinding binding;
         private final Function1 onBlockClicked;

         public CollapsedViewHolder(ItemUserfeedCollapsedBinding binding, Function1 onBlockClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            // The listener is set once, but it reads the tag at click time, so it always reports
            // whichever block the holder is currently bound to.
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               // The root carries no block tag until the holder is bound, so an early tap is
               // ignored.
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final ItemUserfeedCollapsedBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof CollapsedViewHolder)) {
               return false;
            }
            CollapsedViewHolder holder = (CollapsedViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked);
         }

         @Override
         public int hashCode() {
            // Combines the two fields compared in equals with the usual multiplier 31.
            return this.binding.hashCode() * 31 + this.onBlockClicked.hashCode();
         }

         @Override
         public String toString() {
            return "FeedCollapsedViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ")";
         }
      }

      /**
       * Grid card for company profile blocks. Block taps go through the relay, and item taps are
       * handled inside CompanyBlockAdapter.
       */
      public static final class CompanyViewHolder extends FeedViewHolder {
         private final ItemUserfeedListBinding binding;
         private final Function1 onBlockClicked;
         private final String viewAllTranslation;

         public CompanyViewHolder(ItemUserfeedListBinding binding, Function1 onBlockClicked, String viewAllTranslation) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            this.viewAllTranslation = viewAllTranslation;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textViewAll});
            // The label wording is fixed here. onBindViewHolder only toggles its visibility and
            // color.
            binding.textViewAll.setText(viewAllTranslation);
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final ItemUserfeedListBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof CompanyViewHolder)) {
               return false;
            }
            CompanyViewHolder holder = (CompanyViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked) && Objects.equals(this.viewAllTranslation, holder.viewAllTranslation);
         }

         @Override
         public int hashCode() {
            // viewAllTranslation cannot be null here, because onCreateViewHolder substitutes "View
            // all" before constructing the holder, so this hash does not throw on it.
            return (this.binding.hashCode() * 31 + this.onBlockClicked.hashCode()) * 31 + this.viewAllTranslation.hashCode();
         }

         @Override
         public String toString() {
            return "FeedCompanyViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ", viewAllTranslation=" + this.viewAllTranslation + ")";
         }
      }

      /**
       * Card with a header and three fixed item rows. It reports header taps as block taps and row
       * taps as item taps.
       */
      public static final class ExpandedViewHolder extends FeedViewHolder {
         private final UserfeedExpandedBinding binding;
         private final Function1 onBlockClicked;
         private final Function1 onBlockItemClicked;
         private final String viewAllTranslation;

         public ExpandedViewHolder(UserfeedExpandedBinding binding, Function1 onBlockClicked, Function1 onBlockItemClicked, String viewAllTranslation) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            this.onBlockItemClicked = onBlockItemClicked;
            this.viewAllTranslation = viewAllTranslation;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textViewAll});
            binding.textViewAll.setText(viewAllTranslation);
            // Only the row typefaces are set here. Row contents are filled in on each bind by
            // bindBlockItem.
            this.bindExpandedSection(binding.expandedSection1);
            this.bindExpandedSection(binding.expandedSection2);
            this.bindExpandedSection(binding.expandedSection3);
            // The block itself is tagged on the card root, not on the clicked header
            binding.blockTitleContainer.setOnClickListener(view -> {
               Object tag = this.binding.getRoot().getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
            // One listener serves all three rows. It reads the item tag that bindBlockItem stored
            // on the row, so tapping a row with no item does nothing.
            View.OnClickListener itemClickListener = view -> {
               Object tag = view.getTag(R.id.block_item_tag_id);
               BlockItem item = tag instanceof BlockItem ? (BlockItem) tag : null;
               if (item == null) {
                  return;
               }

               this.onBlockItemClicked.invoke(item);
            };
            binding.expandedSection1.getRoot().setOnClickListener(itemClickListener);
            binding.expandedSection2.getRoot().setOnClickListener(itemClickListener);
            binding.expandedSection3.getRoot().setOnClickListener(itemClickListener);
         }

         /**
          * Title text gets the bold face. Subtitle, location and description get the regular face.
          */
         private final void bindExpandedSection(EventItemBinding section) {
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{section.textTitle});
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoRegular(), new TextView[]{section.textSubtitle, section.textLocation, section.textDescription});
         }

         public final UserfeedExpandedBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof ExpandedViewHolder)) {
               return false;
            }
            ExpandedViewHolder holder = (ExpandedViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked) && Objects.equals(this.onBlockItemClicked, holder.onBlockItemClicked) && Objects.equals(this.viewAllTranslation, holder.viewAllTranslation);
         }

         @Override
         public int hashCode() {
            // Folds the four fields compared in equals, in the same order, with the multiplier 31.
            return ((this.binding.hashCode() * 31 + this.onBlockClicked.hashCode()) * 31 + this.onBlockItemClicked.hashCode()) * 31 + this.viewAllTranslation.hashCode();
         }

         @Override
         public String toString() {
            return "FeedExpandedViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ", onBlockItemClicked=" + this.onBlockItemClicked + ", viewAllTranslation=" + this.viewAllTranslation + ")";
         }
      }

      /**
       * Horizontal list of large banner cards. Root taps report the block, and card taps are
       * handled inside ButtonBlockAdapter.
       */
      public static final class LargeCarouselBannerViewHolder extends FeedViewHolder {
         private final ItemUserfeedLargeBannerListBinding binding;
         private final Function1 onBlockClicked;

         public LargeCarouselBannerViewHolder(ItemUserfeedLargeBannerListBinding binding, Function1 onBlockClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final ItemUserfeedLargeBannerListBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof LargeCarouselBannerViewHolder)) {
               return false;
            }
            LargeCarouselBannerViewHolder holder = (LargeCarouselBannerViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked);
         }

         @Override
         public int hashCode() {
            return this.binding.hashCode() * 31 + this.onBlockClicked.hashCode();
         }

         @Override
         public String toString() {
            return "FeedLargeCarouselBannerViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ")";
         }
      }

      public static final class LinksViewHolder extends FeedViewHolder {
         private final ItemUserfeedListBinding binding;

         /**
          * Link rows never show the view-all label. They have no block listener, and each link
          * cell reports its own tap.
          */
         public LinksViewHolder(ItemUserfeedListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            binding.textViewAll.setVisibility(View.GONE);
            // The padding correction is applied only on the left and right of the inner list,
            // leaving the top and bottom at zero.
            int padding = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.userfeed_link_padding_correction);
            binding.recyclerView.setPadding(padding, 0, padding, 0);
         }

         public final ItemUserfeedListBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof LinksViewHolder)) {
               return false;
            }
            return Objects.equals(this.binding, ((LinksViewHolder) other).binding);
         }

         @Override
         public int hashCode() {
            return this.binding.hashCode();
         }

         @Override
         public String toString() {
            return "FeedLinksViewHolder(binding=" + this.binding + ")";
         }
      }

      /**
       * Horizontal list of user profile cards. The root reports the block, and each card reports
       * its item through BlockItemAdapter.
       */
      public static final class ProfileViewHolder extends FeedViewHolder {
         private final ItemUserfeedListBinding binding;
         private final Function1 onBlockClicked;
         private final String viewAllTranslation;

         public ProfileViewHolder(ItemUserfeedListBinding binding, Function1 onBlockClicked, String viewAllTranslation) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            this.viewAllTranslation = viewAllTranslation;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textViewAll});
            // Set once here; onBindViewHolder decides per block whether the label is visible.
            binding.textViewAll.setText(viewAllTranslation);
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final ItemUserfeedListBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof ProfileViewHolder)) {
               return false;
            }
            ProfileViewHolder holder = (ProfileViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked) && Objects.equals(this.viewAllTranslation, holder.viewAllTranslation);
         }

         @Override
         public int hashCode() {
            return (this.binding.hashCode() * 31 + this.onBlockClicked.hashCode()) * 31 + this.viewAllTranslation.hashCode();
         }

         @Override
         public String toString() {
            return "FeedProfileViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ", viewAllTranslation=" + this.viewAllTranslation + ")";
         }
      }

      /**
       * Horizontal list of small banner cards. The same tag-reading listener reports the bound
       * block when the root is tapped.
       */
      public static final class SmallCarouselBannerViewHolder extends FeedViewHolder {
         private final SmallBannerListItemBinding binding;
         private final Function1 onBlockClicked;

         public SmallCarouselBannerViewHolder(SmallBannerListItemBinding binding, Function1 onBlockClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.textTitle});
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final SmallBannerListItemBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof SmallCarouselBannerViewHolder)) {
               return false;
            }
            SmallCarouselBannerViewHolder holder = (SmallCarouselBannerViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked);
         }

         @Override
         public int hashCode() {
            return this.binding.hashCode() * 31 + this.onBlockClicked.hashCode();
         }

         @Override
         public String toString() {
            return "FeedSmallCarouselBannerViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ")";
         }
      }

      /**
       * Single banner with a title and picture. A tap reports the block through the relay, using
       * the tag set during bind.
       */
      public static final class StaticBannerViewHolder extends FeedViewHolder {
         private final StaticBannerItemBinding binding;
         private final Function1 onBlockClicked;

         public StaticBannerViewHolder(StaticBannerItemBinding binding, Function1 onBlockClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onBlockClicked = onBlockClicked;
            TypefaceExtensions.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.title});
            binding.getRoot().setOnClickListener(view -> {
               Object tag = view.getTag(R.id.block_tag_id);
               BlockWithItems block = tag instanceof BlockWithItems ? (BlockWithItems) tag : null;
               if (block == null) {
                  return;
               }

               this.onBlockClicked.invoke(block);
            });
         }

         public final StaticBannerItemBinding getBinding() {
            return this.binding;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof StaticBannerViewHolder)) {
               return false;
            }
            StaticBannerViewHolder holder = (StaticBannerViewHolder) other;
            return Objects.equals(this.binding, holder.binding) && Objects.equals(this.onBlockClicked, holder.onBlockClicked);
         }

         @Override
         public int hashCode() {
            return this.binding.hashCode() * 31 + this.onBlockClicked.hashCode();
         }

         @Override
         public String toString() {
            return "FeedStaticBannerViewHolder(binding=" + this.binding + ", onBlockClicked=" + this.onBlockClicked + ")";
         }
      }
   }
}
