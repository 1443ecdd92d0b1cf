package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.models.Answer
import at.intros.api.models.MessageReturn
import at.intros.api.models.Scan
import at.intros.api.models.User
import at.intros.api.models.meeting.MeetingId
import at.intros.api.models.newlogin.BodyResponseNewLogin
import at.intros.api.models.postmodels.PostChatMessage
import at.intros.api.models.postmodels.PostMe
import at.intros.api.models.postmodels.PostMeeting
import at.intros.api.models.postmodels.PostMeetingReschedule
import at.intros.api.models.postmodels.PostNotificationAction
import at.intros.api.models.postmodels.PostScanId
import at.intros.api.service.ChatService
import at.intros.api.service.ContainerService
import at.intros.api.service.MeetingService
import at.intros.api.service.ThingService
import at.intros.api.service.UserService

/**
 * Each method wraps exactly one service call in executeBase or executeBaseArray and returns a
 * NetworkResponse.
 */
class RestApiImpl(
        private val thingService: ThingService,
        private val containerService: ContainerService,
        private val chatService: ChatService,
        private val meetingService: MeetingService,
        private val userService: UserService
): RestApi {

    override suspend fun loginSync(email: String, password: String): NetworkResponse<BodyResponseNewLogin> = executeBase({
        // The credentials are not sent as separate fields; they go through createAuthToken, which
        // runs inside the block passed to executeBase.
        userService.login(createAuthToken(email, password))
    })

    override suspend fun logout(): NetworkResponse<Boolean> = executeBase({
        userService.logout()
    })

    override suspend fun patchMe(containerId: Long, postMe: PostMe): NetworkResponse<User> = executeBase({
        thingService.patchMe(containerId, postMe)
    })

    override suspend fun patchMeeting(meetingId: String, reschedule: PostMeetingReschedule): NetworkResponse<MessageReturn> = executeBase({
        meetingService.patchMeeting(meetingId, reschedule)
    })

    override suspend fun postAnswer(containerId: Long, answer: String, thingId: Long, message: String): NetworkResponse<Answer> = executeBase({
        // The plain message is wrapped in the same PostChatMessage body that postChatMessages
        // uses.
        val body = PostChatMessage(message)
        containerService.postAnswer(containerId, answer, thingId, body)
    })

    /**
     * Parameter order is thingId then containerId, the reverse of postAnswer. Both are Long, so
     * swapped arguments still compile.
     */
    override suspend fun postAnswerManual(thingId: Long, containerId: Long, answer: String, message: String): NetworkResponse<Answer> = executeBase({
        val body = PostChatMessage(message)
        containerService.postAnswerManual(thingId, containerId, answer, body)
    })

    override suspend fun postBannerAdClick(containerId: Long, adId: Long, thingId: Long, contentType: String, source: String): NetworkResponse<MessageReturn> = executeBase({
        containerService.postBannerAdClick(containerId, adId, thingId, contentType, source)
    })

    override suspend fun postChatMessages(thingId: Long, message: String): NetworkResponse<MessageReturn> = executeBase({
        val body = PostChatMessage(message)
        chatService.postChatMessages(thingId, body)
    })

    override suspend fun postMeeting(meeting: PostMeeting): NetworkResponse<MeetingId> = executeBase({
        meetingService.postMeeting(meeting)
    })

    /**
     * A null notificationId is passed on unchanged.
     */
    override suspend fun postNotificationAction(notificationId: Long?, action: PostNotificationAction): NetworkResponse<Any> = executeBase({
        userService.postNotificationAction(notificationId, action)
    })

    override suspend fun postOneSignalExternalUserId(): NetworkResponse<Any> = executeBase({
        thingService.postOneSignalExternalUserId()
    })

    /**
     * The endpoint returns a list, so this call goes through executeBaseArray instead of
     * executeBase. Its ids are Strings here, unlike the Long ids in the other container calls, and
     * scanId is sent wrapped in a PostScanId body.
     */
    override suspend fun postScanIds(containerId: String, thingId: String, scanId: String): NetworkResponse<List<Scan>> = executeBaseArray({
        containerService.postScanIds(containerId, thingId, PostScanId(scanId))
    })

}
