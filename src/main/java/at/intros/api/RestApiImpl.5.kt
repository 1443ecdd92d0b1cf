package at.intros.api

import at.intros.api.commons.execute
import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage
import at.intros.api.models.Connection
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.Container
import at.intros.api.models.ThingContactInfo
import at.intros.api.models.agenda.EventProgramItemLocation
import at.intros.api.models.agenda.EventProgramItemTag
import at.intros.api.models.agenda.EventProgramItemTrack
import at.intros.api.models.containerConfig.ContainerConfigResponse
import at.intros.api.models.teams.TeamContactID
import at.intros.api.service.ApiService
import at.intros.api.service.ChatService
import at.intros.api.service.ContainerService
import at.intros.api.service.TeamsService
import at.intros.api.service.UserService

class RestApiImpl : RestApi {

    private val apiService: ApiService
    private val containerService: ContainerService
    private val chatService: ChatService
    private val userService: UserService
    private val teamsService: TeamsService

    override suspend fun getAvailableLocationFilters(
        locale: String,
        containerId: Long
    ) = executeBaseArray {
        containerService.getAvailableLocationFilters(locale, containerId)
    }

    override suspend fun getAvailableTagFilters(
        containerId: Long,
        locale: String
    ) = executeBaseArray {
        // This is the only filter call that takes containerId before locale, matching its service
        // method.
        containerService.getAvailableTagFilters(containerId, locale)
    }

    override suspend fun getAvailableTrackFilters(
        locale: String,
        containerId: Long
    ) = executeBaseArray {
        containerService.getAvailableTrackFilters(locale, containerId)
    }

    override suspend fun getChatList(
        containerId: Long,
        search: String?,
        page: Int
    ) = executeBaseArray {
        // A null search is forwarded unchanged, and page is not checked here.
        chatService.getChatList(containerId, search, page)
    }

    override suspend fun getChatMessages(thingId: Long) = executeBaseArray {
        chatService.getChatMessages(thingId)
    }

    override suspend fun getConnectionToUser(
        thingId: Long,
        toThingId: Long,
        containerId: Long
    ) = executeBase {
        // thingId and toThingId are both Long, so swapping them still compiles; the order must
        // match the service signature.
        containerService.getConnectionToUser(thingId, toThingId, containerId)
    }

    override suspend fun getContactID(
        teamID: Long,
        eventID: Long,
        eventThingID: Long,
        teamUserToken: String
    ) = executeBase {
        // teamUserToken is the only raw credential here, and it is passed through createTeamsToken
        // first, so callers must hand over the bare token rather than an already wrapped one.
        teamsService.getContactID(
            teamID,
            eventID,
            eventThingID,
            createTeamsToken(teamUserToken)
        )
    }

    override suspend fun getContactInfo(thingId: Long, containerId: Long) = executeBase {
        containerService.getContactInfo(thingId, containerId)
    }

    override suspend fun getIxleBexInfo(containerId: Long) = executeBase {
        userService.getIxleBexInfo(containerId)
    }

    override suspend fun getContainerAds(containerId: Long) = executeBaseArray {
        containerService.getContainerAds(containerId)
    }

    /**
     * This is the only call that uses execute instead of a base wrapper, and it is keyed by
     * containerName rather than an id.
     */
    override suspend fun getContainerConfig(containerName: String) = execute {
        apiService.getContainerConfig(containerName)
    }

    override suspend fun getContainerJoined(containerId: Long) = executeBase {
        containerService.getContainerJoined(containerId)
    }

}
