/*
 * Static status and type checks on ScheduleItem, where each public method delegates to a private
 * one that holds the actual comparison.
 */
package app.meetings;

import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ScheduleItemStatusKt {
    private static final boolean hasAcceptedStatus(ScheduleItem item) {
        // Status checks ignore case, so "ACCEPTED" matches; both the accepted and the confirmed
        // status count as accepted.
        return StringsKt.equals(item.getStatus(), MeetingStatus.MEETING_ACCEPTED.getValue(), true)
                || StringsKt.equals(item.getStatus(), MeetingStatus.MEETING_CONFIRMED.getValue(), true);
    }

    private static final boolean hasDeclinedStatus(ScheduleItem item) {
        return StringsKt.equals(item.getStatus(), MeetingStatus.MEETING_DECLINED.getValue(), true);
    }

    private static final boolean hasPendingStatus(ScheduleItem item) {
        return StringsKt.equals(item.getStatus(), MeetingStatus.MEETING_PENDING.getValue(), true);
    }

    private static final boolean hasPublicLocationType(ScheduleItem item) {
        // Unlike statuses, location types must match exactly, including case.
        return Intrinsics.areEqual(item.getLocationType(), "public")
                || Intrinsics.areEqual(item.getLocationType(), "public_fallback")
                || Intrinsics.areEqual(item.getLocationType(), "booth");
    }

    private static final boolean isOneToOneMeetingNotDeclined(ScheduleItem item) {
        // Sessions and workshops are never one-to-one; any other item counts unless its status
        // equals the declined value ignoring case, so pending and accepted meetings both return
        // true.
        return item.isSession() || item.isWorkshop()
                ? false
                : !StringsKt.equals(item.getStatus(), MeetingStatus.MEETING_DECLINED.getValue(), true);
    }

    public static final boolean isAccepted(ScheduleItem item) {
        return hasAcceptedStatus(item);
    }

    public static final boolean isDeclined(ScheduleItem item) {
        return hasDeclinedStatus(item);
    }

    public static final boolean isPending(ScheduleItem item) {
        return hasPendingStatus(item);
    }

    public static final boolean isPublicLocation(ScheduleItem item) {
        return hasPublicLocationType(item);
    }

    public static final boolean isOneToOneMeeting(ScheduleItem item) {
        return isOneToOneMeetingNotDeclined(item);
    }
}
