/*
 * Orders meetings for one user by a status rank, and then by start time with the latest meeting
 * first within a rank. The rank reads the current clock, so sorting the same list at different
 * moments can give a different order.
 */
package app.meeting;

import at.intros.api.models.meeting.Meeting;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingDateComparator implements Comparator {
    private final long userId;

    public MeetingDateComparator(long userId) {
        this.userId = userId;
    }

    // 1: not pending, 2: pending request from another user, 3: pending and addressed to this user, 4: already ended
    private int getStatusPriority(Meeting meeting) {
        // This check runs first, so an ended meeting ranks last even if it is still pending.
        if (meeting.getDateEndMillis() < System.currentTimeMillis()) {
            return 4;
        } else if (meeting.isPending()) {
            Integer recipientId = meeting.getRecipientId();
            // A null recipient counts as not addressed to this user, and the Integer is widened
            // before it is compared with the long userId.
            boolean isWaiting = recipientId != null && recipientId.intValue() == userId;
            return isWaiting ? 3 : 2;
        }
        return 1;
    }

    // Lower priority first; within the same priority the later start comes first.
    public int compareMeetings(Meeting m1, Meeting m2) {
        Intrinsics.checkNotNullParameter(m1, "m1");
        Intrinsics.checkNotNullParameter(m2, "m2");

        int status1 = getStatusPriority(m1);
        int status2 = getStatusPriority(m2);

        if (status1 == status2) {
            // Example: m1 starts at 1000 and m2 at 2000, so m2 minus m1 is 1000, which is
            // positive. The method returns 1 and the meeting at 2000 sorts first.
            return m2.getDateStartMillis() - m1.getDateStartMillis() < 0 ? -1 :
                    m2.getDateStartMillis() - m1.getDateStartMillis() == 0 ? 0 : 1;
        } else {
            // Only the sign is returned, so ranks 1 and 4 give the same -1 as ranks 1 and 2.
            return status1 - status2 < 0 ? -1 : 1;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareMeetings((Meeting) first, (Meeting) second);
    }
}
