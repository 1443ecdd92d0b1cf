/*
 * Declares the full set of backend operations the app calls: the signed-in user and its images,
 * email-code, guest, anonymous and SSO logins, containers and their configuration, the event
 * program with its filters and facets, profile and global search, translations, meetings and chat,
 * notifications, scans, schedules, team notes and lead scores, analytics and onboarding.
 * RestApiImpl fulfils it by forwarding each call to a Retrofit service and wrapping the reply, so
 * callers depend only on this contract. Ids appear as Long, Int or String depending on the call.
 * Argument order differs between similar calls, so positional calls must follow each declaration
 * exactly.
 */
package at.intros.api

import at.intros.api.models.Answer
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.CDPAnalyticsEventPayload
import at.intros.api.models.CDPAnalyticsResponse
import at.intros.api.models.CalendarResponse
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage
import at.intros.api.models.ConfigResult
import at.intros.api.models.Connection
import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.Container
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ExtendedFeedbackItem
import at.intros.api.models.FilterValue
import at.intros.api.models.GenericModel
import at.intros.api.models.GuestUser
import at.intros.api.models.BelvaVoInfo
import at.intros.api.models.ImageUpload
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.MessageReturn
import at.intros.api.models.NotificationsArrayModel
import at.intros.api.models.OnboardingSeenInfo
import at.intros.api.models.ProfileEditingPermissionModel
import at.intros.api.models.SSOLoginInfo
import at.intros.api.models.Scan
import at.intros.api.models.ScheduleItem
import at.intros.api.models.SessionScanResponse
import at.intros.api.models.ThingContactInfo
import at.intros.api.models.User
import at.intros.api.models.VirtualMeetingInfo
import at.intros.api.models.agenda.EventProgramItemLocation
import at.intros.api.models.agenda.EventProgramItemTag
import at.intros.api.models.agenda.EventProgramItemTrack
import at.intros.api.models.containerConfig.ContainerConfigResponse
import at.intros.api.models.cpf.CpfData
import at.intros.api.models.cpf.CpfDataValue
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.meeting.MeetingId
import at.intros.api.models.meeting.MeetingLimitInfo
import at.intros.api.models.newlogin.BodyRegisterGuest
import at.intros.api.models.newlogin.BodyResponseCreateAccount
import at.intros.api.models.newlogin.BodyResponseCreatePassword
import at.intros.api.models.newlogin.BodyResponseGuestLogin
import at.intros.api.models.newlogin.BodyResponseNewLogin
import at.intros.api.models.newlogin.BodyResponseQRCodeScanId
import at.intros.api.models.postmodels.PostMe
import at.intros.api.models.postmodels.PostMeeting
import at.intros.api.models.postmodels.PostMeetingReschedule
import at.intros.api.models.postmodels.PostNotificationAction
import at.intros.api.models.postmodels.PostSSOLogin
import at.intros.api.models.postmodels.PostSSOLoginNew
import at.intros.api.models.sap.OrdersResponse
import at.intros.api.models.teams.LeadScoreUpdatedModel
import at.intros.api.models.teams.NoteData
import at.intros.api.models.teams.TeamContactID
import at.intros.api.models.teams.TeamDetails
import at.intros.api.models.teams.TeamToken
import at.intros.api.models.userfeed.ApplicationPermissions
import at.intros.api.models.userfeed.UserfeedItem

import okhttp3.MultipartBody

/**
 * Almost every call is a suspend function returning NetworkResponse; setIxleBexInfo also
 * has a callback form.
 */
interface RestApi {


    /**
     * RestApiImpl answers this with thingService.getMe() and no id; the overload below forwards
     * its single Long to getMe as well.
     */
    suspend fun getUser(): NetworkResponse<User>
    suspend fun getUser(userId: Long): NetworkResponse<User>

    /**
     * The number is wrapped in PostPhoneNumber and sent with the id, and the reply is parsed as a
     * User.
     */
    suspend fun updatePhoneNumber(userId: Long, number: String): NetworkResponse<User>

    /**
     * PostMe is sent as the request body as it is, and the reply is parsed as a User.
     */
    suspend fun patchMe(userId: Long, postMe: PostMe): NetworkResponse<User>

