/*
 * Session attendance and rating, with results passed to callbacks instead of returned, such as
 * onConflict and onForbidden when attendance is set. Every item parameter is nullable.
 * fetchProgramItem and submitRating also report the recording state and whether a video exists.
 * dispatchProgramItem reports the same for an item already in hand and does not suspend.
 */
package app.attendance

import at.intros.api.models.EventProgramItem

interface AttendanceApi {

    suspend fun setAttendance(item: EventProgramItem?, isAttending: Boolean?, onAttending: (EventProgramItem) -> Unit, onConflict: (String?) -> Unit, onForbidden: () -> Unit, onError: (String?) -> Unit)

    suspend fun fetchProgramItem(id: String?, onEventProgramItem: (EventProgramItem) -> Unit, onError: (String?) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit, onComplete: (Boolean?) -> Unit): Unit?

    fun dispatchProgramItem(item: EventProgramItem?, onEventProgramItem: (EventProgramItem) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit): Unit?

    suspend fun submitRating(rating: Int?, item: EventProgramItem?, onRated: (EventProgramItem) -> Unit, onError: (String) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit)

    suspend fun removeAttendance(item: EventProgramItem?, onUpdated: (EventProgramItem) -> Unit, onRemoved: () -> Unit, onError: (String?) -> Unit)
}
