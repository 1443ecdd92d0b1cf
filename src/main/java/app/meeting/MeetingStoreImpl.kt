package app.meeting

import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.ExtendedFeedbackItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.VirtualMeetingInfo
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.meeting.MeetingStatus
import at.intros.api.models.postmodels.PostMeeting
import at.intros.api.models.postmodels.PostMeetingReschedule
import com.zenredor.database.GripDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The user's meetings at the back end, in the container the user is in now: the meetings and the
 * schedule, the dates free for a meeting, booking and rescheduling, answers, the virtual room,
 * the rating reasons, and sessions added to or removed from the schedule. The free dates fetched
 * last are kept in [getMeetingsCache], the date picker's options. Each method is named after the
 * interface; what it does is what its callers use it for, written on each.
 */
class MeetingStoreImpl @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : MeetingApi {

    private val meetingsCache = ArrayList<MeetingDate>()

    override fun getMeetingsCache(): ArrayList<MeetingDate> = synchronized(meetingsCache) { ArrayList(meetingsCache) }

    private fun cache(meetings: List<MeetingDate>) = synchronized(meetingsCache) {
        meetingsCache.clear()
        meetingsCache.addAll(meetings)
    }

    /** The current user's thing id and container id, or null without a stored user. */
    private suspend fun currentThing(): Pair<Long, Long>? {
        val user = userRepository.getUser() ?: return null
        val id = user.id ?: return null
        val containerId = user.containerId ?: return null
        return Pair(id, containerId)
    }

    /**
     * All the user's meetings in the container [container] (its id as text; the user's current
     * container when it is not a number). A failed request calls onError.
     */
    override suspend fun fetchMeetings(container: String, onError: Function0<*>): Any? {
        val response = withContext(ioCoroutineContext) {
            val (_, currentContainer) = currentThing() ?: return@withContext null
            restApi.getMeetingsForUser(0, container.toLongOrNull() ?: currentContainer)
        } ?: return null
        return when (response) {
            is NetworkResponse.Success -> response.data ?: emptyList()
            is NetworkResponse.Error -> {
                onError.invoke()
                null
            }
        }
    }

    /**
     * Books a meeting. onSuccess gets the new meeting's id as text; a refusal because the user has
     * too many pending requests (403) calls onPendingLimit, any other refusal onFailure, and no
     * reply onNetworkError.
     */
    override suspend fun postMeeting(
        meeting: PostMeeting,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function0<Unit>,
        onPendingLimit: Function0<Unit>,
        onNetworkError: Function0<Unit>
    ): Any? {
        val response = withContext(ioCoroutineContext) { restApi.postMeeting(meeting) }
        when (response) {
            is NetworkResponse.Success -> onSuccess(response.data?.meetingId?.toString())
            is NetworkResponse.Error.Failure -> if (response.statusCode == 403) onPendingLimit() else onFailure()
            is NetworkResponse.Error.NetworkError -> onNetworkError()
        }
        return Unit
    }

    /**
     * Moves a meeting to another slot. onSuccess gets the meeting id; a refusal calls onFailure,
     * no reply onNetworkError.
     */
    override suspend fun postReschedule(
        meetingId: String,
        postMeetingReschedule: PostMeetingReschedule,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function0<Unit>,
        onNetworkError: Function0<Unit>
    ): Any? {
        val response = withContext(ioCoroutineContext) { restApi.patchMeeting(meetingId, postMeetingReschedule) }
        when (response) {
            is NetworkResponse.Success -> onSuccess(meetingId)
            is NetworkResponse.Error.Failure -> onFailure()
            is NetworkResponse.Error.NetworkError -> onNetworkError()
        }
        return Unit
    }

    /**
     * The reasons the user can pick with a rating of a meeting with things of the given types
     * (the other party's type ids).
     */
    override suspend fun deleteMeetings(meetingIds: Collection<*>): List<ExtendedFeedbackItem>? = withContext(ioCoroutineContext) {
        val user = userRepository.getUser() ?: return@withContext null
        val containerId = user.containerId ?: return@withContext null
        val myTypeId = user.typeId?.toString() ?: return@withContext null
        val otherTypeIds = meetingIds.filterNotNull().map { it.toString() }
        when (val response = restApi.getExtendedFeedbackItems(containerId, myTypeId, otherTypeIds)) {
            is NetworkResponse.Success -> response.data ?: emptyList<ExtendedFeedbackItem>()
            is NetworkResponse.Error -> null
        }
    }

    private suspend fun respond(meetingId: String, status: MeetingStatus): NetworkResponse<*>? =
        withContext(ioCoroutineContext) {
            val (thingId, _) = currentThing() ?: return@withContext null
            restApi.respondMeeting(meetingId, thingId.toString(), status.value)
        }