    /**
     * Both upload overloads take a MultipartBody.Part that the caller has already built; this one
     * also sends the two ids, and the next sends the part alone.
     */
    suspend fun userPostImage(containerId: Long, userId: Long, image: MultipartBody.Part): NetworkResponse<ImageUpload>
    suspend fun userPostImage(image: MultipartBody.Part): NetworkResponse<ImageUpload>


    /**
     * Reads the settings that the setIxleBexInfo overloads write; both writers wrap IxleBex in
     * IxleBexRequest before sending.
     */
    suspend fun getIxleBexInfo(userId: Long): NetworkResponse<IxleBexInfo>
    /**
     * Returns the server's reply as a String. RestApiImpl routes this overload to the service's
     * setIxleBexInfoNew, whereas the callback form below uses the service's setIxleBexInfo.
     */
    suspend fun setIxleBexInfo(userId: Long, ixleBex: IxleBex): NetworkResponse<String>
    /**
     * Not suspend, so the outcome reaches the caller only through the RestCallback.
     */
    fun setIxleBexInfo(userId: Long, ixleBex: IxleBex, callback: RestCallback<String>)

    suspend fun getSSOLoginInfo(): NetworkResponse<SSOLoginInfo>

    /**
     * Both SSO logins answer with a User directly, unlike the email and guest logins, which return
     * BodyResponseNewLogin.
     */
    suspend fun loginSsoSaml(postSSOLoginNew: PostSSOLoginNew): NetworkResponse<User>

    suspend fun loginSsoProprietary(postSSOLogin: PostSSOLogin): NetworkResponse<User>

    suspend fun getContainers(): NetworkResponse<List<Container>>

    suspend fun getContainerJoined(containerId: Long): NetworkResponse<Container>



    /**
     * RestApiImpl passes restDataProvider's app authorization as an explicit argument to the
     * config call.
     */
    suspend fun getAppConfig(): NetworkResponse<ConfigResult>

    /**
     * In RestApiImpl the two strings become Basic credentials. With registerKey null or blank,
     * only name is encoded and no colon is added.
     */
    suspend fun guestLogin(name: String, registerKey: String? = null): NetworkResponse<BodyResponseNewLogin>

    /**
     * A null containerId is allowed and is sent inside BodyContainerId as it is.
     */
    suspend fun anonymousLogin(containerId: Int?): NetworkResponse<BodyResponseNewLogin>

    /**
     * The three strings go into BodyCreateAccount in the same order.
     */
    suspend fun createAccount(subscriptionCode: String, name: String, email: String): NetworkResponse<BodyResponseCreateAccount>

    suspend fun checkPassword(password: String): NetworkResponse<BodyResponseCreatePassword>

    /**
     * login and loginSync are both suspend and both call the same userService.login with the same
     * credentials, so in RestApiImpl they behave identically.
     */
    suspend fun login(email: String, code: String): NetworkResponse<BodyResponseNewLogin>
    suspend fun loginSync(email: String, code: String): NetworkResponse<BodyResponseNewLogin>


    suspend fun registerGuestUser(bodyRegisterGuest: BodyRegisterGuest): NetworkResponse<BodyResponseGuestLogin>

    suspend fun verifyGuestEmail(token: String): NetworkResponse<GuestUser>

  /**
   * Both strings are forwarded to apiService.getSessionDetails in this order.
   */
  suspend fun getSessionDetails(containerId: String, sessionId: String): NetworkResponse<EventProgramItem>

    suspend fun getThing(containerId: Long, sessionId: Long): NetworkResponse<User>

    suspend fun skipRecommendedSession(sessionId: String): NetworkResponse<MessageReturn>


    suspend fun getSessionSponsor(sessionId: String): NetworkResponse<List<GenericModel>>


    /**
     * tag is forwarded as the second argument of the event program request, and the list comes
     * back without paging parameters.
     */
    suspend fun getEventProgram(containerId: Long, tag: String): NetworkResponse<List<EventProgramItem>>

    suspend fun getAvailableFilters(containerId: Long, tag: String): NetworkResponse<List<AvailableFilter>>

    suspend fun getAvailableFiltersWithSearchText(containerId: Long, tag: String, searchText: String): NetworkResponse<List<AvailableFilter>>

    suspend fun getAvailableFacets(containerId: Long, tag: String): NetworkResponse<List<AvailableFilterFacet>>

    suspend fun getAvailableFacetsValues(containerId: Long, path: String): NetworkResponse<List<FilterValue>>


