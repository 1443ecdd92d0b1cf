package app.attendance

import at.intros.api.models.EventProgramItem
import at.intros.api.models.GenericModel

interface ScheduleSource {

    suspend fun getSessionDetails(sessionId: String, onNetworkError: (String?) -> Unit, onFailure: (Boolean?) -> Unit): EventProgramItem?

    suspend fun addToSchedule(sessionId: String, confirmChoice: Boolean, onConflict: (String?) -> Unit, onForbidden: () -> Unit, onError: (String?) -> Unit): Boolean

    suspend fun removeFromSchedule(sessionId: String, onError: (String?) -> Unit): Boolean

    /** The session's sponsor, or null when it has none or the request fails. */
    suspend fun getSessionSponsor(sessionId: String): GenericModel?
}
