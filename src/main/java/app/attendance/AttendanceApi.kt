package app.attendance

import at.intros.api.models.EventProgramItem

interface AttendanceApi {

    suspend fun setAttendance(item: EventProgramItem?, isAttending: Boolean?, onAttending: (EventProgramItem) -> Unit, onError: (Throwable) -> Unit, onSuccess: () -> Unit, onComplete: (Throwable?) -> Unit)

    suspend fun fetchProgramItem(id: String?, onEventProgramItem: (EventProgramItem) -> Unit, onError: (Throwable) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit, onComplete: (Throwable?) -> Unit): Unit?

    fun dispatchProgramItem(item: EventProgramItem?, onEventProgramItem: (EventProgramItem) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit): Unit?

    suspend fun submitRating(rating: Int?, item: EventProgramItem?, onRated: (EventProgramItem) -> Unit, onError: (Throwable) -> Unit, onVideoType: (SessionRecordingState) -> Unit, onVideoExist: (Boolean) -> Unit)

    suspend fun removeAttendance(item: EventProgramItem?, onUpdated: (EventProgramItem) -> Unit, onRemoved: () -> Unit, onError: (Throwable) -> Unit)
}