    /**
     * Track and location filters take tag first and containerId second, while tag filters below
     * take containerId first; positional calls must follow each order.
     */
    suspend fun getAvailableTrackFilters(tag: String, containerId: Long): NetworkResponse<List<EventProgramItemTrack>>

    suspend fun getAvailableLocationFilters(tag: String, containerId: Long): NetworkResponse<List<EventProgramItemLocation>>

    suspend fun getAvailableTagFilters(containerId: Long, tag: String): NetworkResponse<List<EventProgramItemTag>>

    /**
     * Only containerId and page lack defaults, and page may be null. RestApiImpl turns blank or
     * empty strings and lists into null, and a null map into an empty one, before calling the
     * service.
     */
    suspend fun doFiltersAndSearchUrl(
        containerId: Long,
        page: Int?,
        query: String? = null,
        facetFilters: List<String>? = null,
        numericFilters: List<String>? = null,
        sort: String? = null,
        sortFunc: String? = null,
        maxValuesPerFacet: Map<String, String>? = null
    ): NetworkResponse<List<ListExpandedModel.ListExpandedUser>>

    /**
     * The caller supplies the full URL. The page overload adds a page number, and the other sends
     * none.
     */
    suspend fun getDynamicList(url: String, page: Int): NetworkResponse<List<ListExpandedModel.ListExpandedUser>>

    suspend fun getDynamicList(url: String): NetworkResponse<List<ListExpandedModel.ListExpandedUser>>

    /**
     * All three translation calls return a flat key-to-text map, and RestApiImpl runs them through
     * execute rather than executeBase.
     */
    suspend fun downloadSpecificTranslations(path: String, tag: String): NetworkResponse<Map<String, String>>

    suspend fun downloadPreferredTranslations(path: String, defaultPath: String, tag: String): NetworkResponse<Map<String, String>>

    suspend fun downloadDefaultTranslations(path: String, tag: String): NetworkResponse<Map<String, String>>

    /**
     * The reply body is untyped, so callers can only tell success from error.
     */
    suspend fun flagThing(thingId: Long): NetworkResponse<Any>

    /**
     * The score is sent inside BodyFeedback with no extended feedback ids.
     */
    suspend fun sendSessionRating(sessionId: String, userId: Long, score: Int): NetworkResponse<MessageReturn>

    /**
     * RestApiImpl sends the Float inside LeadScoreCurrentScoreBody and turns the final String into
     * a Bearer value for the teams backend.
     */
    suspend fun updateRating(containerId: Long, userId: Long, thingId: Long, rating: Float, score: String): NetworkResponse<LeadScoreUpdatedModel>

    suspend fun getContainerConfig(containerId: String): NetworkResponse<ContainerConfigResponse>


    suspend fun postChatMessages(meetingId: Long, message: String): NetworkResponse<MessageReturn>

    suspend fun getConnectionToUser(containerId: Long, userId: Long, thingId: Long): NetworkResponse<Connection>

    /**
     * The Int is forwarded as the last request argument, as it is for doGlobalSearch and
     * getInterestedSearchList.
     */
    suspend fun getInterestList(tag: String, containerId: Long, limit: Int): NetworkResponse<List<User>>


    suspend fun doGlobalSearch(containerId: Long, tag: String, limit: Int): NetworkResponse<List<User>>


    suspend fun getInterestedSearchList(tag: String, containerId: Long, searchText: String, limit: Int): NetworkResponse<List<User>>

    suspend fun getMatches2(id: Long): NetworkResponse<List<User>>

    /**
     * The three Longs are forwarded in this order, and removeInterestedSwipe below has the same
     * shape.
     */
    suspend fun removeSkippedSwipe(containerId: Long, userId: Long, number: Long): NetworkResponse<MessageReturn>

    suspend fun calendarSync(sessionId: Long): NetworkResponse<CalendarResponse>

    suspend fun removeInterestedSwipe(containerId: Long, userId: Long, number: Long): NetworkResponse<MessageReturn>

    suspend fun postOneSignalExternalUserId(): NetworkResponse<Any>

    /**
     * The single value travels in BodyUserMetadataSingleValue and the list form below in
     * BodyUserMetadataValues, both against the same three ids.
     */
    suspend fun setUserMetadataSingleValue(containerId: Long, userId: Long, metaId: Long, value: String): NetworkResponse<MessageReturn>

