package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.models.CalendarResponse
import at.intros.api.models.MessageReturn
import at.intros.api.models.newlogin.BodyContainerId
import at.intros.api.models.newlogin.BodyCreateAccount
import at.intros.api.models.newlogin.BodyPassword
import at.intros.api.models.newlogin.BodyResponseCreateAccount
import at.intros.api.models.newlogin.BodyResponseCreatePassword
import at.intros.api.models.newlogin.BodyResponseNewLogin
import at.intros.api.models.postmodels.PostManualSessionAdded
import at.intros.api.models.teams.NoteBody
import at.intros.api.models.teams.NoteData
import at.intros.api.service.ApiService
import at.intros.api.service.TeamsService
import at.intros.api.service.ThingService
import at.intros.api.service.UserService

/**
 * Every method wraps its service call in executeBase, so callers always get a NetworkResponse
 * instead of the service's return value.
 */
class RestApiImpl(
    private val apiService: ApiService,
    private val thingService: ThingService,
    private val userService: UserService,
    private val teamsService: TeamsService,
    ) : RestApi {

    /**
     * When isFromEventProgram is false, the body carries null instead of a flag.
     */
    override suspend fun addToSchedule(
        sessionId: String,
        thingId: String,
        isFromEventProgram: Boolean,
    ): NetworkResponse<MessageReturn> =
        executeBase {
            // Sessions added from the event program are flagged as manually added
            apiService.addToSchedule(
                sessionId,
                thingId,
                PostManualSessionAdded(if (isFromEventProgram) "manual" else null)
            )
        }

    /**
     * A null containerId is still wrapped in BodyContainerId and sent.
     */
    override suspend fun anonymousLogin(containerId: Int?): NetworkResponse<BodyResponseNewLogin> =
        executeBase { userService.anonymousLogin(BodyContainerId(containerId)) }

    override suspend fun calendarSync(thingId: Long): NetworkResponse<CalendarResponse> =
        executeBase { thingService.calendarSync(thingId) }

    override suspend fun checkPassword(email: String): NetworkResponse<BodyResponseCreatePassword> =
        executeBase { userService.checkPassword(BodyPassword(email)) }

    override suspend fun createAccount(
        email: String,
        password: String,
        badgeId: String
    ): NetworkResponse<BodyResponseCreateAccount> =
        executeBase { userService.createAccount(BodyCreateAccount(email, password, badgeId)) }

    /**
     * The team user token is not sent as given but goes through createTeamsToken first.
     */
    override suspend fun createNote(
        teamID: Long,
        eventID: Long,
        contactID: Long,
        content: String,
        teamUserToken: String
    ): NetworkResponse<NoteData> =
        executeBase { teamsService.createNote(teamID, eventID, contactID, createTeamsToken(teamUserToken), NoteBody(content)) }

    /**
     * A null toThingId is forwarded unchanged to the service.
     */
    override suspend fun deleteConnection(
        thingId: Long,
        toThingId: Long?
    ): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteConnection(thingId, toThingId) }

    /**
     * The service takes noteId before the token, unlike this method's parameters, so the arguments
     * are reordered here. The raw team user token is passed through createTeamsToken before it is
     * sent.
     */
    override suspend fun deleteNote(teamID: Long, eventID: Long, contactID: Long, teamUserToken: String, noteId: Long): NetworkResponse<NoteData> =
        executeBase { teamsService.deleteNote(teamID, eventID, contactID, noteId, createTeamsToken(teamUserToken)) }

    override suspend fun deleteUser(): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteUser() }

    override suspend fun deleteUserMetadataValues(
        containerId: Long,
        thingId: Long,
        metadataId: Long
    ): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteUserMetadataValuesNew(containerId, thingId, metadataId) }
}
