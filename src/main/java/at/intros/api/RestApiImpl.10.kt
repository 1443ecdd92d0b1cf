package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.models.BodyFeedback
import at.intros.api.models.MessageReturn
import at.intros.api.models.OnboardingSeenInfo
import at.intros.api.models.Scan
import at.intros.api.models.SessionScanResponse
import at.intros.api.models.newlogin.BodyEmail
import at.intros.api.models.newlogin.BodyRegisterGuest
import at.intros.api.models.newlogin.BodyResponseGuestLogin
import at.intros.api.models.postmodels.PostMeetingAccept
import at.intros.api.models.postmodels.PostScanId
import at.intros.api.models.postmodels.SessionScanId
import at.intros.api.service.ApiService
import at.intros.api.service.ContainerService
import at.intros.api.service.MeetingService
import at.intros.api.service.ThingService
import at.intros.api.service.UserService

/**
 * Implements RestApi by forwarding each call to one service and wrapping it in executeBase or
 * executeBaseArray. No argument is validated here.
 */
class RestApiImpl(
    private val apiService: ApiService,
    private val thingService: ThingService,
    private val containerService: ContainerService,
    private val meetingService: MeetingService,
    private val userService: UserService
) : RestApi {

    override suspend fun postScanIdsScannedOffline(
        containerId: String,
        thingId: String,
        scanId: String
    ): NetworkResponse<List<Scan>> {
        // executeBaseArray is used because this call yields a List<Scan>. The trailing true is
        // fixed for every call from this method, so callers cannot choose it.
        return executeBaseArray { containerService.postScanIds(containerId, thingId, PostScanId(scanId), true) }
    }

    override suspend fun postSessionScanId(
        containerId: String,
        scanId: String,
        sessionId: Long,
        dateCheckedIn: Long
    ): NetworkResponse<SessionScanResponse> {
        // SessionScanId takes scanId, sessionId and dateCheckedIn in that order. All three share
        // no type with their neighbours only in part, so keep the order when editing.
        return executeBase { containerService.postSessionScanId(containerId, SessionScanId(scanId, sessionId, dateCheckedIn)) }
    }

    override suspend fun putOnboardingSeen(
        containerID: Long,
        thingID: Long,
        info: OnboardingSeenInfo
    ) = executeBase { containerService.putOnboardingSeen(containerID, thingID, info) }

    override suspend fun registerGuestUser(bodyRegisterGuest: BodyRegisterGuest): NetworkResponse<BodyResponseGuestLogin> = executeBase {
        userService.registerGuestUser(bodyRegisterGuest)
    }

    override suspend fun removeFromSchedule(
        sessionId: String,
        thingId: String,
    ) = executeBase {
        apiService.removeFromSchedule(sessionId, thingId)
    }

    override suspend fun removeInterestedSwipe(myThingId: Long, otherThingId: Long, containerId: Long): NetworkResponse<MessageReturn> = executeBase {
        containerService.removeInterestedSwipe(myThingId, otherThingId, containerId)
    }

    override suspend fun removeSkippedSwipe(myThingId: Long, otherThingId: Long, containerId: Long): NetworkResponse<MessageReturn> = executeBase {
        containerService.removeSkippedSwipe(myThingId, otherThingId, containerId)
    }

    override suspend fun resendEmailWithBadgeId(email: String) = executeBase {
        thingService.resendEmailWithBadgeId(BodyEmail(email))
    }

    override suspend fun respondMeeting(
        meetingId: String, thingId: String, meetingStatus: String
    ) = executeBase {
        meetingService.respondMeeting(meetingId, thingId, PostMeetingAccept(meetingStatus))
    }

    /**
     * A null meetingId or extendedFeedbackIds is passed through unchanged, and rating is sent
     * without a range check.
     */
    override suspend fun sendMeetingRating(meetingId: String?, thingId: Long, rating: Int, extendedFeedbackIds: List<Int>?): NetworkResponse<MessageReturn> = executeBase {
        meetingService.sendMeetingRating(meetingId, thingId, BodyFeedback(rating, extendedFeedbackIds))
    }

    /**
     * The raw email is wrapped in BodyEmail with no format check.
     */
    override suspend fun sendPasswordResetLink(email: String) = executeBase {
        userService.sendPasswordResetLink(BodyEmail(email))
    }
}
