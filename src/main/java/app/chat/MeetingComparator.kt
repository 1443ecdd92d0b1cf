package app.chat

import at.intros.api.models.meeting.Meeting

/**
 * Orders meetings by start time, earliest first, so the first one is the next meeting.
 */
class MeetingComparator : Comparator<Meeting> {
    override fun compare(m1: Meeting, m2: Meeting): Int {
        return compareValues(m1.dateStartMillis, m2.dateStartMillis)
    }
}
