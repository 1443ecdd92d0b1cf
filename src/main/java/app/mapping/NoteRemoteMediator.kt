/*
 * Syncs a profile's notes between the REST API and the Room database for a Paging 3 pager that
 * reads Lead rows. A refresh first pushes unsynced and deleted local notes to the server, then
 * fetches from page 1. An append reads the next page number from the profile's RemoteKey row.
 * fetchNotesPage reports back through callbacks that set the result load returns, and the append
 * callback writes the rows and the next cursor in one transaction.
 */
package app.mapping

import android.icu.text.SimpleDateFormat
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.login2.UserRepository
import com.zenredor.database.entity.RemoteKey
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.teams.TeamData
import com.zenredor.database.GripDatabase
import com.zenredor.database.entity.lead.Lead
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class NoteRemoteMediator(
    private val restApi: RestApi,
    private val userRepository: UserRepository,
    private val db: GripDatabase,
    private val simpleDateFormat: SimpleDateFormat,
    private val profileId: String,
    private val teamData: TeamData,
    private val accountId: Int,
) : RemoteMediator<Int, Lead>() {

    private val noteDao = db.teamDao()
    /**
     * Stores the per-profile next page number that APPEND resumes from.
     */
    private val teamDao = db.getRemoteKeysDao()
    override suspend fun initialize(): InitializeAction {
        // Starts a network refresh every time the pager is created, even when cached rows exist.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }
    override suspend fun load(loadType: LoadType, state: PagingState<Int, Lead>): MediatorResult {
        val pageKey = when (loadType) {
            LoadType.REFRESH -> {
                //send the update to the server
                pushLocalChanges()
                // After local changes are pushed, a refresh always restarts at page 1.
                1
            }

            LoadType.PREPEND -> {
                // Reports the end as reached, so pages are never loaded backwards.
                return MediatorResult.Success(true)
            }

            LoadType.APPEND -> {
                val remoteKey = db.withTransaction {
                    teamDao.getRemoteKey(profileId)
                }
                // A missing key or a null cursor means the last page is already stored, so paging
                // ends without a request.
                if (remoteKey != null && remoteKey.nextCursor != null) {
                    remoteKey.nextCursor
                } else {
                    return MediatorResult.Success(true)
                }
            }
        }

        // This error is returned only if fetchNotesPage exits without invoking any handler.
        var result: MediatorResult = MediatorResult.Error(IllegalStateException("LoadData did not return."))
        fetchNotesPage(
            startPage = pageKey, errorHandler = { error ->
                result = MediatorResult.Error(error)
            }, endHandler = {
                result = MediatorResult.Success(true)
            }, appendHandler = { leads, nextCursor ->
                db.withTransaction {
                    // On refresh, the profile's old notes and key are cleared in the same
                    // transaction as the insert, so the clear and the new page commit together.
                    if (loadType == LoadType.REFRESH) {
                        noteDao.deleteAllNotes(profileId)
                        teamDao.deleteRemoteKey(profileId)
                    }
                    teamDao.insertRemoteKey(RemoteKey(profileId, nextCursor))
                    noteDao.insertNotes(leads)
                }
                result = MediatorResult.Success(nextCursor == null)
            })
        return result
    }
    private suspend fun fetchNotesPage(
        startPage: Int,
        errorHandler: suspend (Throwable) -> Unit,
        endHandler: suspend (Throwable?) -> Unit,
        appendHandler: suspend (List<Lead>, Int?) -> Unit
    ) {
        var page = startPage
        while (true) {
            when (val response = restApi.getNotes(
                teamId = teamData.teamId,
                eventId = teamData.eventId,
                contactId = teamData.contactId,
                page = page,
                teamUserToken = teamData.teamUserToken
            )) {
                is NetworkResponse.Success -> {
                    // The current user is looked up again for each successful page, and a missing
                    // user ends the load as an error.
                    val userId = userRepository.getUser()?.id?.toLong()
                    if (userId == null) {
                        errorHandler.invoke(IllegalStateException("No current user."))
                        break // exit loop when no user is available
                    }
                    val response = response.data ?: listOf()
                    // Notes with a deletion date are dropped before mapping.
                    val mapped = response.filter { it.dateDeleted == null }.map {
                        NoteMapper.toNoteModel(it, accountId, userId, profileId, simpleDateFormat)
                    }
                    // If page 3 returns five notes that are all deleted, nothing is written and
                    // page 4 is requested instead.
                    if (mapped.isEmpty() && response.isNotEmpty()) {
                        // Skipping empty page
                        page++
                        continue // continue loop for next page
                    }
                    appendHandler.invoke(
                        mapped,
                        if (response.isEmpty()) null else page + 1
                    )
                    break // exit loop after success
                }

                is NetworkResponse.Error.Failure -> {
                    errorHandler.invoke(IOException(response.error))
                    break // exit loop after failure
                }

                is NetworkResponse.Error.NetworkError -> {
                    errorHandler.invoke(IOException(response.t))
                    break // exit loop after network error
                }
            }
        }
    }
    private suspend fun pushLocalChanges() {
        // Each unsynced note's content is posted, and the local rows are left as they are here. A
        // successful refresh page then deletes and reinserts all of the profile's notes.
        val dirtyNotes = db.teamDao().getUnsyncedNotes(profileId)

        for (note in dirtyNotes) {
            restApi.createNote(teamData.teamId, teamData.eventId, teamData.contactId, note.content, teamData.teamUserToken)
        }

        val deletedNotes = db.teamDao().getDeletedNotes(profileId)
        // Each locally deleted note is removed on the server by its id.
        for (note in deletedNotes) {
            restApi.deleteNote(teamData.teamId, teamData.eventId, teamData.contactId, teamData.teamUserToken, note.id)
        }
    }
}