    /**
     * Declines the meeting for the user: as the recipient (isAccepted true) a request the user
     * does not take, as the requestor one the user calls off; the back end records both as
     * declined. True when it did; otherwise onConfirmServerError runs.
     */
    override suspend fun updateMeetingStatus(
        meetingId: String,
        isAccepted: Boolean,
        onSuccess: Function0<Unit>,
        onConfirmServerError: Function0<Unit>
    ): Boolean {
        val response = respond(meetingId, MeetingStatus.MEETING_DECLINED)
        return if (response is NetworkResponse.Success) {
            onSuccess()
            true
        } else {
            onConfirmServerError()
            false
        }
    }

    /** Accepts the meeting for the user. True when it did; otherwise onConfirmServerError runs. */
    override suspend fun confirmMeeting(
        meetingId: String,
        onSuccess: Function0<Unit>,
        onConfirmServerError: Function0<Unit>
    ): Boolean {
        val response = respond(meetingId, MeetingStatus.MEETING_ACCEPTED)
        return if (response is NetworkResponse.Success) {
            onSuccess()
            true
        } else {
            onConfirmServerError()
            false
        }
    }

    /**
     * Opens the meeting's virtual room: onSuccess gets the room ([VirtualMeetingInfo]), a failure
     * calls onCancelServerError.
     */
    override suspend fun cancelMeeting(
        meetingId: String,
        onSuccess: Function1<Any?, Any?>,
        onCancelServerError: Function0<*>
    ): Any? {
        val response = withContext(ioCoroutineContext) { restApi.getVirtualMeetingInfo(meetingId) }
        val info = (response as? NetworkResponse.Success<VirtualMeetingInfo>)?.data
        if (info != null) {
            onSuccess.invoke(info)
        } else {
            onCancelServerError.invoke()
        }
        return Unit
    }

    /**
     * The dates with free slots for a meeting with the thing [meetingId], in the time zone
     * [container]; [meetingHashId] names a meeting being moved, whose own slot counts as free.
     * They replace the cache.
     */
    override suspend fun fetchMeetingDetails(
        meetingId: Long,
        meetingHashId: String,
        container: String
    ): List<MeetingDate> = withContext(ioCoroutineContext) {
        val (_, containerId) = currentThing() ?: return@withContext emptyList<MeetingDate>()
        when (val response = restApi.getMeetingDates(meetingId, meetingHashId, container, containerId.toString())) {
            is NetworkResponse.Success -> (response.data ?: emptyList()).also { cache(it) }
            is NetworkResponse.Error -> emptyList()
        }
    }

    /** Adds the user to the session on the schedule; a full session (403) calls onLimitReached. */
    override suspend fun addMeeting(meetingId: String, onLimitReached: Function0<Unit>) {
        val response = withContext(ioCoroutineContext) {
            val (thingId, _) = currentThing() ?: return@withContext null
            restApi.addToSchedule(meetingId, thingId.toString(), false)
        }
        if (response is NetworkResponse.Error.Failure && response.statusCode == 403) onLimitReached()
    }

    /** Removes the session from the user's schedule. */
    override suspend fun deleteMeeting(meetingId: String): Any? = withContext(ioCoroutineContext) {
        val (thingId, _) = currentThing() ?: return@withContext false
        restApi.removeFromSchedule(meetingId, thingId.toString()) is NetworkResponse.Success
    }

    /** The user's schedule (sessions and meetings), its times given in the zone [meetingId]. */
    override suspend fun fetchMeetingById(meetingId: String): List<ScheduleItem>? = withContext(ioCoroutineContext) {
        val (_, containerId) = currentThing() ?: return@withContext null
        when (val response = restApi.getSchedule(containerId.toString(), meetingId)) {
            is NetworkResponse.Success -> response.data ?: emptyList<ScheduleItem>()
            is NetworkResponse.Error -> null
        }
    }

    /**
     * The user's meetings with the thing [isCallee] (all of them when it is the user's own id).
     * A failed request passes its message to onError and gives null.
     */
    override suspend fun fetchMeetingsByUser(isCallee: Long, onError: Function1<in String, Unit>): List<Meeting>? {
        val response = withContext(ioCoroutineContext) {
            val (_, containerId) = currentThing() ?: return@withContext null
            restApi.getMeetingsForUser(isCallee, containerId)
        } ?: return null
        return when (response) {
            is NetworkResponse.Success -> response.data ?: emptyList()
            is NetworkResponse.Error -> {
                onError(response.message)
                null
            }
        }
    }
}
