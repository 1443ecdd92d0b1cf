/*
 * Turns a list of userfeed items into a flat list of BlockWithItems sections for the database
 * layer. buildSections makes two independent passes over the input. The first pass emits one
 * section per item whose content type matches no TileType, plus banners with the single group
 * style. The second pass groups profile, carousel-style banner and link items by row order,
 * concatenating the rows of every item that shares a row. toBlockItem copies an item's fields into
 * BlockData and gets its rows from toItemList, which uses toAgendaItem per list entry or
 * toProfileItem for one summary row; toLinkItem turns a whole link block into one row.
 */
package app.mapping;

import at.intros.api.models.Attendee;
import at.intros.api.models.container.AgendaFilter;
import at.intros.api.models.userfeed.ObnoRel;
import at.intros.api.models.userfeed.UserfeedItem;
import at.intros.api.models.userfeed.UserfeedListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.userfeed.AgendaFilterData;
import com.zenredor.database.entity.userfeed.BlockData;
import com.zenredor.database.entity.userfeed.BlockItem;
import com.zenredor.database.entity.userfeed.BlockWithItems;

public abstract class UserfeedSections {
    /**
     * True when some TileType's type string equals the argument exactly. Case matters here,
     * unlike the banner and group style checks in buildSections, so a value that differs from
     * every type only in case counts as unknown and is kept by the first pass.
     */
    private static final boolean isKnownContentType(String contentType) {
        TileType[] types = TileType.values();
        int length = types.length;
        boolean known = false;
        int i = 0;
        // Scans the values in declaration order and returns on the first exact match; the known
        // flag stays false, so running off the end of the array yields false.
        while (true) {
            TileType type;
            if (i < length) {
                type = types[i];
                if (!Intrinsics.areEqual(type.getType(), contentType)) {
                    i++;
                    continue;
                }
            } else {
                type = null;
            }
            return type != null ? true : known;
        }
    }

