/*
 * Declares what the lead screens ask of the lead's team: its members, notes and score. Each method
 * except leadExists takes onTeamLogin, which LeadsUseCaseImpl hands to the team login as its
 * success callback, bound to the lead id.
 */
package app.team

import androidx.paging.PagingData
import at.intros.api.models.teams.TeamData
import at.intros.api.models.teams.TeamMember
import com.zenredor.database.entity.lead.Lead
import kotlinx.coroutines.flow.Flow

interface LeadsUseCase {

    suspend fun fetchLeads(
        leadId: Long,
        onTeamSuccess: (MutableList<TeamMember>, Long) -> Unit,
        onEmpty: () -> Unit,
        onError: (String) -> Unit,
        onLeadScore: (Int?) -> Unit,
        onTeamLogin: (Long) -> Unit
    )

    /**
     * In LeadsUseCaseImpl this deletes the note passed as lead, by its id, instead of storing it.
     */
    suspend fun saveLead(
        leadId: Long,
        lead: Lead,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onTeamLogin: (Long) -> Unit
    )

    suspend fun saveNote(
        leadId: Long,
        text: String,
        onSaved: (Long?) -> Unit,
        onError: (String) -> Unit,
        onTeamLogin: (Long) -> Unit
    )

    /**
     * LeadsUseCaseImpl answers from its kept login alone: true when the last lead logged in for
     * has this id as text.
     */
    suspend fun leadExists(id: String): Boolean

    suspend fun fetchTeam(leadId: Long, onTeamLogin: (Long) -> Unit): TeamData?

    suspend fun updateScore(
        score: Float,
        leadId: Long,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onTeamLogin: (Long) -> Unit
    )

    suspend fun loadLeadsPage(
        teamId: Long,
        primaryColor: Int,
        onEmpty: () -> Unit,
        onError: (String) -> Unit,
        onLeadScore: (Int?) -> Unit,
        onTeamLogin: (Long) -> Unit
    ): Flow<PagingData<Lead>>?
}
