/*
 * Declares the team-side work on a lead: logging in to its team, and reading, writing and deleting
 * its notes and score. LeadsUseCaseImpl logs in first and feeds the returned TeamData's ids and
 * token into the later calls.
 */
package app.team

import android.icu.text.SimpleDateFormat
import androidx.paging.PagingData
import app.thing.CurrentUser
import at.intros.api.models.teams.TeamData
import com.zenredor.database.entity.lead.Lead
import kotlinx.coroutines.flow.Flow

interface LeadsRepository {

    suspend fun findTeamByName(name: String): Any?

    suspend fun findTeamByToken(token: String): Any?

    suspend fun deleteContact(contactId: Long)

    suspend fun updateLeadScore(eventId: Long, teamId: Long, contactId: Long, value: Float, token: String, onSuccess: () -> Unit, onError: () -> Unit): Unit?

    suspend fun loadNoteHistory(teamUserToken: String, leadId: Long, loader: (String, Long, CurrentUser) -> Lead): Long?

    suspend fun deleteNote(teamData: TeamData, noteId: Long, onDeleted: () -> Unit)

    fun getNotesPager(teamData: TeamData, simpleDateFormat: SimpleDateFormat, leadId: Long, maxDistance: Int): Flow<PagingData<Lead>>

    suspend fun createNote(teamId: Long, eventId: Long, contactId: Long, teamUserToken: String, text: String, onSuccess: (Long?) -> Unit)

    suspend fun deleteLeadNotes(leadId: Long)

    /**
     * LeadsUseCaseImpl treats a null result as no team; its onSuccess reports the login for the
     * lead, and setScore passes the lead's score on.
     */
    suspend fun loginToTeam(leadId: Long, onSuccess: () -> Unit, onError: (String) -> Unit, setScore: (Int) -> Unit, setTeamId: (Long) -> Unit): TeamData?
}
