/*
 * Keeps one cached meeting and coordinates loading, copying and status changes of meetings for the
 * current user. saveMeetingChange looks a meeting up among the user's fetched meetings, caches a
 * copy in `meeting`, then resolves the other participant and builds notification data. loadStatus
 * acts only when its id matches that cached meeting, so saveMeetingChange or getStatusLive has to
 * run first. refreshMeeting filters and sorts the user's meetings on ioCoroutineContext. Every
 * result and error is reported through callbacks rather than return values.
 */
package app.meeting

import app.results.MessageType
import app.connections.ThingRepository
import app.login2.UserRepository
import at.intros.api.models.Attendee
import at.intros.api.models.User
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingStatus
import at.intros.api.models.meeting.MeetingSupplierData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MeetingSync @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val meetingRepository: MeetingApi,
    private val thingRepository: ThingRepository,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : MeetingStatusActions {

    /**
     * Null until saveMeetingChange or getStatusLive sets it; loadStatus compares its id against
     * this cached meeting.
     */
    private var meeting: Meeting? = null

    override suspend fun loadStatus(
        meetingId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val currentUserId = userRepository.getUser()?.id
        // A null meetingId returns at once, and neither callback fires.
        val meetingIdString = meetingId?.toString() ?: return

        // An id that differs from the cached meeting also ends the call without a callback. The
        // flag passed on is true when the current user is the recipient: user 7 with recipientId 7
        // gives true.
        if (meetingId == meeting?.meetingId) {
            meetingRepository.updateMeetingStatus(
                meetingIdString,
                currentUserId == meeting?.recipientId?.toLong(),
                onSuccess,
                onError
            )
        }
    }

    override suspend fun applyStatus(
        meeting: Meeting,
        onUser: (user: User, isWorkshop: Boolean) -> Unit,
        onError: () -> Unit,
        onNetworkError: () -> Unit
    ) {
        val currentUserId = userRepository.getUser()?.id
        // Picks the participant who is not the current user. With requestor 3 and recipient 9,
        // user 3 gets 9, while user 9 or anyone else gets 3. If the chosen id is null, the method
        // returns without calling any callback.
        val otherUserId = if (meeting.recipientId != null && currentUserId == meeting.requestorId?.toLong()) {
            meeting.recipientId
        } else {
            meeting.requestorId
        } ?: return
        // Only ERROR and ERROR_NETWORK are forwarded; other statuses from the status callback are
        // ignored.
        val optionResult = thingRepository.getThing(thingId = otherUserId.toLong()) { status, _ ->
            when (status) {
                MessageType.ERROR -> onError()
                MessageType.ERROR_NETWORK -> onNetworkError()
                else -> {
                }
            }
        }
        // onUser runs only when getThing returns a user. Errors arrive only through the status
        // callback.
        optionResult?.let {
            onUser(it, meeting.isWorkshop)
        }
    }

    /**
     * Copies every field unchanged except attendees, which get the new status. The cached
     * `meeting` field is not touched here.
     */
    override fun updateStatus(
        thingId: Long,
        meeting: Meeting,
        meetingStatus: MeetingStatus
    ): Meeting = Meeting(
        meetingId = meeting.meetingId,
        location = meeting.location,
        externalLocationId = meeting.externalLocationId,
        organizerId = meeting.organizerId,
        dateStart = meeting.dateStart,
        dateEnd = meeting.dateEnd,
        timezone = meeting.timezone,
        status = meeting.status,
        message = meeting.message,
        type = meeting.type,
        lockStatus = meeting.lockStatus,
        attendees = updateAttendeeStatus(
            meeting.attendees,
            thingId,
            meetingStatus
        ),
        requestorId = meeting.requestorId,
        requestor = meeting.requestor,
        recipientId = meeting.recipientId,
        recipient = meeting.recipient,
        needReschedule = meeting.needReschedule,
        isOrganizerInt = meeting.isOrganizerInt,
        isArrangedInt = meeting.isArrangedInt,
    )

    override suspend fun saveMeetingChange(
        meetingId: String?,
        onMeetingCopy: (copy: Meeting) -> Unit,
        onNotFound: () -> Unit,
        onUser: (user: User, isWorkshop: Boolean) -> Unit,
        onError: () -> Unit,
        onNetworkError: () -> Unit,
        onNotify: (supplierData: MeetingSupplierData) -> Unit
    ) {
        if (meetingId == null) {
            onNotFound()
            return
        }
        // toInt throws NumberFormatException on a non-numeric id, before any callback runs.
        val foundMeeting = findMeeting(meetingId.toInt())
        if (foundMeeting == null) {
            onNotFound()
            return
        }

        val currentUserId = userRepository.getUser()?.id
        // The cache is set before the callbacks run, so a loadStatus issued from one of them
        // already sees this copy. onMeetingCopy fires first, then applyStatus and notifyAttendees
        // in turn.
        val copy = copyMeeting(foundMeeting, currentUserId)
        meeting = copy

        onMeetingCopy(copy)
        applyStatus(copy, onUser, onError, onNetworkError)
        notifyAttendees(copy, onNotify)
    }

    /**
     * A null argument leaves the cache as it is and returns null; otherwise it replaces the cache
     * and returns Unit.
     */
    override fun getStatusLive(
        meeting: Meeting?
    ): Unit? = meeting?.let { this.meeting = it }

    override suspend fun refreshMeeting(
        userId: Long,
        onResult: (List<Meeting>) -> Unit,
        onMessage: (String) -> Unit
    ) {
        val sorted = withContext(ioCoroutineContext) {
        val value = meetingRepository.fetchMeetingsByUser(userId, onMessage)
        // Keeps meetings that are not declined and are either accepted or still upcoming, so a
        // past meeting stays only when it was accepted.
        val list = value?.filter { !it.isDeclined && (it.isAccepted || it.isUpcoming) }

        // A null or empty list, or a missing user id, yields null, and the method then returns
        // without calling onResult.
        if (list.isNullOrEmpty()) {
            return@withContext null
        }

        val currentUserId = userRepository.getUser()?.id ?: return@withContext null

        // Sorted by MeetingDateComparator, which receives the current user id.
        list.sortedWith(MeetingDateComparator(currentUserId))
        } ?: return
        // Called back on the caller's context, where the view models set their live data.
        onResult(sorted)
    }

    /**
     * Fetches every meeting of the current user and takes the first one with a matching id.
     * Messages from the fetch are dropped, and a null result leads saveMeetingChange to
     * onNotFound.
     */
    private suspend fun findMeeting(meetingId: Int): Meeting? {
        val currentUser = userRepository.getUser() ?: return null
        // Both the user id and the thing id have to be known
        currentUser.id ?: return null
        val currentUserId = currentUser.id ?: return null
        val meetings = meetingRepository.fetchMeetingsByUser(currentUserId) {}
        return meetings?.firstOrNull { it.meetingId == meetingId }
    }

    /**
     * The first path uses the first relation of the organizer's first relationship and finds the
     * attendee whose thingId equals that relation's toThingId. It sends that attendee, the first
     * attendee, and everyone except that attendee and the organizer, then returns. Errors from
     * getThing are ignored.
     */
    private suspend fun notifyAttendees(
        meeting: Meeting,
        onNotify: (supplierData: MeetingSupplierData) -> Unit
    ) {
        val organizerId = meeting.organizerId
        if (organizerId != null) {
            val organizer = thingRepository.getThing(thingId = organizerId.toLong()) { _, _ -> }
            val relationship =
                organizer?.relationships?.takeIf { it.isNotEmpty() }?.firstOrNull()?.relations?.takeIf { it.isNotEmpty() }?.firstOrNull()
            if (relationship != null) {
                val attendee =
                    meeting.attendees?.takeIf { it.isNotEmpty() }
                        ?.find { it.thingId == relationship.toThingId.toString() }
                val attendees = meeting.attendees
                if (attendees != null && attendee != null) {
                    onNotify(
                        MeetingSupplierData(
                            meeting.isWorkshop,
                            attendee,
                            attendees.first(),
                            attendees.filter { it.thingId != attendee.thingId && it.thingId != organizerId.toString() }
                        )
                    )
                    return
                }
            }
        }

        // Everyone except the current user
        onNotify(
            MeetingSupplierData(
                meeting.isWorkshop,
                null,
                meeting.attendees?.firstOrNull(),
                (meeting.attendees ?: emptyList()).filter { it.thingId != userRepository.getUser()?.id.toString() }
            )
        )
    }

    /**
     * True while the current time is before dateEndMillis; a meeting whose end time has passed
     * counts as not upcoming.
     */
    private val Meeting.isUpcoming
        get() = System.currentTimeMillis() < (this.dateEndMillis)

    /**
     * A null list gives an empty list. Order is kept, and every attendee whose thingId string
     * matches gets status.value. For example, with thingId 5 and attendees "4" and "5", only "5"
     * gets the new status.
     */
    private fun updateAttendeeStatus(
        attendees: List<Attendee>?,
        thingId: Long,
        status: MeetingStatus
    ): List<Attendee> = mutableListOf<Attendee>().apply {
        attendees?.forEach { attendee ->
            if (attendee.thingId != thingId.toString()) {
                add(attendee)
            } else {
                add(
                    Attendee(
                        thingId = attendee.thingId,
                        name = attendee.name,
                        pictureUrl = attendee.pictureUrl,
                        companyName = attendee.companyName,
                        headline = attendee.headline,
                        status = status.value,
                        typeId = attendee.typeId,
                        dateSeen = attendee.dateSeen,
                        feedback = attendee.feedback,
                        extendedFeedback = attendee.extendedFeedback,
                        extendedFeedbackId = attendee.extendedFeedbackId,
                        seen = attendee.seen
                    )
                )
            }
        }
    }

    private fun copyMeeting(
        meeting: Meeting,
        currentUserId: Long?
    ): Meeting {
        // isOrganizerInt keeps its existing value. When it is null, it becomes 1 if organizerId
        // equals currentUserId and 0 otherwise: organizer 12 with user 12 gives 1, and with user 8
        // gives 0. A missing id on either side is compared as -1.
        return Meeting(
            meetingId = meeting.meetingId,
            location = meeting.location,
            externalLocationId = meeting.externalLocationId,
            organizerId = meeting.organizerId,
            dateStart = meeting.dateStart,
            dateEnd = meeting.dateEnd,
            timezone = meeting.timezone,
            status = meeting.status,
            message = meeting.message,
            type = meeting.type,
            lockStatus = meeting.lockStatus,
            attendees = meeting.attendees,
            requestorId = meeting.requestorId,
            requestor = meeting.requestor,
            recipientId = meeting.recipientId,
            recipient = meeting.recipient,
            needReschedule = meeting.needReschedule,
            isOrganizerInt = meeting.isOrganizerInt
                ?: if ((meeting.organizerId?.toLong() ?: -1L) == (currentUserId ?: -1L)) 1 else 0,
            isArrangedInt = meeting.isArrangedInt
        )
    }
}
