/*
 * Enumerates the meeting states, each paired with the lowercase string the API uses for it.
 * getValue returns that string, and getEntries returns every constant in declaration order, built
 * once from values().
 */
package at.intros.api.models.meeting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeetingStatus {
    MEETING_ACCEPTED("accepted"),

    MEETING_CONFIRMED("confirmed"),

    MEETING_PENDING("pending"),

    MEETING_DECLINED("declined"),

    MEETING_SCHEDULED("scheduled"),

    MEETING_PENDING_THEM("pending_them"),

    MEETING_PENDING_ME("pending_me"),

    /**
     * Its string holds a space where the other multi-word values use an underscore.
     */
    AWAITING_RESPONSE("awaiting response"),

    MEETING_ENDED("ended");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MeetingStatus(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