    public static final List buildSections(List list, long parentBlockId, boolean useDefaultTimeZone, long userId) {
        Iterable iterable = (Iterable) list;
        // Unknown content types and single banners are shown as they are
        Collection collection = new ArrayList<>();
        Iterator iterator = iterable.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // keep and block are reset on every iteration, so an item rejected below leaves block
            // null and adds nothing to the collection.
            boolean keep = true;
            BlockWithItems block = null;
            if (!hasNext) {
                break;
            }
            UserfeedItem item = (UserfeedItem) iterator.next();
            // An item is kept when its type is unknown, or when it is a banner whose group style
            // is single, both compared ignoring case. Example: a banner with style Single is kept,
            // a banner with style small_carousel is dropped here and picked up by the second pass,
            // and any other known type is dropped here.
            if (isKnownContentType(item.getContentType())
                    && (!StringsKt.equals(item.getContentType(), "banner", true)
                            || !StringsKt.equals(item.getGroupStyle(), "single", true))) {
                keep = false;
            }
            if (!keep) {
                item = null;
            }
            if (item != null) {
                // Mask 8 forces singleItem to false, so this section's rows come from toAgendaItem
                // over the item's list entries.
                block = toBlockItem$default(item, parentBlockId, useDefaultTimeZone, userId, false, 8, null);
            }
            if (block != null) {
                collection.add(block);
            }
        }
        // Profiles, carousels and links are merged per row order
        HashMap hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap<>();
        HashMap hashMap3 = new HashMap<>();
        // The second pass rereads the whole input. Items that fromType maps to no TileType are
        // skipped, as are known types other than the three handled in the switch.
        for (UserfeedItem item : (Iterable<UserfeedItem>) iterable) {
            TileType type = TileType.Companion.fromType(item.getContentType());
            if (type == null) {
                continue;
            }
            switch (type) {
                case PROFILE: {
                    BlockWithItems block = toBlockItem$default(item, parentBlockId, useDefaultTimeZone, userId, false, 8, null);
                    // When merging, the newest block's BlockData replaces the stored header and
                    // the stored rows come first. Example: two profiles in row 3 with rows [a] and
                    // then [b] end as one section with the second profile's header and rows [a,
                    // b].
                    int rowOrder = block.getBlock().getRowOrder();
                    BlockWithItems existing = (BlockWithItems) hashMap.getOrDefault(rowOrder, null);
                    if (existing != null) {
                        block = block.copy(block.getBlock(),
                                CollectionsKt.plus((Collection) existing.getItems(), (Iterable) block.getItems()));
                    }
                    hashMap.put(rowOrder, block);
                    break;
                }
                case BANNER: {
                    // Only small_carousel and large_carousel styles, in any case, are grouped.
                    // Other banner styles, single included, add nothing in this pass; single
                    // banners were already emitted by the first pass.
                    if (!StringsKt.equals(item.getGroupStyle(), "small_carousel", true)
                            && !StringsKt.equals(item.getGroupStyle(), "large_carousel", true)) {
                        break;
                    }
                    // singleItem true makes each carousel banner contribute exactly one row, built
                    // by toProfileItem from its first list entry.
                    BlockWithItems block = toBlockItem(item, parentBlockId, useDefaultTimeZone, userId, true);
                    int rowOrder = block.getBlock().getRowOrder();
                    BlockWithItems existing = (BlockWithItems) hashMap2.getOrDefault(rowOrder, null);
                    if (existing != null) {
                        block = block.copy(block.getBlock(),
                                CollectionsKt.plus((Collection) existing.getItems(), (Iterable) block.getItems()));
                    }
                    hashMap2.put(rowOrder, block);
                    break;
                }
                case LINK: {
                    BlockWithItems block = toBlockItem$default(item, parentBlockId, useDefaultTimeZone, userId, false, 8, null);
                    int rowOrder = block.getBlock().getRowOrder();
                    BlockWithItems existing = (BlockWithItems) hashMap3.getOrDefault(rowOrder, null);
                    // Each link block becomes one row via toLinkItem instead of its own list
                    // entries. The id passed is the block's own id for the first link in a row;
                    // otherwise it is the id of the block stored last for that row. Example: links
                    // 10, 11 and 12 in one row give rows with passed ids 10, 10 and 11, under
                    // block 12's header.
                    BlockWithItems merged = existing == null
                            ? block.copy(block.getBlock(),
                                    CollectionsKt.listOf(toLinkItem(block, block.getBlock().getBlockId())))
                            : block.copy(block.getBlock(),
                                    CollectionsKt.plus((Collection) existing.getItems(),
                                            toLinkItem(block, existing.getBlock().getBlockId())));
                    hashMap3.put(rowOrder, merged);
                    break;
                }
                default:
                    break;
            }
        }
        // Unknown and single items come first in input order, then profile, carousel and link
        // groups. Within each map the order is HashMap iteration over the integer row keys, not
        // insertion or row order.
        List sections = CollectionsKt.toMutableList(collection);
        sections.addAll(hashMap.values());
        sections.addAll(hashMap2.values());
        sections.addAll(hashMap3.values());
        return sections;
    }

    /**
     * Copies the item's header fields into BlockData in constructor order. showSummaryCount
     * becomes true only when it equals a boxed 1, so null or any other value gives false. A
     * missing agenda filter yields AgendaFilterData holding four null lists, not a null filter.
     * Rows come from toItemList, which receives both the item's list entries and the item itself.
     */
    private static final BlockWithItems toBlockItem(final UserfeedItem userfeedItem, final long parentBlockId, final boolean useDefaultTimeZone, final long userId, boolean singleItem) {
        return new BlockWithItems(new BlockData(userfeedItem.getBlockId(), parentBlockId, userfeedItem.getTitle(), userfeedItem.getSubtitle(), userfeedItem.getDescription(), userfeedItem.getButtonText(), userfeedItem.getThumbnailUrl(), userfeedItem.getPictureUrl(), userfeedItem.getMobilePictureUrl(), userfeedItem.getVideoUrl(), userfeedItem.getBlockColor(), userfeedItem.getBlockBackgroundColor(), userfeedItem.getButtonColor(), userfeedItem.getButtonTextColor(), userfeedItem.getTitleTextColor(), userfeedItem.getSubtitleTextColor(), userfeedItem.getDescriptionTextColor(), userfeedItem.getIconColor(), userfeedItem.getNoDataDisplay(), userfeedItem.getErrorDataDisplay(), userfeedItem.getContentType(), userfeedItem.getContentContext(), userfeedItem.getPrimaryAction(), userfeedItem.getSecondaryAction(), userfeedItem.getQuickAction(), userfeedItem.getQuickActionIcon(), Intrinsics.areEqual((Object) userfeedItem.getShowSummaryCount(), (Object) 1), userfeedItem.getRefreshInterval(), userfeedItem.getSponsorLevel(), userfeedItem.getNativeListUrl(), userfeedItem.getDisplayStyle(), userfeedItem.getGroupStyle(), userfeedItem.getColumnOrder(), userfeedItem.getRowOrder(), userfeedItem.getPageOrder(), userfeedItem.getUrl(), userfeedItem.getScanId(), userfeedItem.getDateFormat(), userfeedItem.getDateFormat(), new AgendaFilterData((userfeedItem.getAgendaFilter() != null) ? userfeedItem.getAgendaFilter().getDate() : null, (userfeedItem.getAgendaFilter() != null) ? userfeedItem.getAgendaFilter().getTrack() : null, (userfeedItem.getAgendaFilter() != null) ? userfeedItem.getAgendaFilter().getStage() : null, (userfeedItem.getAgendaFilter() != null) ? userfeedItem.getAgendaFilter().getTag() : null)), toItemList(userfeedItem.getItems(), userfeedItem, singleItem, useDefaultTimeZone, userId));
    }

    /**
     * Bit 8 of mask selects the default for singleItem, which is false. Every call in this class
     * passes 8, so the singleItem argument is ignored there, as is marker.
     */
    static BlockWithItems toBlockItem$default(UserfeedItem userfeedItem, long parentBlockId, boolean useDefaultTimeZone, long userId, boolean singleItem, int mask, Object marker) {
        return toBlockItem(userfeedItem, parentBlockId, useDefaultTimeZone, userId, (mask & 8) != 0 ? false : singleItem);
    }

    /**
     * Builds one row describing the whole item. Header fields come from the item itself, while
     * per-entry fields (name, type id, promotion, quick actions, status, ids, location, attendees,
     * timezone) come from its first list entry. The second constructor argument is the item's
     * block id and the third its page order, with a null page order giving 0.
     */
    private static final BlockItem toProfileItem(final UserfeedItem userfeedItem, final long userId) {
        final long blockId = userfeedItem.getBlockId();
        final Integer pageOrder = userfeedItem.getPageOrder();
        long thingId = 0L;
        final long pageOrderValue = (pageOrder != null) ? pageOrder.intValue() : 0L;
        // Each value is taken from the first list entry; an empty list counts as missing
        UserfeedListItem first;
        List<UserfeedListItem> items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String name;
        // get(0) cannot fail here because an empty list was turned into null above. A null first
        // element also makes the value null.
        if (items != null && (first = items.get(0)) != null) {
            name = first.getName();
        } else {
            name = null;
        }
        final String description = userfeedItem.getDescription();
        final String thumbnailUrl = userfeedItem.getThumbnailUrl();
        final String pictureUrl = userfeedItem.getPictureUrl();
        final String mobilePictureUrl = userfeedItem.getMobilePictureUrl();
        // The list is fetched and checked again for each field, so every field follows the same
        // null-or-empty rule on its own.
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        Integer typeId;
        if (items != null && (first = items.get(0)) != null) {
            typeId = first.getTypeId();
        } else {
            typeId = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        Integer promoted;
        if (items != null && (first = items.get(0)) != null) {
            promoted = first.getPromoted();
        } else {
            promoted = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String promotionLevel;
        if (items != null && (first = items.get(0)) != null) {
            promotionLevel = first.getPromotionLevel();
        } else {
            promotionLevel = null;
        }
        final String contentType = userfeedItem.getContentType();
        final String contentContext = userfeedItem.getContentContext();
        final String primaryAction = userfeedItem.getPrimaryAction();
        final String secondaryAction = userfeedItem.getSecondaryAction();
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String itemQuickAction;
        if (items != null && (first = items.get(0)) != null) {
            itemQuickAction = first.getItemQuickAction();
        } else {
            itemQuickAction = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String itemQuickActionIcon;
        if (items != null && (first = items.get(0)) != null) {
            itemQuickActionIcon = first.getItemQuickActionIcon();
        } else {
            itemQuickActionIcon = null;
        }
        final String title = userfeedItem.getTitle();
        // contentType and type both carry the item's content type.
        final String type = userfeedItem.getContentType();
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String status;
        if (items != null && (first = items.get(0)) != null) {
            status = first.getStatus();
        } else {
            status = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String meetingStatus;
        if (items != null && (first = items.get(0)) != null) {
            meetingStatus = first.getMeetingStatus();
        } else {
            meetingStatus = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        // thingId keeps its 0 default when the list is missing or empty, its first element is
        // null, or the entry has no thing id.
        if (items != null) {
            first = items.get(0);
            if (first != null) {
                final Long firstThingId = first.getThingId();
                if (firstThingId != null) {
                    thingId = firstThingId;
                }
            }
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String requestorId;
        if (items != null && (first = items.get(0)) != null) {
            requestorId = first.getRequestorId();
        } else {
            requestorId = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String requestor;
        if (items != null && (first = items.get(0)) != null) {
            requestor = first.getRequestor();
        } else {
            requestor = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String recipientId;
        if (items != null && (first = items.get(0)) != null) {
            recipientId = first.getRecipientId();
        } else {
            recipientId = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String recipient;
        if (items != null && (first = items.get(0)) != null) {
            recipient = first.getRecipient();
        } else {
            recipient = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String firstRequestorId;
        Boolean isRequestor;
        // isRequestor compares the entry's requestor id with userId written as a decimal string.
        // With userId 42 only "42" gives true, "042" gives false, and a missing requestor id gives
        // null rather than false.
        if (items != null && (first = items.get(0)) != null && (firstRequestorId = first.getRequestorId()) != null) {
            isRequestor = firstRequestorId.equals(String.valueOf(userId));
        } else {
            isRequestor = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String location;
        if (items != null && (first = items.get(0)) != null) {
            location = first.getLocation();
        } else {
            location = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String locationName;
        if (items != null && (first = items.get(0)) != null) {
            locationName = first.getLocationName();
        } else {
            locationName = null;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        List<Attendee> attendees;
        int size;
        // Only the attendee count is kept; a missing list, first entry or attendee list counts as
        // 0.
        if (items != null && (first = items.get(0)) != null && (attendees = first.getAttendees()) != null) {
            size = attendees.size();
        } else {
            size = 0;
        }
        items = userfeedItem.getItems();
        if (items == null || items.isEmpty()) {
            items = null;
        }
        String timezone;
        if (items != null && (first = items.get(0)) != null) {
            timezone = first.getTimezone();
        } else {
            timezone = null;
        }
        final String blockColor = userfeedItem.getBlockColor();
        final String url = userfeedItem.getUrl();
        final String nativeListUrl = userfeedItem.getNativeListUrl();
        final String scanId = userfeedItem.getScanId();
        final String buttonText = userfeedItem.getButtonText();
        final String buttonTextColor = userfeedItem.getButtonTextColor();
        final String description2 = userfeedItem.getDescription();
        final String descriptionTextColor = userfeedItem.getDescriptionTextColor();
        final String groupStyle = userfeedItem.getGroupStyle();
        // Each of the four agenda filter lists is read separately and is null when the item has no
        // filter.
        final AgendaFilter agendaFilter = userfeedItem.getAgendaFilter();
        List date;
        if (agendaFilter != null) {
            date = agendaFilter.getDate();
        } else {
            date = null;
        }
        final AgendaFilter agendaFilter2 = userfeedItem.getAgendaFilter();
        List track;
        if (agendaFilter2 != null) {
            track = agendaFilter2.getTrack();
        } else {
            track = null;
        }
        final AgendaFilter agendaFilter3 = userfeedItem.getAgendaFilter();
        List stage;
        if (agendaFilter3 != null) {
            stage = agendaFilter3.getStage();
        } else {
            stage = null;
        }
        final AgendaFilter agendaFilter4 = userfeedItem.getAgendaFilter();
        List<String> tag;
        if (agendaFilter4 != null) {
            tag = agendaFilter4.getTag();
        } else {
            tag = null;
        }
        // Positions left null here, such as the date text and the start and end times, are filled
        // in this class only by toAgendaItem.
        return new BlockItem(0L, blockId, pageOrderValue, name, description, thumbnailUrl, pictureUrl, mobilePictureUrl, typeId, promoted, promotionLevel, contentType, contentContext, primaryAction, secondaryAction, itemQuickAction, itemQuickActionIcon, title, type, status, meetingStatus, thingId, requestorId, requestor, recipientId, recipient, isRequestor, null, location, locationName, size, null, null, timezone, blockColor, null, url, nativeListUrl, scanId, buttonText, buttonTextColor, description2, descriptionTextColor, groupStyle, new AgendaFilterData(date, track, stage, tag));
    }

    /**
     * singleItem takes precedence over the list and yields exactly one row from toProfileItem,
     * even when items is null or empty. Otherwise each list entry maps to one row in the same
     * order, and a null list gives an empty list. collectionSizeOrDefault presizes the result to
     * the list's size, falling back to 10 for an Iterable that is not a Collection.
     */
    private static final List toItemList(List items, final UserfeedItem userfeedItem, final boolean singleItem, final boolean useDefaultTimeZone, final long userId) {
        if (singleItem) {
            final ArrayList result = new ArrayList<>();
            result.add(toProfileItem(userfeedItem, userId));
            return result;
        }
        if (items != null) {
            final Iterable iterable = (Iterable) items;
            final ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final UserfeedListItem next : (Iterable<UserfeedListItem>) iterable) {
                result.add(toAgendaItem(next, userfeedItem, useDefaultTimeZone, userId));
            }
            return result;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Builds one row from a single list entry. The parent item supplies only the content context,
     * block color and agenda filter.
     */
    private static final BlockItem toAgendaItem(final UserfeedListItem listItem, final UserfeedItem userfeedItem, final boolean useDefaultTimeZone, final long userId) {
        // Both formats are created on each call with the default locale, so month names follow
        // that locale's language. Their time zone is set below before use.
        final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final DateFormat dayFormat = new SimpleDateFormat("(dd MMMM)", Locale.getDefault());
        // Start and end come in seconds
        final Number dateStart = listItem.getDateStart();
        Date date;
        if (dateStart != null) {
            // Multiplying by 1000 converts seconds to milliseconds; for example, 3600 becomes
            // 3,600,000 ms.
            date = new Date(dateStart.longValue() * 1000);
        } else {
            date = null;
        }
        final Number dateEnd = listItem.getDateEnd();
        Date date2;
        if (dateEnd != null) {
            date2 = new Date(dateEnd.longValue() * 1000);
        } else {
            date2 = null;
        }
        String dateText;
        // The text is built only when both start and end exist. The day part comes from the start
        // alone, giving the shape HH:mm - HH:mm (dd MMMM).
        if (date != null && date2 != null) {
            try {
                String zoneId;
                // With useDefaultTimeZone true the entry's timezone is ignored; otherwise a null
                // or empty entry timezone falls back to the JVM default.
                if (!useDefaultTimeZone) {
                    final CharSequence itemTimezone = listItem.getTimezone();
                    if (itemTimezone != null && itemTimezone.length() != 0) {
                        zoneId = listItem.getTimezone();
                    } else {
                        zoneId = TimeZone.getDefault().getID();
                    }
                } else {
                    zoneId = TimeZone.getDefault().getID();
                }
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown
                // entry timezone is formatted in GMT instead of failing.
                timeFormat.setTimeZone(TimeZone.getTimeZone(zoneId));
                dayFormat.setTimeZone(TimeZone.getTimeZone(zoneId));
                dateText = timeFormat.format(date) + " - " + timeFormat.format(date2) + " " + dayFormat.format(date);
            } catch (Throwable e) {
                dateText = null;
            }
        } else {
            dateText = null;
        }
        final ObnoRel obnoRel = listItem.getObnoRel();
        long defaultThingId = 0L;
        long id;
        // The related object's id wins when present. Otherwise the entry's string id is parsed, so
        // "123" gives 123, while null or non-numeric input such as "abc" gives 0.
        if (obnoRel != null) {
            id = obnoRel.getId();
        } else {
            final String rawId = listItem.getId();
            Long parsedId;
            if (rawId != null) {
                parsedId = StringsKt.toLongOrNull(rawId);
            } else {
                parsedId = null;
            }
            id = (parsedId != null) ? parsedId.longValue() : 0L;
        }
        final ObnoRel obnoRel2 = listItem.getObnoRel();
        String name;
        // For name, headline and picture, each non-null value on the related object overrides the
        // entry's own value separately.
        if (obnoRel2 == null || (name = obnoRel2.getName()) == null) {
            name = listItem.getName();
        }
        final ObnoRel obnoRel3 = listItem.getObnoRel();
        String headline;
        if (obnoRel3 == null || (headline = obnoRel3.getHeadline()) == null) {
            headline = listItem.getHeadline();
        }
        final ObnoRel obnoRel4 = listItem.getObnoRel();
        String pictureUrl;
        if (obnoRel4 == null || (pictureUrl = obnoRel4.getPictureUrl()) == null) {
            pictureUrl = listItem.getPictureUrl();
        }
        final Integer typeId = listItem.getTypeId();
        final Integer promoted = listItem.getPromoted();
        final String promotionLevel = listItem.getPromotionLevel();
        final String contentType = listItem.getContentType();
        final String contentContext = userfeedItem.getContentContext();
        final String primaryAction = listItem.getPrimaryAction();
        final String secondaryAction = listItem.getSecondaryAction();
        final String itemQuickAction = listItem.getItemQuickAction();
        final String itemQuickActionIcon = listItem.getItemQuickActionIcon();
        final String title = listItem.getTitle();
        final String type = listItem.getType();
        final String status = listItem.getStatus();
        final String meetingStatus = listItem.getMeetingStatus();
        final Long thingId = listItem.getThingId();
        // A missing thing id becomes 0, the same default toProfileItem uses.
        final long thingIdValue = (thingId != null) ? thingId.longValue() : defaultThingId;
        final String requestorId = listItem.getRequestorId();
        final String requestor = listItem.getRequestor();
        final String recipientId = listItem.getRecipientId();
        final String recipient = listItem.getRecipient();
        final String requestorId2 = listItem.getRequestorId();
        final Boolean isRequestor = (requestorId2 != null) ? Boolean.valueOf(requestorId2.equals(String.valueOf(userId))) : null;
        final String location = listItem.getLocation();
        final String locationName = listItem.getLocationName();
        final List<Attendee> attendees = listItem.getAttendees();
        int size;
        if (attendees != null) {
            size = attendees.size();
        } else {
            size = 0;
        }
        final String timezone = listItem.getTimezone();
        final String color = listItem.getColor();
        final String blockColor = userfeedItem.getBlockColor();
        final AgendaFilter agendaFilter = userfeedItem.getAgendaFilter();
        List date3;
        if (agendaFilter != null) {
            date3 = agendaFilter.getDate();
        } else {
            date3 = null;
        }
        final AgendaFilter agendaFilter2 = userfeedItem.getAgendaFilter();
        List track;
        if (agendaFilter2 != null) {
            track = agendaFilter2.getTrack();
        } else {
            track = null;
        }
        final AgendaFilter agendaFilter3 = userfeedItem.getAgendaFilter();
        List stage;
        if (agendaFilter3 != null) {
            stage = agendaFilter3.getStage();
        } else {
            stage = null;
        }
        final AgendaFilter agendaFilter4 = userfeedItem.getAgendaFilter();
        List<String> tag;
        if (agendaFilter4 != null) {
            tag = agendaFilter4.getTag();
        } else {
            tag = null;
        }
        // Start and end are stored as epoch milliseconds, or null when absent. The second
        // constructor argument is 0 and the third is the id resolved above.
        return new BlockItem(0L, 0L, id, name, headline, null, pictureUrl, null, typeId, promoted, promotionLevel, contentType, contentContext, primaryAction, secondaryAction, itemQuickAction, itemQuickActionIcon, title, type, status, meetingStatus, thingIdValue, requestorId, requestor, recipientId, recipient, isRequestor, dateText, location, locationName, size, date != null ? Long.valueOf(date.getTime()) : null, date2 != null ? Long.valueOf(date2.getTime()) : null, timezone, color, blockColor, null, null, null, null, null, null, null, null, new AgendaFilterData(date3, track, stage, tag));
    }

    /**
     * Collapses a link block into one row. Title, images, primary action, context, url, scan id,
     * native list url and agenda filter are copied from the block's data; the thing id and
     * attendee count are 0, and the rest is null. The caller chooses parentBlockId, which goes in
     * the second constructor argument, with the block's own id in the third.
     */
    private static final BlockItem toLinkItem(final BlockWithItems blockWithItems, final long parentBlockId) {
        final long blockId = blockWithItems.getBlock().getBlockId();
        final String title = blockWithItems.getBlock().getTitle();
        final String thumbnailUrl = blockWithItems.getBlock().getThumbnailUrl();
        final String pictureUrl = blockWithItems.getBlock().getPictureUrl();
        final String primaryAction = blockWithItems.getBlock().getPrimaryAction();
        final String contentContext = blockWithItems.getBlock().getContentContext();
        final String url = blockWithItems.getBlock().getUrl();
        final String scanId = blockWithItems.getBlock().getScanId();
        final String nativeListUrl = blockWithItems.getBlock().getNativeListUrl();
        final AgendaFilterData agendaFilter = blockWithItems.getBlock().getAgendaFilter();
        return new BlockItem(0L, parentBlockId, blockId, null, null, thumbnailUrl, pictureUrl, null, null, null, null, null, contentContext, primaryAction, null, null, null, title, null, null, null, 0L, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, url, nativeListUrl, scanId, null, null, null, null, null, agendaFilter);
    }
}
