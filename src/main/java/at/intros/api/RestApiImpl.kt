/*
 * Implements RestApi over Retrofit. The constructor builds two OkHttp clients with
 * createHttpClient and six Retrofit adapters, one per base URL, then creates every service
 * interface from them once, so all later calls reuse the same clients. Each override reshapes its
 * arguments where needed, wrapping values in request body objects or turning credentials and
 * tokens into authorization strings through createAuthToken and createTeamsToken. It then runs the
 * service call inside execute, executeBase, executeBaseArray or, for analytics,
 * executeBaseTracking to produce a NetworkResponse. Every adapter shares GsonProvider.gson and the
 * same interceptor chain; only the SAP client leaves out UnzippingInterceptor.
 */
package at.intros.api

import android.util.Base64
import at.intros.api.callbacks.APIErrorCallback
import at.intros.api.commons.execute
import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.gson.GsonProvider
import at.intros.api.interceptors.AuthInterceptor
import at.intros.api.interceptors.ConnectivityCheckInterceptor
import at.intros.api.interceptors.ErrorCodeInterceptor
import at.intros.api.interceptors.UnzippingInterceptor
import at.intros.api.models.Answer
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.BelvaVoInfo
import at.intros.api.models.BodyFeedback
import at.intros.api.models.BodyUserMetadataSingleValue
import at.intros.api.models.BodyUserMetadataValues
import at.intros.api.models.CDPAnalyticsEventPayload
import at.intros.api.models.CDPAnalyticsResponse
import at.intros.api.models.CalendarResponse
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage
import at.intros.api.models.ConfigResult
import at.intros.api.models.Connection
import at.intros.api.models.Container
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ExtendedFeedbackItem
import at.intros.api.models.FilterValue
import at.intros.api.models.GenericModel
import at.intros.api.models.GuestUser
import at.intros.api.models.ImageUpload
import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.IxleBexRequest
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.MessageReturn
import at.intros.api.models.OnboardingSeenInfo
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
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.meeting.MeetingId
import at.intros.api.models.newlogin.BodyBadge
import at.intros.api.models.newlogin.BodyContainerId
import at.intros.api.models.newlogin.BodyCreateAccount
import at.intros.api.models.newlogin.BodyEmail
import at.intros.api.models.newlogin.BodyPassword
import at.intros.api.models.newlogin.BodyRegisterGuest
import at.intros.api.models.newlogin.BodyResponseCreateAccount
import at.intros.api.models.newlogin.BodyResponseCreatePassword
import at.intros.api.models.newlogin.BodyResponseGuestLogin
import at.intros.api.models.newlogin.BodyResponseNewLogin
import at.intros.api.models.postmodels.PostChatMessage
import at.intros.api.models.postmodels.PostManualSessionAdded
import at.intros.api.models.postmodels.PostMe
import at.intros.api.models.postmodels.PostMeeting
import at.intros.api.models.postmodels.PostMeetingAccept
import at.intros.api.models.postmodels.PostMeetingReschedule
import at.intros.api.models.postmodels.PostNotificationAction
import at.intros.api.models.postmodels.PostPhoneNumber
import at.intros.api.models.postmodels.PostSSOLogin
import at.intros.api.models.postmodels.PostSSOLoginNew
import at.intros.api.models.postmodels.PostScanId
import at.intros.api.models.postmodels.SessionScanId
import at.intros.api.models.teams.LeadScoreCurrentScoreBody
import at.intros.api.models.teams.LeadScoreUpdatedModel
import at.intros.api.models.teams.NoteBody
import at.intros.api.models.teams.NoteData
import at.intros.api.models.teams.TeamContactID
import at.intros.api.models.teams.TeamContainerID
import at.intros.api.models.teams.TeamDetails
import at.intros.api.models.teams.TeamToken
import at.intros.api.models.userfeed.UserfeedItem
import at.intros.api.service.AnalyticsService
import at.intros.api.service.ApiService
import at.intros.api.service.ChatService
import at.intros.api.service.ContainerService
import at.intros.api.service.MeetingService
import at.intros.api.service.SapService
import at.intros.api.service.StopLightService
import at.intros.api.service.TeamsLoginService
import at.intros.api.service.TeamsService
import at.intros.api.service.ThingService
import at.intros.api.service.TranslationsService
import at.intros.api.service.UserService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Wraps one Retrofit call and is used only for analytics tracking. Success needs both a 2xx status
 * and a non-null body, so a 2xx reply without a body, such as 204, becomes Failure(204, message).
 * Non-2xx replies become Failure carrying the HTTP code and status message; the error body is not
 * read.
 */
suspend fun <T> executeBaseTracking(call: suspend () -> Response<T>): NetworkResponse<T> =
        try {
            // Runs the suspend service call. Network and parsing exceptions thrown here skip
            // straight to the catch block.
            val apiResult = call()
            val body = apiResult.body()

            // Both checks are needed: body() is null for non-2xx replies and can also be null on
            // an empty 2xx reply.
            if (apiResult.isSuccessful && body != null) {
                NetworkResponse.Success(body)
            } else {
                NetworkResponse.Error.Failure(
                        apiResult.code(),
                        apiResult.message()
                )
            }
        } catch (t: Throwable) {
            // Every other Throwable lands here; coroutine cancellation is rethrown.
            if (t is CancellationException) throw t
            // Anything else, for example an IOException raised by the client, becomes NetworkError
            // carrying the throwable, so callers receive it as a value instead of an exception.
            NetworkResponse.Error.NetworkError(t)
        }

