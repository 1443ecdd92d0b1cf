/*
 * Sorts a feed BlockItem into one of four card kinds. Companion.fromItem runs the predicates from
 * ItemTypesKt in a fixed order and falls back to MEETING. getEntries returns a list built once
 * from values().
 */
package app.schedule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.zenredor.database.entity.userfeed.BlockItem;

public enum CardKind {
    THING,
    SESSION,
    MEETING,
    CAROUSEL_BANNER;

    private static final EnumEntries<CardKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntries<CardKind> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Order decides ties: an item that passes both isThing and isSession becomes THING. A null
         * item, or one matching no predicate, becomes MEETING.
         */
        public final CardKind fromItem(BlockItem blockItem) {
            if (blockItem != null && ItemTypesKt.isThing(blockItem)) {
                return CardKind.THING;
            }
            if (blockItem != null && ItemTypesKt.isSession(blockItem)) {
                return CardKind.SESSION;
            }
            return (blockItem == null || !ItemTypesKt.isCarouselBanner(blockItem)) ? CardKind.MEETING : CardKind.CAROUSEL_BANNER;
        }
    }
}