    suspend fun setUserMetadataValues(containerId: Long, userId: Long, metaId: Long, value: List<String>): NetworkResponse<MessageReturn>

    suspend fun getUserMetadataValues(containerId: Long, userId: Long, metaId: Long): NetworkResponse<List<String>>

    suspend fun getMetadataValues(type: String, containerId: Long, userId: Long): NetworkResponse<List<CpfDataValue>>

    /**
     * postAnswer takes the question id second, while postAnswerManual takes it third. answer may
     * be null and is wrapped in PostChatMessage either way.
     */
    suspend fun postAnswer(containerId: Long, questionId: String, userId: Long, answer: String? = null): NetworkResponse<Answer>

    suspend fun postAnswerManual(containerId: Long, userId: Long, questionId: String, answer: String? = null): NetworkResponse<Answer>

    suspend fun getProfileEditingPermission(containerId: Long, userId: Long, questionId: String): NetworkResponse<ProfileEditingPermissionModel>

    /**
     * RestApiImpl sends this through the main base-URL adapter, wrapped in TeamContainerID, not
     * through the teams base URL used by the other team calls.
     */
    suspend fun teamLogin(teamId: Long): NetworkResponse<TeamToken>

    /**
     * The second argument becomes a Bearer value in RestApiImpl, like the token arguments of the
     * other team calls.
     */
    suspend fun getTeamDetails(teamId: Long, tag: String): NetworkResponse<List<TeamDetails>>

    suspend fun getContainerAds(teamId: Long): NetworkResponse<List<BannerAdInfo>>

    suspend fun postBannerAdClick(userId: Long, adId: Long, partnerId: Long, adPlatform: String, adSource: String): NetworkResponse<MessageReturn>

    /**
     * Unlike most calls, this id is an Int.
     */
    suspend fun getMeeting(userId: Int): NetworkResponse<List<Meeting>>

    suspend fun resendEmailWithBadgeId(badgeId: String): NetworkResponse<MessageReturn>

    suspend fun verifyEmail(token: String): NetworkResponse<User>

    suspend fun logout(): NetworkResponse<Boolean>

    /**
     * The user id is a String here, though most calls take it as Long.
     */
    suspend fun getPendingMeetingCount(containerId: Long, userId: String): NetworkResponse<MeetingLimitInfo>

    suspend fun getMeetingsForUser(containerId: Long, userId: Long): NetworkResponse<List<Meeting>>

    suspend fun postMeeting(meetingInfo: PostMeeting): NetworkResponse<MeetingId>

    suspend fun patchMeeting(meetingId: String, bodyMeetingReschedule: PostMeetingReschedule): NetworkResponse<MessageReturn>

    /**
     * tag may be null and is forwarded as it is.
     */
    suspend fun getChatList(containerId: Long, tag: String?, limit: Int): NetworkResponse<List<ChatItem>>

    suspend fun getChatMessages(conversationId: Long): NetworkResponse<List<ChatMessage>>

    suspend fun getNotifications(containerId: Long): NetworkResponse<NotificationsArrayModel>

    /**
     * A null containerId is forwarded unchanged.
     */
    suspend fun postNotificationAction(containerId: Long?, postNotificationAction: PostNotificationAction): NetworkResponse<Any>

    suspend fun getHomeFeed(containerId: Long): NetworkResponse<List<UserfeedItem>>

    suspend fun deleteUserMetadataValues(containerId: Long, userId: Long, metadataId: Long): NetworkResponse<MessageReturn>

    suspend fun getCpfDataValues(containerId: Long, userId: Long,type: String): NetworkResponse<List<CpfData>>

    /**
     * Any Collection of type strings is accepted and forwarded whole.
     */
    suspend fun getExtendedFeedbackItems(containerId: Long, userId: String, dataType: Collection<String>): NetworkResponse<List<ExtendedFeedbackItem>>

    /**
     * meetingId and rating may both be null; score and rating are sent together in BodyFeedback.
     */
    suspend fun sendMeetingRating(meetingId: String?, userId: Long, score: Int, rating : List<Int>?): NetworkResponse<MessageReturn>

    suspend fun respondMeeting(meetingId: String, meetingResponse: String, comment: String): NetworkResponse<MessageReturn>


