package app.team

import android.icu.text.SimpleDateFormat
import androidx.paging.PagingData
import at.intros.api.NetworkInfo
import at.intros.api.models.teams.TeamData
import at.intros.api.models.teams.TeamMember
import com.zenredor.database.entity.lead.Lead
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * The notes and the score of one lead, kept by the user's team. Each call logs in to the team for
 * the lead first (a successful login is reported through onTeamLogin with the lead id); the team
 * data of the last login is kept and used again while the device is offline.
 * Each method is named after the interface; what it does is what its caller uses it for.
 */
class LeadsUseCaseImpl(
    private val leadsRepository: LeadsRepository,
    private val networkInfo: NetworkInfo
) : LeadsUseCase {

    @Volatile
    private var team: Pair<Long, TeamData>? = null

    private suspend fun teamFor(
        leadId: Long,
        onError: (String) -> Unit,
        onTeamLogin: (Long) -> Unit,
        onScore: (Int?) -> Unit = {}
    ): TeamData? {
        val cached = team
        if (!networkInfo.isInternetAvailable() && cached != null && cached.first == leadId) return cached.second
        val teamData = leadsRepository.loginToTeam(
            leadId,
            { onTeamLogin(leadId) },
            onError,
            { score -> onScore(score) },
            {}
        ) ?: return null
        team = Pair(leadId, teamData)
        return teamData
    }

    /**
     * Logs in to the team for the lead, passes on its score and hands over the members that can
     * be mentioned with the team id; without a team, onEmpty runs.
     */
    override suspend fun fetchLeads(
        leadId: Long,
        onTeamSuccess: (MutableList<TeamMember>, Long) -> Unit,
        onEmpty: () -> Unit,
        onError: (String) -> Unit,
        onLeadScore: (Int?) -> Unit,
        onTeamLogin: (Long) -> Unit
    ) {
        val teamData = teamFor(leadId, onError, onTeamLogin, onLeadScore)
        if (teamData == null) {
            onEmpty()
            return
        }
        onTeamSuccess(teamData.members.toMutableList(), teamData.teamId)
    }

    /** Deletes the note [lead] of the lead; onSuccess runs once the team removed it. */
    override suspend fun saveLead(
        leadId: Long,
        lead: Lead,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onTeamLogin: (Long) -> Unit
    ) {
        val teamData = teamFor(leadId, onError, onTeamLogin) ?: return
        leadsRepository.deleteNote(teamData, lead.id, onSuccess)
    }

    /** Writes a note on the lead; onSaved gets the new note's id. */
    override suspend fun saveNote(
        leadId: Long,
        text: String,
        onSaved: (Long?) -> Unit,
        onError: (String) -> Unit,
        onTeamLogin: (Long) -> Unit
    ) {
        val teamData = teamFor(leadId, onError, onTeamLogin) ?: return
        leadsRepository.createNote(
            teamData.teamId,
            teamData.eventId,
            teamData.contactId,
            teamData.teamUserToken,
            text,
            onSaved
        )
    }

    /** True when the team was reached for the lead with this id. */
    override suspend fun leadExists(id: String): Boolean = team?.first?.toString() == id

    override suspend fun fetchTeam(leadId: Long, onTeamLogin: (Long) -> Unit): TeamData? =
        teamFor(leadId, {}, onTeamLogin)

    /** Sends the user's score of the lead to the team. */
    override suspend fun updateScore(
        score: Float,
        leadId: Long,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onTeamLogin: (Long) -> Unit
    ) {
        val teamData = teamFor(leadId, { onError() }, onTeamLogin) ?: return
        leadsRepository.updateLeadScore(
            teamData.eventId,
            teamData.teamId,
            teamData.contactId,
            score,
            teamData.teamUserToken,
            onSuccess,
            onError
        )
    }

    /**
     * The lead's notes, a page at a time, for the team [teamId] of the last login, with mentions
     * drawn in primaryColor; null (and onEmpty) when no login to that team is kept.
     */
    override suspend fun loadLeadsPage(
        teamId: Long,
        primaryColor: Int,
        onEmpty: () -> Unit,
        onError: (String) -> Unit,
        onLeadScore: (Int?) -> Unit,
        onTeamLogin: (Long) -> Unit
    ): Flow<PagingData<Lead>>? {
        val (leadId, teamData) = team?.takeIf { it.second.teamId == teamId } ?: run {
            onEmpty()
            return null
        }
        val dateFormat = SimpleDateFormat(NOTE_DATE_PATTERN, Locale.getDefault())
        return leadsRepository.getNotesPager(teamData, dateFormat, leadId, primaryColor)
    }

    private companion object {
        const val NOTE_DATE_PATTERN = "dd MMM yyyy, HH:mm"
    }
}
