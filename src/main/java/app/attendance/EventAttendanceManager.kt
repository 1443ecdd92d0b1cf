/*
 * Bridges program items to the schedule and rating repositories and reports each outcome through
 * callbacks the caller supplies instead of return values. Each suspend operation returns silently
 * on a null input and then calls a repository. Only when the repository returns true is the item
 * updated and the caller notified. Video availability comes from the item's start and end times
 * measured against the wall clock. Fetching, dispatching and rating therefore finish by reporting
 * a recording state and whether the matching URL is non-blank.
 */
package app.attendance

import at.intros.api.models.EventProgramItem
import at.intros.api.models.insertNewRating
import ratings.RatingRepository

class EventAttendanceManager(
    private val sessionRepository: ScheduleSource,
    private val ratingsRepository: RatingRepository,
) : AttendanceApi {

    // Item dates are in seconds, compared against the current time in milliseconds.
    private fun streamStateOf(item: EventProgramItem): SessionRecordingState {
        val now = System.currentTimeMillis()
        // Both bounds are inclusive. With dateStart 100 and dateEnd 200, a now of 150000 or 200000
        // ms counts as live, 250000 gives RECORDING and 50000 falls through to NONE.
        val isLive = now <= item.dateEnd * 1000L && item.dateStart * 1000L <= now
        return when {
            isLive -> SessionRecordingState.STREAMING
            item.dateEnd * 1000L < now -> SessionRecordingState.RECORDING
            else -> SessionRecordingState.NONE
        }
    }

    private fun markAttending(
        item: EventProgramItem?,
        onUpdated: (EventProgramItem) -> Unit,
    ) {
        item?.let {
            it.isAttendingInt = 1
            // A null participant count stays null here, whereas removal turns a null count into 0.
            it.participantsCount = it.participantsCount?.let { count -> count + 1 }
            onUpdated(it)
        }
    }

    private fun markNotAttending(
        item: EventProgramItem?,
        onUpdated: (EventProgramItem) -> Unit,
    ) {
        item?.let {
            it.isAttendingInt = 0
            // Clamped so that a count of 0 stays at 0 instead of going negative, and a missing
            // count becomes 0.
            it.participantsCount = it.participantsCount?.let { count -> (count - 1).coerceAtLeast(0) }
                ?: 0
            onUpdated(it)
        }
    }

    private fun notifyVideoState(
        item: EventProgramItem,
        onVideoType: (SessionRecordingState) -> Unit,
        onVideoExist: (Boolean) -> Unit,
    ) {
        val state = streamStateOf(item)
        // Only a finished session checks the recording URL, while live and upcoming sessions both
        // check the livestream URL.
        when (state) {
            SessionRecordingState.RECORDING -> {
                onVideoExist(item.recordingVideoUrl?.isNotBlank() == true)
                onVideoType(state)
            }

            else -> {
                onVideoExist(item.livestreamVideoUrl?.isNotBlank() == true)
                onVideoType(state)
            }
        }
    }

    override suspend fun setAttendance(
        item: EventProgramItem?,
        isAttending: Boolean?,
        onAttending: (EventProgramItem) -> Unit,
        onConflict: (String?) -> Unit,
        onForbidden: () -> Unit,
        onError: (String?) -> Unit,
    ) {
        // A null flag or id returns without calling any callback.
        val value = isAttending ?: return
        val itemId = item?.id ?: return
        val success = sessionRepository.addToSchedule(
            sessionId = itemId,
            confirmChoice = value,
            onConflict = onConflict,
            onForbidden = onForbidden,
            onError = onError,
        )
        // addToSchedule may return null, and only an explicit true updates the item; failures
        // reach the caller through the forwarded callbacks.
        if (success == true) {
            markAttending(item, onAttending)
        }
    }

    override suspend fun fetchProgramItem(
        id: String?,
        onEventProgramItem: (EventProgramItem) -> Unit,
        onError: (String?) -> Unit,
        onVideoType: (SessionRecordingState) -> Unit,
        onVideoExist: (Boolean) -> Unit,
        onComplete: (Boolean?) -> Unit,
    ): Unit? {
        // Returns null for a missing id or when getSessionDetails yields null, so outcome
        // reporting is left to the forwarded onError and onComplete.
        val itemId = id ?: return null
        return sessionRepository.getSessionDetails(
            sessionId = itemId,
            onNetworkError = onError,
            onFailure = onComplete,
        )?.let { item ->
            dispatchProgramItem(item, onEventProgramItem, onVideoType, onVideoExist)
        }
    }

    override fun dispatchProgramItem(
        item: EventProgramItem?,
        onEventProgramItem: (EventProgramItem) -> Unit,
        onVideoType: (SessionRecordingState) -> Unit,
        onVideoExist: (Boolean) -> Unit,
    ): Unit? {
        // The item is delivered before the video callbacks, so receivers see the item first.
        return item?.let {
            onEventProgramItem(it)
            notifyVideoState(it, onVideoType, onVideoExist)
        }
    }

    override suspend fun submitRating(
        rating: Int?,
        item: EventProgramItem?,
        onRated: (EventProgramItem) -> Unit,
        onError: (String) -> Unit,
        onVideoType: (SessionRecordingState) -> Unit,
        onVideoExist: (Boolean) -> Unit,
    ) {
        val value = rating ?: return
        val itemId = item?.id ?: return
        val success = ratingsRepository.sendSessionRating(
            sessionId = itemId,
            rating = value,
            onError = onError,
        )
        // onRated receives whatever insertNewRating returns for the new value, but the video state
        // is computed from the item as it was passed in.
        if (success) {
            onRated(item.insertNewRating(value))
            notifyVideoState(item, onVideoType, onVideoExist)
        }
    }

    override suspend fun removeAttendance(
        item: EventProgramItem?,
        onUpdated: (EventProgramItem) -> Unit,
        onRemoved: () -> Unit,
        onError: (String?) -> Unit,
    ) {
        val itemId = item?.id ?: return
        val success = sessionRepository.removeFromSchedule(
            sessionId = itemId,
            onError = onError,
        )
        // The item is updated and handed to onUpdated before onRemoved fires.
        if (success == true) {
            markNotAttending(item, onUpdated)
            onRemoved()
        }
    }
}