class RestApiImpl @JvmOverloads constructor(
    private val restDataProvider: RestDataProvider,
    private val apiErrorCallback: APIErrorCallback,
    networkInfo: NetworkInfo,
    debug: Boolean,
    baseUrl: String = BackendSetting.url(BackendSetting.MAIN_PATH, "https://api.vendor.example/1/"),
    translationsBaseUrl: String = BackendSetting.url(BackendSetting.TRANSLATIONS_PATH, "https://cdn.vendor.example/"),
    teamsBaseUrl: String = BackendSetting.url(BackendSetting.TEAMS_PATH, "https://teams-api.vendor.example/1/"),
    sapBaseUrl: String = BackendSetting.url(BackendSetting.SAP_PATH, "https://sap.customer.example/"),
    analyticsBaseUrl: String = BackendSetting.url(BackendSetting.ANALYTICS_PATH, "https://analytics.vendor.example/"),
    stopLightBaseUrl: String = BackendSetting.url(BackendSetting.STOPLIGHT_PATH, "https://stoplight.io/mocks/example/example-internal-api-documentation:feature%2FPS-2017-multiple-sponsor/00000000/"),
    logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
) : RestApi {

    companion object {
        /**
         * Measured in seconds and applied alike to the connect, write and read timeouts of both
         * HTTP clients.
         */
        private const val TIMEOUT = 35
        @JvmField
        val TAG: String = RestApiImpl::class.java.name
    }

    /**
     * translationsService, teamsService, sapService, analyticsService and stopLightService each
     * come from their own adapter; the other seven share the main base-URL adapter. None has an
     * initializer, so init must assign every one.
     */
    private val apiService: ApiService
    private val translationsService: TranslationsService
    private val thingService: ThingService
    private val containerService: ContainerService
    private val chatService: ChatService
    private val meetingService: MeetingService
    private val userService: UserService
    private val teamsLoginService: TeamsLoginService
    private val teamsService: TeamsService
    private val sapService: SapService
    private val analyticsService: AnalyticsService
    private val stopLightService: StopLightService

    /**
     * The clients must exist before the adapters that use them, and the adapters before the
     * services created from them.
     */
    init {
        // Both clients get the same interceptors and timeouts. Only this one adds
        // UnzippingInterceptor, and every adapter except SAP uses it.
        val activityRestClient = createHttpClient(debug, networkInfo, logger, true)
        val sapRestClient = createHttpClient(debug, networkInfo, logger, false)
        // The main adapter on baseUrl. All adapters share GsonProvider.gson, so serialization
        // follows the same rules for every backend.
        val gusRestAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(baseUrl)
            .client(activityRestClient)
            .build()
        // Translation downloads resolve their paths against translationsBaseUrl.
        val querySpecsRestAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(translationsBaseUrl)
            .client(activityRestClient)
            .build()
        // Used only for teamsService; team login goes through the main adapter instead.
        val teamsAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(teamsBaseUrl)
            .client(activityRestClient)
            .build()
        // The only adapter on sapRestClient, so SAP responses never pass through
        // UnzippingInterceptor.
        val sapAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(sapBaseUrl)
            .client(sapRestClient)
            .build()
        // Serves only analyticsService, which trackEvent uses.
        val analyticsAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(analyticsBaseUrl)
            .client(activityRestClient)
            .build()
        // Serves only stopLightService, which getSession uses.
        val stopLightServiceAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(stopLightBaseUrl)
            .client(activityRestClient)
            .build()
        // Retrofit.create builds a proxy for the service interface. Services from one adapter
        // share its base URL, client and converter.
        apiService = gusRestAdapter.create(ApiService::class.java)
        translationsService = querySpecsRestAdapter.create(TranslationsService::class.java)
        thingService = gusRestAdapter.create(ThingService::class.java)
        containerService = gusRestAdapter.create(ContainerService::class.java)
        chatService = gusRestAdapter.create(ChatService::class.java)
        meetingService = gusRestAdapter.create(MeetingService::class.java)
        userService = gusRestAdapter.create(UserService::class.java)
        // Created from the main adapter, so teamLogin requests go to baseUrl rather than
        // teamsBaseUrl.
        teamsLoginService = gusRestAdapter.create(TeamsLoginService::class.java)
        teamsService = teamsAdapter.create(TeamsService::class.java)
        sapService = sapAdapter.create(SapService::class.java)
        analyticsService = analyticsAdapter.create(AnalyticsService::class.java)
        stopLightService = stopLightServiceAdapter.create(StopLightService::class.java)
    }

    /**
     * The page overload of the dynamic list. The caller's URL is passed through untouched, and the
     * reply goes through executeBaseArray.
     */
    override suspend fun getDynamicList(url: String, page: Int): NetworkResponse<List<ListExpandedModel.ListExpandedUser>> {
        return executeBaseArray {
            apiService.getDynamicList(url, page)
        }
    }

    /**
     * With no id, the service's getMe() is called; the overload further down passes an id to
     * getMe.
     */
    override suspend fun getUser(): NetworkResponse<User> {
        return executeBase {
            thingService.getMe()
        }
    }

    /**
     * Callback-based overload. The suspend overload below calls setIxleBexInfoNew and
     * returns the result instead.
     */
    override fun setIxleBexInfo(
        containerId: Long,
        contractSharing: IxleBex,
        restCallback: RestCallback<String>,
    ) {
        // This method is not suspend, so it returns Unit and the outcome reaches the caller only
        // through restCallback, which is handed to the callback form of executeBase.
        executeBase(restCallback) {
            // Both overloads wrap the value in IxleBexRequest; this one targets the service's
            // setIxleBexInfo.
            userService.setIxleBexInfo(containerId, IxleBexRequest(contractSharing))
        }
    }

    /**
     * Sends only the multipart part; the overload further down also sends container and thing ids.
     */
    override suspend fun userPostImage(uploadFilePart: MultipartBody.Part): NetworkResponse<ImageUpload> {
        return executeBase {
            thingService.userPostImage(uploadFilePart)
        }
    }

    override suspend fun getDynamicList(url: String): NetworkResponse<List<ListExpandedModel.ListExpandedUser>> {
        return executeBaseArray {
            apiService.getDynamicList(url)
        }
    }

    /**
     * Forwards the id to thingService.getMe, the same service method that the no-argument getUser
     * calls.
     */
    override suspend fun getUser(containerId: Long): NetworkResponse<User> {
        return executeBase {
            thingService.getMe(containerId)
        }
    }

    /**
     * Sends the same IxleBexRequest body as the callback form, but the reply is awaited and
     * returned as NetworkResponse<String>.
     */
    override suspend fun setIxleBexInfo(
        containerId: Long,
        sharing: IxleBex,
    ): NetworkResponse<String> {
        return executeBase {
            userService.setIxleBexInfoNew(containerId, IxleBexRequest(sharing))
        }
    }

    /**
     * The two ids and the part go to the three-argument userPostImage in this order.
     */
    override suspend fun userPostImage(
        containerId: Long,
        thingId: Long,
        uploadFilePart: MultipartBody.Part,
    ): NetworkResponse<ImageUpload> {
        return executeBase {
            thingService.userPostImage(containerId, thingId, uploadFilePart)
        }
    }

    /**
     * private helpers *
     */
    private fun createAuthToken(containerAPIKey: String, sessionKey: String): String {
        // Example: containerAPIKey "ab" and sessionKey "cd" give "ab:cd", whose Base64 is
        // "YWI6Y2Q=", so the result is appAuthorization + ", Basic YWI6Y2Q=". A blank sessionKey
        // drops the colon, and "ab" alone is encoded.
        return try {
            val plainBytes = (containerAPIKey + if (sessionKey.isBlank()) "" else ":$sessionKey").toByteArray()
            // NO_WRAP keeps the output on one line; Android's Base64.DEFAULT would append line
            // breaks to it.
            val base64 = Base64.encodeToString(plainBytes, Base64.NO_WRAP)
            restDataProvider.appAuthorization + ", Basic $base64"
        } catch (e: Throwable) {
            // Any failure while building falls back to appAuthorization alone, after the stack
            // trace is printed, so the caller still receives a value, just without the Basic part.
            e.printStackTrace()
            restDataProvider.appAuthorization
        }
    }

    /**
     * Every teamsService call passes its team user token through here, giving "Bearer " followed
     * by the raw token.
     */
    private fun createTeamsToken(teamsAuthJwt: String): String {
        return "Bearer $teamsAuthJwt"
    }

    /**
     * Both clients in init come from here and differ only in unZipRequired.
     */
    private fun createHttpClient(
        debug: Boolean,
        networkInfo: NetworkInfo,
        logger: HttpLoggingInterceptor.Logger,
        unZipRequired: Boolean,
    ): OkHttpClient {
        val httpClientBuilder = OkHttpClient().newBuilder()
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. The order is connectivity check, error code, auth, then logging and unzipping
        // nearest the network. Reordering changes which interceptor sees which version of a
        // request or response.
        httpClientBuilder.addInterceptor(ConnectivityCheckInterceptor(networkInfo))
        httpClientBuilder.addInterceptor(ErrorCodeInterceptor(apiErrorCallback))
        httpClientBuilder.addInterceptor(AuthInterceptor(restDataProvider, apiErrorCallback))
        // BODY level logs full headers and bodies, so logging is added only when debug is true.
        if (debug) {
            val interceptor = HttpLoggingInterceptor(logger).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            httpClientBuilder.addInterceptor(interceptor)
        }
        // Added last, so it handles each response before the logging interceptor, which therefore
        // logs what UnzippingInterceptor returns.
        if (unZipRequired) {
            httpClientBuilder.addInterceptor(UnzippingInterceptor())
        }
        // Connect, write and read timeouts are each TIMEOUT, 35 seconds; OkHttp's overall call
        // timeout is left unset.
        httpClientBuilder
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
        return httpClientBuilder.build()
    }

    /**
     * With isFromEventProgram false, PostManualSessionAdded(null) is still sent, so the body
     * object is present in both cases.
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
     * A null containerId is sent inside BodyContainerId unchanged.
     */
    override suspend fun anonymousLogin(containerId: Int?): NetworkResponse<BodyResponseNewLogin> =
        executeBase { userService.anonymousLogin(BodyContainerId(containerId)) }

    override suspend fun calendarSync(thingId: Long): NetworkResponse<CalendarResponse> =
        executeBase { thingService.calendarSync(thingId) }

    /**
     * The single string goes into BodyPassword whatever its parameter name.
     */
    override suspend fun checkPassword(email: String): NetworkResponse<BodyResponseCreatePassword> =
        executeBase { userService.checkPassword(BodyPassword(email)) }

    /**
     * The three strings go into BodyCreateAccount in the same order.
     */
    override suspend fun createAccount(
        email: String,
        password: String,
        badgeId: String
    ): NetworkResponse<BodyResponseCreateAccount> =
        executeBase { userService.createAccount(BodyCreateAccount(email, password, badgeId)) }

    /**
     * The team token becomes a Bearer value via createTeamsToken, and content is sent as NoteBody.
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
     * toThingId may be null and is forwarded unchanged.
     */
    override suspend fun deleteConnection(
        thingId: Long,
        toThingId: Long?
    ): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteConnection(thingId, toThingId) }

    /**
     * The service receives noteId before the Bearer token, though here noteId is the last
     * parameter.
     */
    override suspend fun deleteNote(teamID: Long, eventID: Long, contactID: Long, teamUserToken: String, noteId: Long): NetworkResponse<NoteData> =
        executeBase { teamsService.deleteNote(teamID, eventID, contactID, noteId, createTeamsToken(teamUserToken)) }

    override suspend fun deleteUser(): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteUser() }

    /**
     * Calls the service's New delete variant, with the three ids in the same order.
     */
    override suspend fun deleteUserMetadataValues(
        containerId: Long,
        thingId: Long,
        metadataId: Long
    ): NetworkResponse<MessageReturn> =
        executeBase { thingService.deleteUserMetadataValuesNew(containerId, thingId, metadataId) }

    /**
     * Search Profiles
     */
    override suspend fun doFiltersAndSearchUrl(
        containerId: Long, page: Int?, search: String?, filters: List<String>?,
        facets: List<String>?, sort: String?, groupSort: String?,
        additional: Map<String, String>?
    ): NetworkResponse<List<ListExpandedModel.ListExpandedUser>> {
        // Blank or empty arguments become null, so the service receives either a real value or
        // null, never an empty string or list. The extra parameters go as a map, empty when there
        // are none, since Retrofit refuses a null query map.
        val searchText = if (search.isNullOrBlank()) null else search
        // Taken by position, the interface's facetFilters arrive here as filters, numericFilters
        // as facets and sortFunc as groupSort.
        val filterList = if (filters.isNullOrEmpty()) null else filters
        val facetList = if (facets.isNullOrEmpty()) null else facets
        val sortOrder = if (sort.isNullOrBlank()) null else sort
        // groupSort is checked with isNullOrEmpty, unlike sort: a sort of " " becomes null, but a
        // groupSort of " " is sent as it is.
        val groupSortOrder = if (groupSort.isNullOrEmpty()) null else groupSort
        val additionalMap = additional.orEmpty()

        // Named arguments fix the mapping to the service's parameters, so the service's own
        // parameter order does not matter here.
        return executeBaseArray { containerService.doFiltersAndSearchUrl(
            containerId = containerId,
            searchText = searchText,
            filters = filterList,
            facets = facetList,
            page = page,
            sort = sortOrder,
            groupSort = groupSortOrder,
            additional = additionalMap
        ) }
    }

    /**
     * Global Search
     */
    override suspend fun doGlobalSearch(containerId: Long, searchText: String, page: Int)
    : NetworkResponse<List<User>> {
        // The search text and the Int go to containerService.doGlobalSearch in order, and the
        // reply goes through executeBaseArray.
        return executeBaseArray { containerService.doGlobalSearch(containerId, searchText, page) }
    }

    /**
     * Translations
     */
    override suspend fun downloadDefaultTranslations(authToken: String, locale: String)
    : NetworkResponse<Map<String, String>> {
        // Translations go through execute rather than executeBase. The first argument is forwarded
        // unchanged, along with the locale.
        return execute { translationsService.downloadDefaultTranslations(authToken, locale) }
    }

    override suspend fun downloadPreferredTranslations(
        authToken: String,
        applicationId: String, locale: String
    ): NetworkResponse<Map<String, String>> {
        return execute { translationsService.downloadPreferredTranslations(authToken, applicationId, locale) }
    }

    override suspend fun downloadSpecificTranslations(authToken: String, locale: String)
    : NetworkResponse<Map<String, String>> {
        return execute { translationsService.downloadSpecificTranslations(authToken, locale) }
    }

    /**
     * Action calls for profiles
     */
    override suspend fun flagThing(thingId: Long): NetworkResponse<Any> {
        // Reaches the service's flagUser, and the reply body is untyped.
        return executeBase { thingService.flagUser(thingId) }
    }

    /**
     * Configuration
     */
    override suspend fun getAppConfig(): NetworkResponse<ConfigResult> {
        // The app authorization is read from restDataProvider on every call rather than built by
        // createAuthToken, so no Basic part is added.
        return executeBase { apiService.configCall(restDataProvider.getAppAuthorization()) }
    }

    /**
     * Filters
     */
    override suspend fun getAvailableFacets(containerId: Long, typeId: String)
    : NetworkResponse<List<AvailableFilterFacet>> {
        // The facet and filter calls forward their string id unchanged, together with the
        // container id.
        return executeBaseArray { containerService.getAvailableFacets(containerId, typeId) }
    }

    override suspend fun getAvailableFacetsValues(containerId: Long, facetId: String)
    : NetworkResponse<List<FilterValue>> {
        return executeBaseArray { containerService.getAvailableFacetsValues(containerId, facetId) }
    }

    override suspend fun getAvailableFilters(containerId: Long, typeId: String)
    : NetworkResponse<List<AvailableFilter>> {
        return executeBaseArray { containerService.getAvailableFilters(containerId, typeId) }
    }

    override suspend fun getAvailableFiltersWithSearchText(
        containerId: Long, typeId: String,
        searchText: String
    ): NetworkResponse<List<AvailableFilter>> {
        return executeBaseArray {
            containerService.getAvailableFiltersWithSearchText(
                containerId, typeId,
                searchText
            )
        }
    }

    /**
     * Location and track filters send locale before containerId, while tag filters send
     * containerId first, each matching its service method.
     */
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
        containerService.getAvailableTagFilters(containerId, locale)
    }

    override suspend fun getAvailableTrackFilters(
        locale: String,
        containerId: Long
    ) = executeBaseArray {
        containerService.getAvailableTrackFilters(locale, containerId)
    }

    /**
     * search may be null and is forwarded as it is.
     */
    override suspend fun getChatList(
        containerId: Long,
        search: String?,
        page: Int
    ) = executeBaseArray {
        chatService.getChatList(containerId, search, page)
    }

    /**
     * The single id goes to chatService.getChatMessages, and the list reply goes through
     * executeBaseArray.
     */
    override suspend fun getChatMessages(thingId: Long) = executeBaseArray {
        chatService.getChatMessages(thingId)
    }

    /**
     * The three ids go to containerService in the same order.
     */
    override suspend fun getConnectionToUser(
        thingId: Long,
        toThingId: Long,
        containerId: Long
    ) = executeBase {
        containerService.getConnectionToUser(thingId, toThingId, containerId)
    }

    /**
     * The token goes last to the service, as a Bearer value built by createTeamsToken.
     */
    override suspend fun getContactID(
        teamID: Long,
        eventID: Long,
        eventThingID: Long,
        teamUserToken: String
    ) = executeBase {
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

    /**
     * The one id goes to containerService.getContainerAds, and the list goes through
     * executeBaseArray.
     */
    override suspend fun getContainerAds(containerId: Long) = executeBaseArray {
        containerService.getContainerAds(containerId)
    }

    /**
     * Goes through execute, as the translation, permission and SAP calls do, rather than
     * executeBase.
     */
    override suspend fun getContainerConfig(containerName: String) = execute {
        apiService.getContainerConfig(containerName)
    }

    override suspend fun getContainerJoined(containerId: Long) = executeBase {
        containerService.getContainerJoined(containerId)
    }

    /**
     * All four arguments go to meetingService.getMeetingDates in this order.
     */
    override suspend fun getMeetingDates(thingId: Long, meetingIds: String, timezone: String, containerId: String): NetworkResponse<List<MeetingDate>> {
        return executeBaseArray { meetingService.getMeetingDates(thingId, meetingIds, timezone, containerId) }
    }

    /**
     * The type, container id, search text and page go to containerService in this order.
     */
    override suspend fun getInterestedSearchList(
        type: String,
        containerId: Long,
        search: String,
        page: Int,
    ): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getInterestedSearchList(type, containerId, search, page) }
    }

    override suspend fun getInterestList(
        type: String,
        containerId: Long,
        page: Int,
    ): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getInterestList(type, containerId, page) }
    }

    override suspend fun getContainers(): NetworkResponse<List<Container>> {
        return executeBaseArray { thingService.getContainers() }
    }

    /**
     * The three arguments are forwarded in the same order, with the string last.
     */
    override suspend fun getCpfDataValues(metadataId: Long, containerId: Long, queryParameters: String): NetworkResponse<List<CpfData>> {
        return executeBaseArray { thingService.getCpfDataValues(metadataId, containerId, queryParameters) }
    }

    override suspend fun getEventProgram(containerId: Long, locale: String): NetworkResponse<List<EventProgramItem>> {
        return executeBaseArray { apiService.getEventProgram(containerId, locale) }
    }

    /**
     * The collection of other-party type ids is forwarded whole.
     */
    override suspend fun getExtendedFeedbackItems(
        containerId: Long,
        myTypeId: String,
        otherPartyTypeId: Collection<String>,
    ): NetworkResponse<List<ExtendedFeedbackItem>> {
        return executeBaseArray { apiService.getExtendedFeedbackItems(containerId, myTypeId, otherPartyTypeId) }
    }

    override suspend fun getHomeFeed(containerId: Long): NetworkResponse<List<UserfeedItem>> {
        return executeBaseArray { apiService.getHomeFeed(containerId) }
    }

    override suspend fun getMatches2(containerId: Long): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getMatches2(containerId) }
    }

    /**
     * The Int id is forwarded unchanged, and the reply is a list of meetings.
     */
    override suspend fun getMeeting(meetingId: Int): NetworkResponse<List<Meeting>> {
        return executeBaseArray { meetingService.getMeeting(meetingId) }
    }

    override suspend fun getBelvaVoState(containerId: Long, thingId: Long): NetworkResponse<BelvaVoInfo> {
        return executeBase { containerService.getBelvaVoState(containerId, thingId) }
    }

    /**
     * Passes the lambda as the named call argument, which is equivalent to the trailing-lambda
     * form used elsewhere.
     */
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
     * A fixed 1 is passed between page and token, and the token becomes a Bearer value. This uses
     * executeBase rather than executeBaseArray, though the result is a list.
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


    /**
     * The two ids go to apiService.getOnboardingMetadata in the same order.
     */
    override suspend fun getOnboardingMetadata(containerId: Long, userTypeId: Long) =
        executeBaseArray(
            call = {
                apiService.getOnboardingMetadata(containerId, userTypeId)
            }
        )

    override suspend fun getPendingMeetingCount(containerId: Long, thingId: String) = executeBase(
        call = {
            containerService.getPendingMeetingCount(containerId, thingId)
        }
    )

    /**
     * Goes through execute rather than executeBase and takes no arguments.
     */
    override suspend fun getPermissions() = execute(
        call = {
            userService.getPermissions()
        }
    )

    /**
     * The language string is sent as the third argument after the two ids.
     */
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
     * fair goes first, then username and apiKey, so the second and third arguments reach getOrders
     * in swapped order.
     */
    override suspend fun getSapTickets(fair: String, apiKey: String, username: String) = execute(
        call = {
            sapService.getOrders(fair, username, apiKey)
        }
    )

    override suspend fun getSchedule(containerId: String, timezone: String): NetworkResponse<List<ScheduleItem>> {
        return executeBaseArray {
            apiService.getSchedule(containerId, timezone)
        }
    }

    /**
     * Answered by stopLightService.getSession with sessionId, through the adapter on
     * stopLightBaseUrl.
     */
    override suspend fun getSession(
        containerId: String,
        sessionId: String,
        locale: String,
    ): NetworkResponse<EventProgramItem> {
        return executeBase {
            stopLightService.getSession(sessionId)
        }
    }

    /**
     * Both strings go to apiService.getSessionDetails in order.
     */
    override suspend fun getSessionDetails(sessionId: String, locale: String): NetworkResponse<EventProgramItem> {
        return executeBase {
            apiService.getSessionDetails(sessionId, locale)
        }
    }

    override suspend fun getSessionSponsor(sessionId: String): NetworkResponse<List<GenericModel>> {
        return executeBaseArray {
            apiService.getSessionSponsor(sessionId)
        }
    }

    /**
     * The token becomes a Bearer value before it reaches teamsService.
     */
    override suspend fun getTeamDetails(containerId: Long, teamUserToken: String): NetworkResponse<List<TeamDetails>> {
        return executeBaseArray {
            teamsService.getTeamDetails(containerId, createTeamsToken(teamUserToken))
        }
    }

    override suspend fun getThing(thingId: Long, containerId: Long): NetworkResponse<User> {
        return executeBase {
            containerService.getThing(thingId, containerId)
        }
    }

    /**
     * Calls the New read variant with the three ids, and the reply is a list of raw strings.
     */
    override suspend fun getUserMetadataValues(
        containerId: Long,
        thingId: Long,
        metadataId: Long
    ): NetworkResponse<List<String>> {
        return executeBaseArray {
            thingService.getUserMetadataValuesNew(containerId, thingId, metadataId)
        }
    }

    override suspend fun getVirtualMeetingInfo(meetingId: String): NetworkResponse<VirtualMeetingInfo> {
        return executeBase {
            meetingService.getVirtualMeetingInfo(meetingId)
        }
    }

    /**
     * A null password becomes an empty string via orEmpty, which createAuthToken treats as blank,
     * so only the email is encoded.
     */
    override suspend fun guestLogin(email: String, password: String?): NetworkResponse<BodyResponseNewLogin> {
        return executeBase {
            userService.guestLogin(createAuthToken(email, password.orEmpty()))
        }
    }

    /**
     * Takes the same createAuthToken path with a required password.
     */
    override suspend fun login(email: String, password: String): NetworkResponse<BodyResponseNewLogin> {
        return executeBase {
            userService.login(createAuthToken(email, password))
        }
    }

    /**
     * The PostSSOLogin object is sent unchanged, and the reply is parsed as a User.
     */
    override suspend fun loginSsoProprietary(login: PostSSOLogin): NetworkResponse<User> {
        return executeBase {
            userService.loginSsoProprietary(login)
        }
    }

    override suspend fun loginSsoSaml(ssoLogin: PostSSOLoginNew): NetworkResponse<User> {
        return executeBase {
            userService.loginSsoSaml(ssoLogin)
        }
    }

    /**
     * Sends the same request as login: both call userService.login with createAuthToken(email,
     * password).
     */
    override suspend fun loginSync(email: String, password: String): NetworkResponse<BodyResponseNewLogin> = executeBase({
        userService.login(createAuthToken(email, password))
    })

    /**
     * The reply is parsed as a Boolean.
     */
    override suspend fun logout(): NetworkResponse<Boolean> = executeBase({
        userService.logout()
    })

    override suspend fun patchMe(containerId: Long, postMe: PostMe): NetworkResponse<User> = executeBase({
        thingService.patchMe(containerId, postMe)
    })

    override suspend fun patchMeeting(meetingId: String, reschedule: PostMeetingReschedule): NetworkResponse<MessageReturn> = executeBase({
        meetingService.patchMeeting(meetingId, reschedule)
    })

    /**
     * message may be null; PostChatMessage is built either way.
     */
    override suspend fun postAnswer(containerId: Long, answer: String, thingId: Long, message: String?): NetworkResponse<Answer> = executeBase({
        val body = PostChatMessage(message)
        containerService.postAnswer(containerId, answer, thingId, body)
    })

    /**
     * The order differs from postAnswer: thingId, then containerId, then the answer string.
     */
    override suspend fun postAnswerManual(thingId: Long, containerId: Long, answer: String, message: String?): NetworkResponse<Answer> = executeBase({
        val body = PostChatMessage(message)
        containerService.postAnswerManual(thingId, containerId, answer, body)
    })

    /**
     * The five arguments are forwarded in order, with no body object.
     */
    override suspend fun postBannerAdClick(containerId: Long, adId: Long, thingId: Long, contentType: String, source: String): NetworkResponse<MessageReturn> = executeBase({
        containerService.postBannerAdClick(containerId, adId, thingId, contentType, source)
    })

    /**
     * The text is wrapped in PostChatMessage before sending.
     */
    override suspend fun postChatMessages(thingId: Long, message: String): NetworkResponse<MessageReturn> = executeBase({
        val body = PostChatMessage(message)
        chatService.postChatMessages(thingId, body)
    })

    override suspend fun postMeeting(meeting: PostMeeting): NetworkResponse<MeetingId> = executeBase({
        meetingService.postMeeting(meeting)
    })

    /**
     * A null notificationId is passed on unchanged. The broadcast id goes in the path's action
     * segment as well as in the body.
     */
    override suspend fun postNotificationAction(notificationId: Long?, action: PostNotificationAction): NetworkResponse<Any> = executeBase({
        userService.postNotificationAction(notificationId, action.broadcastId, action)
    })

    override suspend fun postOneSignalExternalUserId(): NetworkResponse<Any> = executeBase({
        thingService.postOneSignalExternalUserId()
    })

    /**
     * The scan id travels inside a PostScanId body.
     */
    override suspend fun postScanIds(containerId: String, thingId: String, scanId: String): NetworkResponse<List<Scan>> = executeBaseArray({
        containerService.postScanIds(containerId, thingId, PostScanId(scanId))
    })

    override suspend fun postScanIdsScannedOffline(
        containerId: String,
        thingId: String,
        scanId: String
    ): NetworkResponse<List<Scan>> {
        // Calls the same service method as postScanIds with an extra true argument, which is the
        // only difference between the two calls.
        return executeBaseArray { containerService.postScanIds(containerId, thingId, PostScanId(scanId), true) }
    }

    override suspend fun postSessionScanId(
        containerId: String,
        scanId: String,
        sessionId: Long,
        dateCheckedIn: Long
    ): NetworkResponse<SessionScanResponse> {
        // scanId, sessionId and dateCheckedIn travel together in SessionScanId; only containerId
        // stays a separate argument.
        return executeBase { containerService.postSessionScanId(containerId, SessionScanId(scanId, sessionId, dateCheckedIn)) }
    }

    /**
     * The OnboardingSeenInfo body is sent unchanged with the two ids.
     */
    override suspend fun putOnboardingSeen(
        containerID: Long,
        thingID: Long,
        info: OnboardingSeenInfo
    ) = executeBase { containerService.putOnboardingSeen(containerID, thingID, info) }

    override suspend fun registerGuestUser(bodyRegisterGuest: BodyRegisterGuest): NetworkResponse<BodyResponseGuestLogin> = executeBase {
        userService.registerGuestUser(bodyRegisterGuest)
    }

    /**
     * The two strings go to apiService.removeFromSchedule in the same order.
     */
    override suspend fun removeFromSchedule(
        sessionId: String,
        thingId: String,
    ) = executeBase {
        apiService.removeFromSchedule(sessionId, thingId)
    }

    /**
     * Own id, then the other id, then the container id, the same order as removeSkippedSwipe
     * below.
     */
    override suspend fun removeInterestedSwipe(myThingId: Long, otherThingId: Long, containerId: Long): NetworkResponse<MessageReturn> = executeBase {
        containerService.removeInterestedSwipe(myThingId, otherThingId, containerId)
    }

    override suspend fun removeSkippedSwipe(myThingId: Long, otherThingId: Long, containerId: Long): NetworkResponse<MessageReturn> = executeBase {
        containerService.removeSkippedSwipe(myThingId, otherThingId, containerId)
    }

    /**
     * The address is wrapped in BodyEmail, as it is for sendPasswordResetLink.
     */
    override suspend fun resendEmailWithBadgeId(email: String) = executeBase {
        thingService.resendEmailWithBadgeId(BodyEmail(email))
    }

    /**
     * meetingStatus travels in PostMeetingAccept, while meetingId and thingId are separate
     * arguments.
     */
    override suspend fun respondMeeting(
        meetingId: String, thingId: String, meetingStatus: String
    ) = executeBase {
        meetingService.respondMeeting(meetingId, thingId, PostMeetingAccept(meetingStatus))
    }

    /**
     * rating and the optional extended feedback ids travel together in BodyFeedback.
     */
    override suspend fun sendMeetingRating(meetingId: String?, thingId: Long, rating: Int, extendedFeedbackIds: List<Int>?): NetworkResponse<MessageReturn> = executeBase {
        meetingService.sendMeetingRating(meetingId, thingId, BodyFeedback(rating, extendedFeedbackIds))
    }

    override suspend fun sendPasswordResetLink(email: String) = executeBase {
        userService.sendPasswordResetLink(BodyEmail(email))
    }

    /**
     * Sends the same BodyFeedback as meeting ratings, with null for the extended ids.
     */
    override suspend fun sendSessionRating(sessionId: String, thingId: Long, rating: Int): NetworkResponse<MessageReturn> {
        return executeBase { apiService.sendSessionRating(sessionId, thingId, BodyFeedback(rating, null)) }
    }

    /**
     * A single value is wrapped in BodyUserMetadataSingleValue, while the list form below uses
     * BodyUserMetadataValues.
     */
    override suspend fun setUserMetadataSingleValue(containerId: Long, thingId: Long, metadataId: Long, metadataValue: String): NetworkResponse<MessageReturn> {
        return executeBase {
            thingService.setUserMetadataSingleValueNew(containerId, thingId, metadataId, BodyUserMetadataSingleValue(metadataValue))
        }
    }

    override suspend fun setUserMetadataValues(containerId: Long, thingId: Long, metadataId: Long, metadataValues: List<String>): NetworkResponse<MessageReturn> {
        return executeBase {
            thingService.setUserMetadataValuesNew(containerId, thingId, metadataId, BodyUserMetadataValues(metadataValues))
        }
    }

    override suspend fun skipRecommendedSession(sessionId: String): NetworkResponse<MessageReturn> {
        return executeBase { apiService.skipRecommendedSession(sessionId) }
    }

    /**
     * TeamContainerID wraps the id, and teamsLoginService sends it to the main base URL.
     */
    override suspend fun teamLogin(containerID: Long): NetworkResponse<TeamToken> {
        return executeBase { teamsLoginService.teamLogin(TeamContainerID(containerID)) }
    }

    /**
     * The only call that uses executeBaseTracking, so an empty 2xx analytics reply counts as
     * Failure. cdpToken is forwarded as the first argument.
     */
    override suspend fun trackEvent(cdpToken: String, payload: CDPAnalyticsEventPayload): NetworkResponse<CDPAnalyticsResponse> {
        return executeBaseTracking { analyticsService.trackEvent(cdpToken, payload) }
    }

    /**
     * Calls the New variant, with the number wrapped in PostPhoneNumber.
     */
    override suspend fun updatePhoneNumber(containerId: Long, phoneNumber: String): NetworkResponse<User> {
        return executeBase { thingService.updatePhoneNumberNew(containerId, PostPhoneNumber(phoneNumber)) }
    }

    /**
     * The Float rating travels in LeadScoreCurrentScoreBody, and the token goes before it as a
     * Bearer value.
     */
    override suspend fun updateRating(teamId: Long, eventID: Long, contactId: Long, rating: Float, teamUserToken: String): NetworkResponse<LeadScoreUpdatedModel> {
        return executeBase {
            teamsService.updateLeadScore(
                teamId, eventID, contactId,
                createTeamsToken(teamUserToken),
                LeadScoreCurrentScoreBody(rating)
            )
        }
    }

    /**
     * The badge id is wrapped in BodyBadge.
     */
    override suspend fun verifyBadge(badgeId: String): NetworkResponse<Any> {
        return executeBase { userService.verifyBadge(BodyBadge(badgeId)) }
    }

    /**
     * The string is wrapped in BodyEmail whatever its meaning, and the reply is parsed as a User.
     */
    override suspend fun verifyEmail(email: String): NetworkResponse<User> {
        return executeBase { userService.verifyEmail(BodyEmail(email)) }
    }

    /**
     * Same BodyEmail wrapping as verifyEmail, but the reply is parsed as a GuestUser.
     */
    override suspend fun verifyGuestEmail(email: String): NetworkResponse<GuestUser> {
        return executeBase { userService.verifyGuestEmail(BodyEmail(email)) }
    }
}
