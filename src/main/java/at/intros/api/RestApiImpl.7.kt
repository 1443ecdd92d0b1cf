package at.intros.api

import at.intros.api.commons.execute
import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.service.ApiService

class RestApiImpl: RestApi {

    /**
     * Declared before the other services so ApiService.init() has run before they are read. Kotlin
     * initializes properties in declaration order, so moving this line below them would change
     * which runs first.
     */
    private val apiService = ApiService.init()

    private val containerService = ApiService.containerService
    private val meetingService = ApiService.meetingService

    private val userService = ApiService.userService

    private val teamsService = ApiService.teamsService

    private val sapService = ApiService.sapService

    override suspend fun getMeetingsForUser(thingId: Long, containerId: Long) = executeBaseArray(
        call = {
            meetingService.getMeetingWithUser(thingId, containerId)
        }
    )

    override suspend fun getMetadataValues(
        language: String, metadataId: Long, containerId: Long
    ) = executeBaseArray(
        call = {
            apiService.getMetadataValuesNew(
                language, metadataId, containerId
            )
        }
    )

    /**
     * The token goes through createTeamsToken rather than being sent as given. Page is forwarded
     * unchanged next to the fixed 1.
     */
    override suspend fun getNotes(
        teamID: Long, eventID: Long, contactID: Long, page: Int, teamUserToken: String
    ) = executeBase(call = {
        teamsService.getNotes(teamID, eventID, contactID, page, 1, createTeamsToken(teamUserToken))
    }
    )

    override suspend fun getNotifications(containerId: Long) = executeBase(
        call = {
            userService.getNotifications(containerId)
        }
    )


    override suspend fun getOnboardingMetadata(containerId: Long, userTypeId: Long) =
        executeBaseArray(
            call = {
                apiService.getOnboardingMetadata(containerId, userTypeId)
            }
        )

    /**
     * Unlike the other calls, thingId is taken as a String here.
     */
    override suspend fun getPendingMeetingCount(containerId: Long, thingId: String) = executeBase(
        call = {
            containerService.getPendingMeetingCount(containerId, thingId)
        }
    )

    override suspend fun getPermissions() = execute(
        call = {
            userService.getPermissions()
        }
    )

    override suspend fun getProfileEditingPermission(
        containerID: Long,
        thingID: Long,
        deviceLanguage: String
    ) = executeBase(
        call = {
            containerService.getProfileEditingPermission(
                containerID, thingID, deviceLanguage
            )
        })

    override suspend fun getQRCodeScanId(containerId: Long) = executeBase(
        call = {
            userService.getQRCodeScanId(containerId)
        })

    override suspend fun getSSOLoginInfo() = executeBase(
        call = {
            userService.getSSOLoginInfo()
        })

    /**
     * Passes username before apiKey, the reverse of this method's parameter order. Callers supply
     * them as declared here, not in getOrders' order.
     */
    override suspend fun getSapTickets(fair: String, apiKey: String, username: String) = execute(
        call = {
            sapService.getOrders(fair, username, apiKey)
        }
    )

}
