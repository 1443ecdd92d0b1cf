/*
 * Loads an event program and adds or removes entries on the user's schedule, reporting failures
 * through callbacks and success as the returned Boolean.
 */
package app.eventprogram

import at.intros.api.models.EventProgramItem

interface EventProgramRepository {

    suspend fun getEventProgram(programId: String): List<EventProgramItem>?

    suspend fun removeFromSchedule(entryId: String, index: Int, onPaymentRequired: (String) -> Unit, onError: (Int) -> Unit): Boolean

    suspend fun addToSchedule(entryId: String, index: Int, onConflict: (Int) -> Unit, onForbidden: () -> Unit, onError: (String) -> Unit, onPaymentRequired: (Int) -> Unit): Boolean
}
