package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.models.EventProgramItem
import at.intros.api.models.GenericModel
import at.intros.api.models.ScheduleItem
import at.intros.api.models.User
import at.intros.api.models.VirtualMeetingInfo
import at.intros.api.models.newlogin.BodyResponseNewLogin
import at.intros.api.models.postmodels.PostSSOLogin
import at.intros.api.models.postmodels.PostSSOLoginNew
import at.intros.api.models.teams.TeamDetails
import at.intros.api.service.ApiService
import at.intros.api.service.ContainerService
import at.intros.api.service.MeetingService
import at.intros.api.service.StopLightService
import at.intros.api.service.TeamsService
import at.intros.api.service.ThingService
import at.intros.api.service.UserService

/**
 * Implements RestApi by passing each call to one of the injected services and wrapping it in
 * executeBase (single, nullable body) or executeBaseArray (list body), so every method returns a
 * NetworkResponse.
 */
internal class RestApiImpl(
    private val apiService: ApiService,
    private val thingService: ThingService,
    private val containerService: ContainerService,
    private val meetingService: MeetingService,
    private val userService: UserService,
    private val teamsService: TeamsService,
    private val stopLightService: StopLightService
) : RestApi {

    override suspend fun getSchedule(containerId: String, timezone: String): NetworkResponse<List<ScheduleItem>> {
        return executeBaseArray {
            apiService.getSchedule(containerId, timezone)
        }
    }

    override suspend fun getSession(
        containerId: String,
        sessionId: String,
        locale: String,
    ): NetworkResponse<EventProgramItem?> {
        // This request goes to stopLightService rather than apiService, and only sessionId is
        // sent.
        return executeBase {
            stopLightService.getSession(sessionId)
        }
    }

    override suspend fun getSessionDetails(sessionId: String, locale: String): NetworkResponse<EventProgramItem?> {
        return executeBase {
            apiService.getSessionDetails(sessionId, locale)
        }
    }

    override suspend fun getSessionSponsor(sessionId: String): NetworkResponse<List<GenericModel>> {
        return executeBaseArray {
            apiService.getSessionSponsor(sessionId)
        }
    }

    override suspend fun getTeamDetails(containerId: Long, teamUserToken: String): NetworkResponse<List<TeamDetails>> {
        return executeBaseArray {
            // The raw teamUserToken is not sent as is; it goes through createTeamsToken first.
            teamsService.getTeamDetails(containerId, createTeamsToken(teamUserToken))
        }
    }

    override suspend fun getThing(thingId: Long, containerId: Long): NetworkResponse<User?> {
        return executeBase {
            // containerService takes thingId before containerId, the reverse of the metadata call
            // below, so check the order when editing either one.
            containerService.getThing(thingId, containerId)
        }
    }

    override suspend fun getUserMetadataValues(
        containerId: Long,
        thingId: Long,
        metadataId: Long
    ): NetworkResponse<List<String>> {
        return executeBaseArray {
            thingService.getUserMetadataValuesNew(containerId, thingId, metadataId)
        }
    }

    override suspend fun getVirtualMeetingInfo(meetingId: String): NetworkResponse<VirtualMeetingInfo?> {
        return executeBase {
            meetingService.getVirtualMeetingInfo(meetingId)
        }
    }

    override suspend fun guestLogin(email: String, password: String?): NetworkResponse<BodyResponseNewLogin?> {
        return executeBase {
            // A null password becomes an empty string, so guests without a password still get a
            // token from the same createAuthToken path as login.
            userService.guestLogin(createAuthToken(email, password.orEmpty()))
        }
    }

    override suspend fun login(email: String, password: String): NetworkResponse<BodyResponseNewLogin?> {
        return executeBase {
            userService.login(createAuthToken(email, password))
        }
    }

    override suspend fun loginSsoProprietary(login: PostSSOLogin): NetworkResponse<User?> {
        return executeBase {
            userService.loginSsoProprietary(login)
        }
    }

    override suspend fun loginSsoSaml(ssoLogin: PostSSOLoginNew): NetworkResponse<User?> {
        return executeBase {
            userService.loginSsoSaml(ssoLogin)
        }
    }

}
