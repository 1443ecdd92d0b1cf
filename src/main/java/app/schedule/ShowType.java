/*
 * Lists the screens or actions a feed element can open, each paired with the string that
 * identifies it. Companion.findByType maps such a string back to its constant. Constant names and
 * strings do not always line up: SHOW_MEETING_PENDING uses "show_meetings_pending" and
 * SHOW_FLOOR_PLAN uses "show_floorplan".
 */
package app.schedule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ShowType {
    SHOW_MATCH("show_match"),
    SHOW_EVENT_AGENDA("show_event_agenda"),
    SHOW_SCHEDULE("show_schedule"),
    SHOW_MEETING_PENDING("show_meetings_pending"),
    SHOW_MEETING_SCHEDULED("show_meetings_scheduled"),
    SHOW_CHAT_LIST("show_chat_list"),
    SHOW_INTERESTED_IN_YOU_LIST("show_interested_in_you_list"),
    SHOW_SKIPPED_LIST("show_skipped_list"),
    SHOW_INTERESTED_LIST("show_interested_list"),
    SHOW_LIST("show_list"),
    SHOW_FLOOR_PLAN("show_floorplan"),
    SHOW_URL("show_url"),
    SHOW_SCANNER("show_scanner"),
    SHOW_SCAN_ID("show_scan_id"),
    SHOW_SCANNED_LIST("show_scanned_list"),
    SHOW_SCANNED_BY_LIST("show_scanned_by_list"),
    SHOW_TICKET_WALLET("show_ticket_wallet");

    private static final EnumEntries<ShowType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * This is the string that findByType compares against. It is distinct for every constant, so a
     * lookup finds at most one match.
     */
    private final String type;

    ShowType(String type) {
        this.type = type;
    }

    public static EnumEntries<ShowType> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * A linear scan in declaration order with an exact, case-sensitive comparison. For
         * example, "show_url" returns SHOW_URL, while "SHOW_URL", any unknown string or null
         * returns null.
         */
        public final ShowType findByType(String type) {
            ShowType[] values = ShowType.values();
            for (ShowType showType : values) {
                if (Intrinsics.areEqual(showType.getType(), type)) {
                    return showType;
                }
            }
            return null;
        }
    }
}
