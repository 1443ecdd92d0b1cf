package app.meeting

import at.intros.api.models.ScheduleItem
import at.intros.api.models.meeting.MeetingStatus
import app.agenda.filter.MeetingFilter
import app.login2.UserRepository
import java.util.TimeZone

class MeetingListViewModel2(
    private val userRepository: UserRepository,
    private val meetingFilterUseCase: MeetingFilter,
    private val meetingRepository: MeetingApi
) : MeetingSyncHelper {
    /**
     * Result of the last successful sync, which filterByTitle searches. It is replaced as a whole
     * on success and left untouched on error.
     */
    private val allMeetings = arrayListOf<ScheduleItem>()

    /**
     * Filters and sorts the incoming list of meetings based on the user ID.
     * Previous, current, and future meetings are kept separate and sorted accordingly.
     *
     * @param it List of ScheduleItem objects representing the meetings to be filtered and sorted.
     * @param userId Long object representing the user ID for filtering.
     * @return List of filtered and sorted ScheduleItem objects.
     */
    private fun filterAndSort(it: List<ScheduleItem>, userId: Long?): List<ScheduleItem> {
        val meetings = it.filter { s -> s.matchesUser(userId) }.sortedWith(MeetingStartComparator())

        // keep past, present and future meetings at correct position: past - now - future
        return arrayListOf<ScheduleItem>().apply {
            // An item matching none of the three predicates is dropped. An item both in the future
            // and happening now goes only in the middle group.
            addAll(meetings.filter { n -> n.isInPast() })
            addAll(meetings.filter { n -> n.isHappeningNow() })
            addAll(meetings.filter { n -> n.isInFuture() && !n.isHappeningNow() })
        }
    }

    private fun ScheduleItem.matchesUser(userId: Long?): Boolean {
        return isActive() && isAttendee(userId)
    }

    /**
     * Items that are not declined, or that have no attendee list, always pass. Declined ones pass
     * only if userId's string form is among the attendee thingIds. A null userId is compared as
     * "null".
     */
    private fun ScheduleItem.isAttendee(userId: Long?): Boolean {
        val attendees = this.attendees
        val isDeclined = this.status.equals(MeetingStatus.MEETING_DECLINED.value, ignoreCase = true)
        val isAttendee = when {
            attendees != null && isDeclined -> attendees.map { it.thingId }.contains(userId.toString())
            else -> true
        }
        return isAttendee
    }

    private fun ScheduleItem.isActive() = !this.status.equals(MeetingStatus.MEETING_DECLINED.value, ignoreCase = true) &&
            !this.type.equals(TYPE_TEAM_BLOCKED, ignoreCase = true) &&
            !this.type.equals(TYPE_BLOCKED, ignoreCase = true)


    private class MeetingStartComparator : Comparator<ScheduleItem> {
        override fun compare(m1: ScheduleItem, m2: ScheduleItem): Int {
            // compareValues places a null start before any value. sortedWith is stable, so equal
            // starts keep their incoming order.
            return compareValues(m1.dateStartSec, m2.dateStartSec)
        }
    }

    override fun getSyncState() = meetingFilterUseCase.getSelectionCount()

    override fun resetSync() = meetingFilterUseCase.clearSelections()

    override suspend fun syncMeetings(success: (List<ScheduleItem>) -> Unit, onError: () -> Unit) {
        // Requested with the device's default zone id, e.g. "Europe/Vienna".
        var items = meetingRepository.fetchMeetingById(TimeZone.getDefault().id)
        // An empty result is treated as an error, like null, so the cached list stays as it was.
        if (items.isNullOrEmpty()) {
            onError()
        } else {
            allMeetings.clear()
            val currentUser = userRepository.getUser()
            allMeetings.addAll(filterAndSort(items, currentUser?.id))
            meetingFilterUseCase.setMeetings(allMeetings)
            success(meetingFilterUseCase.filterMeetings(allMeetings))
        }
    }

    fun filterByTitle(text: String, onMeetingsSuccess: (List<ScheduleItem>) -> Unit) {
        // An empty text matches every item with a non-null title. Items with a null title never
        // match.
        onMeetingsSuccess(allMeetings.filter { it.title?.contains(text, ignoreCase = true) == true })
    }

    override fun createSyncTask(term: String, param: (List<ScheduleItem>) -> Unit) {
        filterByTitle(term, param)
    }

    companion object {
        private const val TYPE_TEAM_BLOCKED = "team_blocked"
        private const val TYPE_BLOCKED = "blocked"
    }

}
