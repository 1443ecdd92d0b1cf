package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.models.BodyFeedback
import at.intros.api.models.BodyUserMetadataSingleValue
import at.intros.api.models.BodyUserMetadataValues
import at.intros.api.models.CDPAnalyticsEventPayload
import at.intros.api.models.CDPAnalyticsResponse
import at.intros.api.models.GuestUser
import at.intros.api.models.MessageReturn
import at.intros.api.models.User
import at.intros.api.models.newlogin.BodyBadge
import at.intros.api.models.newlogin.BodyEmail
import at.intros.api.models.postmodels.PostPhoneNumber
import at.intros.api.models.teams.LeadScoreCurrentScoreBody
import at.intros.api.models.teams.LeadScoreUpdatedModel
import at.intros.api.models.teams.TeamContainerID
import at.intros.api.models.teams.TeamToken
import at.intros.api.service.AnalyticsService
import at.intros.api.service.ApiService
import at.intros.api.service.TeamsLoginService
import at.intros.api.service.TeamsService
import at.intros.api.service.ThingService
import at.intros.api.service.UserService

/**
 * Every method wraps a single service call in an executeBase-style helper and returns a
 * NetworkResponse.
 */
class RestApiImpl : RestApi {

    /**
     * Each service is read from ApiFactory once, when this object is built, and kept for its
     * lifetime.
     */
    private val apiService: ApiService = ApiFactory.apiService
    private val thingService: ThingService = ApiFactory.thingService
    private val userService: UserService = ApiFactory.userService
    private val teamsLoginService: TeamsLoginService = ApiFactory.teamsLoginService
    private val teamsService: TeamsService = ApiFactory.teamsService
    private val analyticsService: AnalyticsService = ApiFactory.analyticsService


    override suspend fun sendSessionRating(sessionId: String, thingId: Long, rating: Int): NetworkResponse<MessageReturn> {
        // Only the rating is sent; the second BodyFeedback field is always null on this path.
        return executeBase { apiService.sendSessionRating(sessionId, thingId, BodyFeedback(rating, null)) }
    }

    override suspend fun setUserMetadataSingleValue(containerId: Long, thingId: Long, metadataId: Long, metadataValue: String): NetworkResponse<MessageReturn> {
        return executeBase {
            thingService.setUserMetadataSingleValueNew(containerId, thingId, metadataId, BodyUserMetadataSingleValue(metadataValue))
        }
    }

    /**
     * The whole list is sent in one body, unlike setUserMetadataSingleValue, which wraps one
     * string.
     */
    override suspend fun setUserMetadataValues(containerId: Long, thingId: Long, metadataId: Long, metadataValues: List<String>): NetworkResponse<MessageReturn> {
        return executeBase {
            thingService.setUserMetadataValuesNew(containerId, thingId, metadataId, BodyUserMetadataValues(metadataValues))
        }
    }

    override suspend fun skipRecommendedSession(sessionId: String): NetworkResponse<MessageReturn> {
        return executeBase { apiService.skipRecommendedSession(sessionId) }
    }

    override suspend fun teamLogin(containerID: Long): NetworkResponse<TeamToken> {
        return executeBase { teamsLoginService.teamLogin(TeamContainerID(containerID)) }
    }

    override suspend fun trackEvent(cdpToken: String, payload: CDPAnalyticsEventPayload): NetworkResponse<CDPAnalyticsResponse> {
        // Unlike every other call here, this one goes through executeBaseTracking rather than
        // executeBase, so its result wrapping may differ from the rest.
        return executeBaseTracking { analyticsService.trackEvent(cdpToken, payload) }
    }

    override suspend fun updatePhoneNumber(containerId: Long, phoneNumber: String): NetworkResponse<User> {
        return executeBase { thingService.updatePhoneNumberNew(containerId, PostPhoneNumber(phoneNumber)) }
    }

    override suspend fun updateRating(teamId: Long, eventID: Long, contactId: Long, rating: Float, teamUserToken: String): NetworkResponse<LeadScoreUpdatedModel> {
        // teamUserToken is not sent as given; it first passes through createTeamsToken before
        // reaching updateLeadScore.
        return executeBase {
            teamsService.updateLeadScore(
                teamId, eventID, contactId,
                createTeamsToken(teamUserToken),
                LeadScoreCurrentScoreBody(rating)
            )
        }
    }

    override suspend fun verifyBadge(badgeId: String): NetworkResponse<Any> {
        return executeBase { userService.verifyBadge(BodyBadge(badgeId)) }
    }

    override suspend fun verifyEmail(email: String): NetworkResponse<User> {
        return executeBase { userService.verifyEmail(BodyEmail(email)) }
    }

    override suspend fun verifyGuestEmail(email: String): NetworkResponse<GuestUser> {
        return executeBase { userService.verifyGuestEmail(BodyEmail(email)) }
    }

    companion object
}
