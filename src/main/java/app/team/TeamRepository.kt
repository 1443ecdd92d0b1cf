/*
 * Implements the team side of lead handling. Server calls go through restApi, local rows through
 * db.teamDao(), and the current user comes from userRepository, with each suspend method switching
 * to ioCoroutineContext first. loginToTeam fetches a team user token and caches the returned teams
 * with that token in loggedInTeams. It then resolves the team, event and contact IDs into a
 * TeamData, the kind of value deleteNote and getNotesPager take. The findTeam methods only read
 * that cache, so they return null until a login has stored one.
 */
package app.team

import android.icu.text.SimpleDateFormat
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.zenredor.database.entity.lead.Lead
import app.login2.UserRepository
import app.mapping.NoteRemoteMediator
import app.thing.CurrentUser
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.teams.TeamData
import at.intros.api.models.teams.TeamDetails
import at.intros.api.models.teams.TeamMember
import com.zenredor.database.GripDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TeamRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : LeadsRepository {
    // No table holds teams: the teams of the last team login are kept here with their token.
    @Volatile
    private var loggedInTeams: Pair<String, List<TeamDetails>>? = null

    override suspend fun findTeamByName(name: String) = withContext(ioCoroutineContext) {
        // Searches the cached teams regardless of which token they came with and returns the first
        // one whose name matches, or null before any login.
        loggedInTeams?.second?.firstOrNull { it.name == name }
    }

    override suspend fun findTeamByToken(token: String) = withContext(ioCoroutineContext) {
        // Returns the first cached team only when the cached token equals the given one, so a
        // different token yields null even while teams are cached.
        loggedInTeams?.takeIf { it.first == token }?.second?.firstOrNull()
    }


    override suspend fun deleteContact(contactId: Long) {
        withContext(ioCoroutineContext) {
            db.teamDao().deleteContactById(contactId)
        }
    }

    override suspend fun updateLeadScore(
        eventId: Long,
        teamId: Long,
        contactId: Long,
        value: Float,
        token: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ): Unit? {
        return withContext(ioCoroutineContext) {
            val response = restApi.updateRating(teamId, eventId, contactId, value, token)
            when (response) {
                is NetworkResponse.Success -> {
                    // A success with null content calls neither callback and makes the method
                    // return null, while onSuccess and onError both return Unit.
                    if (response.data?.content != null) {
                        onSuccess()
                    } else {
                        null
                    }
                }
                else -> {
                    onError()
                }
            }
        }
    }

    override suspend fun loadNoteHistory(
        teamUserToken: String,
        leadId: Long,
        loader: (String, Long, CurrentUser) -> Lead
    ): Long? {
        return withContext(ioCoroutineContext) {
            // Without a stored user the loader is never called and null is returned; otherwise the
            // loaded lead is saved before its id is returned.
            userRepository.getUser()?.let { user ->
                val lead = loader(teamUserToken, leadId, user)
                db.teamDao().insertLead(lead)
                lead.id
            }
        }
    }

    override suspend fun deleteNote(teamData: TeamData, noteId: Long, onDeleted: () -> Unit) {
        withContext(ioCoroutineContext) {
            val response = restApi.deleteNote(
                teamData.teamId, teamData.eventId, teamData.contactId, teamData.teamUserToken, noteId
            )
            // The local note is removed only after the server confirms, and any other response
            // leaves both copies in place with no callback.
            if (response is NetworkResponse.Success) {
                db.teamDao().deleteNoteById(noteId)
                onDeleted.invoke()
            }
        }
    }

    /**
     * Pages of 10 start with no initial key. NoteRemoteMediator fills the database, and the paging
     * source reads notes from the database by the lead id as a string, so collectors see only rows
     * the mediator or other writers stored.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getNotesPager(
        teamData: TeamData,
        simpleDateFormat: SimpleDateFormat,
        leadId: Long,
        maxDistance: Int
    ) = Pager(PagingConfig(10), null, remoteMediator = NoteRemoteMediator(
            restApi,
            userRepository,
            db,
            simpleDateFormat,
            leadId.toString(),
            teamData,
            maxDistance
        ), pagingSourceFactory = {
            db.teamDao().getNotes(leadId.toString())
        }).flow

    override suspend fun createNote(
        teamId: Long,
        eventId: Long,
        contactId: Long,
        teamUserToken: String,
        text: String,
        onSuccess: (Long?) -> Unit
    ) {
        withContext(ioCoroutineContext) {
            val response = restApi.createNote(
                teamId, eventId, contactId, text, teamUserToken
            )
            // onSuccess may receive a null id when the response carries no body, and a failed
            // request calls nothing.
            if (response is NetworkResponse.Success) {
                onSuccess.invoke(response.data?.id)
            }
        }
    }

    override suspend fun deleteLeadNotes(leadId: Long) {
        withContext(ioCoroutineContext) {
            // Notes are keyed by the lead id as a string, the same key the pager reads with.
            db.teamDao().deleteAllNotes(leadId.toString())
        }
    }

    override suspend fun loginToTeam(
        leadId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        setScore: (Int) -> Unit,
        setTeamId: (Long) -> Unit
    ): TeamData? {
        return withContext(ioCoroutineContext) {
            // A missing user, container id or user id returns null without calling onError.
            val user = userRepository.getUser() ?: return@withContext null
            val containerId = user.containerId
            val thingId = user.id
            if (containerId == null || thingId == null) {
                return@withContext null
            }

            val loginResponse = restApi.teamLogin(containerId)
            // A failed request and a success without a token both report the same message.
            if (loginResponse !is NetworkResponse.Success) {
                onError.invoke("Team user token not found")
                return@withContext null
            }
            val teamUserToken = loginResponse.data?.teamUserToken
            if (teamUserToken == null) {
                onError.invoke("Team user token not found")
                return@withContext null
            }

            val teams = restApi.getTeamDetails(containerId, teamUserToken)
            if (teams !is NetworkResponse.Success) {
                onError.invoke("Team not found")
                return@withContext null
            }
            // The cache is replaced before the list is checked, so an empty team list is still
            // stored together with the new token.
            loggedInTeams = Pair(teamUserToken, teams.data.orEmpty())
            // Only the first team is used from here on.
            val team = teams.data?.firstOrNull()
            if (team == null) {
                onError.invoke("Team not found")
                return@withContext null
            }

            val teamId = team.id
            setTeamId.invoke(teamId)

            // The first matching event of each member counts; a later member overrides an earlier one
            var foundEventId: Long? = null
            // With member A matching event 5 and a later member B matching event 7, foundEventId
            // ends as 7.
            team.members?.forEach {
                val event = it.event?.firstOrNull { event ->
                    event.eventContainerID == containerId && event.eventThingID == thingId
                }
                if (event != null) {
                    foundEventId = event.eventID
                }
            }
            val eventId = foundEventId
            if (eventId == null) {
                onError.invoke("Event ID not found")
                return@withContext null
            }

            val contactResult = restApi.getContactID(
                teamId, eventId, leadId, teamUserToken
            )

            if (contactResult is NetworkResponse.Success) {
                val result = contactResult.data
                val contactId = result?.contactID
                // The contact counts only when isContact() returns exactly 1.
                if (result == null || contactId == null || result.isContact() != 1) {
                    onError.invoke("Contact ID not found")
                    return@withContext null
                }
                // A missing score is reported as 0, and both callbacks run before the TeamData is
                // returned.
                setScore.invoke(result.currentScore ?: 0)
                onSuccess.invoke()

                return@withContext TeamData(
                    teamId,
                    eventId,
                    contactId,
                    teamUserToken,
                    team.members?.filter { it.event?.any { it.eventID == eventId } == true }
                        ?.map { member ->
                            TeamMember(member.userID, member.name)
                        } ?: emptyList()
                )
            }
            // Reached for any non-success contact response.
            onError.invoke("Contact ID not found")
            null
        }
    }
}