    suspend fun sendPasswordResetLink(email: String): NetworkResponse<Any>

    suspend fun verifyBadge(badgeId: String): NetworkResponse<Any>

    suspend fun deleteUser(): NetworkResponse<MessageReturn>



    /**
     * The Boolean is not sent as it is: RestApiImpl turns true into the "manual" marker and false
     * into null inside PostManualSessionAdded.
     */
    suspend fun addToSchedule(scheduleId: String, sessionId: String, recommended: Boolean): NetworkResponse<MessageReturn>

    suspend fun getVirtualMeetingInfo(meetingId: String): NetworkResponse<VirtualMeetingInfo>

    /**
     * Both scan calls use the same service method, with the scan string inside PostScanId; the
     * offline variant only adds a true argument.
     */
    suspend fun postScanIds(scannerId: String, userId: String, scanId: String): NetworkResponse<List<Scan>>

    suspend fun postScanIdsScannedOffline(scannerId: String, userId: String, scansCode: String): NetworkResponse<List<Scan>>

    suspend fun postSessionScanId(tag: String, scanId: String, containerId: Long, sessionId: Long): NetworkResponse<SessionScanResponse>



    /**
     * This is the only call whose returned NetworkResponse is itself nullable. RestApiImpl passes
     * the second and third arguments to getOrders in swapped order.
     */
    suspend fun getSapTickets(system: String, client: String, containerId: String): NetworkResponse<OrdersResponse>?

    suspend fun trackEvent(eventName:String, body : CDPAnalyticsEventPayload): NetworkResponse<CDPAnalyticsResponse>

    suspend fun getQRCodeScanId(userId: Long): NetworkResponse<BodyResponseQRCodeScanId>

    suspend fun removeFromSchedule(scheduleId: String, sessionId: String): NetworkResponse<MessageReturn>

    /**
     * All four arguments are forwarded to meetingService.getMeetingDates in this order.
     */
    suspend fun getMeetingDates(containerId: Long, user_id: String, timezone_offset: String, type: String): NetworkResponse<List<MeetingDate>>

    suspend fun getPermissions(): NetworkResponse<ApplicationPermissions>

    /**
     * RestApiImpl puts the fourth String in NoteBody as the note content and turns the fifth into
     * a Bearer value.
     */
    suspend fun createNote(containerId: Long, thingId: Long, userId: Long, reminderAt: String, text: String): NetworkResponse<NoteData>

    /**
     * Team, event and contact ids, then the page and the raw team user token; callers pass them
     * by these names.
     */
    suspend fun getNotes(teamId: Long, eventId: Long, contactId: Long, page : Int, teamUserToken : String): NetworkResponse<List<NoteData>>

    /**
     * RestApiImpl sends the fifth argument, a Long, as the note id and turns the fourth String
     * into the Bearer value.
     */
    suspend fun deleteNote(userId: Long, containerId: Long, thingId: Long, noteId : String, revision : Long): NetworkResponse<NoteData>

    /**
     * The fourth String becomes the Bearer value in RestApiImpl.
     */
    suspend fun getContactID(containerId: Long, userId: Long, appId: Long, secret: String ): NetworkResponse<TeamContactID>

    /**
     * connectionId may be null and is forwarded unchanged.
     */
    suspend fun deleteConnection(userId: Long, connectionId: Long?): NetworkResponse<MessageReturn>

    suspend fun getContactInfo(containerId: Long, thingId: Long): NetworkResponse<ThingContactInfo>

    /**
     * Served through stopLightService, whose adapter has its own base URL.
     */
    suspend fun getSession(scheduleId: String, sessionId: String, snapshot: String): NetworkResponse<EventProgramItem>

    suspend fun getSchedule(scheduleId: String, snapshot: String): NetworkResponse<List<ScheduleItem>>

    suspend fun getOnboardingMetadata(containerId: Long, userId: Long): NetworkResponse<List<CpfData>>

    /**
     * The reply body is untyped, so only success or error is meaningful.
     */
    suspend fun putOnboardingSeen(containerId: Long, userId: Long, body: OnboardingSeenInfo): NetworkResponse<Any>

    /**
     * Answered by containerService with the two ids in this order.
     */
    suspend fun getBelvaVoState(containerId: Long, userId: Long): NetworkResponse<BelvaVoInfo>

}
