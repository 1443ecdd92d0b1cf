/*
 * Holds the booking screen's choices and turns them into meeting API calls. The chosen date,
 * timeslot and location are kept as LiveData, and the list indices for date, timeslot and location
 * are kept as plain ints. The location must be set through setMeetingLocation before createMeeting
 * or updateMeeting is called, because both read their location, slot and container ids from it.
 * loadMeeting passes through to the API and falls back to an empty list.
 */
package app.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import at.intros.api.models.Location
import at.intros.api.models.Timeslot
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.postmodels.PostMeeting
import at.intros.api.models.postmodels.PostMeetingReschedule

class MeetingBookingViewModel(private val meetingRepository: MeetingApi) : MeetingRepository {

    private val _meetingDate = MutableLiveData<MeetingDate>()
    private val meetingDate: LiveData<MeetingDate> = _meetingDate

    /**
     * A value of -1 means no date is chosen. The setter turns null into -1, so isDateSelected
     * never matches a real list position after a reset.
     */
    private var selectedDateIndex: Int = -1
    override fun getMeetingList() = meetingRepository.getMeetingsCache()

    override fun setMeetingDate(date: MeetingDate) {
        _meetingDate.value = date
    }

    override fun getMeetingDateLive(): LiveData<MeetingDate> {
        return meetingDate
    }

    private val _meetingTime = MutableLiveData<Timeslot>()
    private val meetingTime: LiveData<Timeslot> = _meetingTime

    override fun getMeetingTimeLive(): LiveData<Timeslot> {
        return meetingTime
    }

    /**
     * Uses the same -1 rule as the date index; setSelectedTimeslotIndex(null) clears the
     * selection.
     */
    private var selectedTimeslotIndex: Int = -1
    override fun setSelectedTimeslotIndex(index: Int?) {
        selectedTimeslotIndex = index ?: -1
    }

    override fun getSelectedDateIndex(): Int {
        return selectedDateIndex
    }

    override fun isLocationSelected(index: Int): Boolean {
        return index == selectedLocationIndex
    }

    override fun isTimeslotSelected(index: Int): Boolean {
        return index == selectedTimeslotIndex
    }

    private var selectedLocationIndex: Int = -1

    override fun setSelectedLocationIndex(index: Int?) {
        selectedLocationIndex = index ?: -1
    }

    /**
     * Holds the selected Location, not a booked meeting. Its containerId, locationId and slotId
     * are copied into both the create and the reschedule payloads.
     */
    private val _bookedMeeting = MutableLiveData<Location>()
    private val bookedMeeting: LiveData<Location> = _bookedMeeting

    override fun getMeetingLocationLive(): LiveData<Location> {
        return bookedMeeting

    }

    /**
     * Posts only when a location, start and end are all present. Otherwise it returns without
     * calling any callback, including finish. The start time is sent both as its own field and as
     * the first element of the [start, end] list.
     */
    override suspend fun createMeeting(
        start: Long?,
        end: Long?,
        note: String?,
        success: ((Any?) -> Unit)?,
        onError: (() -> Unit)?,
        onWait: (() -> Unit)?,
        finish: (() -> Unit)?
    ) {
        // only post once a location and both ends of the slot are known
        if (listOf(bookedMeeting.value, start, end).all { it != null }) {
            // post step data to the API
            val meeting = PostMeeting(
                bookedMeeting.value?.containerId,
                bookedMeeting.value?.locationId,
                start,
                arrayListOf(start!!, end!!),
                bookedMeeting.value?.slotId,
                note
            )

            meetingRepository.postMeeting(
                meeting,
                success,
                onError,
                onWait,
                finish
            )
        }
    }

    override suspend fun updateMeeting(
        meetingId: Int?,
        start: Long?,
        end: Long?,
        note: String?,
        success: ((Any?) -> Unit)?,
        onError: (() -> Unit)?,
        onWait: (() -> Unit)?
    ) {
        // Adds meetingId to the checks, so the toString below never yields "null". Unlike
        // createMeeting, this path has no finish callback.
        if (listOf(bookedMeeting.value, meetingId, start, end).all { it != null }) {
            meetingRepository.postReschedule(
                meetingId.toString(),
                PostMeetingReschedule(
                    bookedMeeting.value?.locationId,
                    bookedMeeting.value?.slotId,
                    note,
                    start,
                    arrayListOf(start!!, end!!),
                    bookedMeeting.value?.containerId
                ),
                success,
                onError,
                onWait
            )
        }
    }

    override fun setMeetingLocation(meetingLocation: Location?) {
        _bookedMeeting.value = meetingLocation
    }

    override fun setSelectedDateIndex(index: Int?) {
        selectedDateIndex = index ?: -1

    }

    override fun getMeetingDate(): MeetingDate? {
        return meetingDate.value
    }

    override fun setTimeslot(timeslot: Timeslot?) {
        _meetingTime.value = timeslot
    }

    override fun isDateSelected(index: Int): Boolean {
        return index == selectedDateIndex
    }

    /**
     * Returns an empty list without a request when id or status is null. The status is sent as
     * text, so 2 becomes "2".
     */
    override suspend fun loadMeeting(id: Long?, status: Int?, details: String?): List<MeetingDate> {
        if (id == null || status == null) {
            return arrayListOf()
        }
        val meetings = meetingRepository.fetchMeetingDetails(id, status.toString(), details)
        return meetings ?: arrayListOf()
    }
}
