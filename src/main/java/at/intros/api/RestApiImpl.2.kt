package at.intros.api

import android.util.Base64
import at.intros.api.callbacks.APIErrorCallback
import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.gson.GsonProvider
import at.intros.api.interceptors.AuthInterceptor
import at.intros.api.interceptors.ConnectivityCheckInterceptor
import at.intros.api.interceptors.ErrorCodeInterceptor
import at.intros.api.interceptors.UnzippingInterceptor
import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexRequest
import at.intros.api.models.ImageUpload
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.User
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
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Every client except the SAP one shares the same interceptors and timeouts. All services are
 * created once, in init, and never replaced.
 */
class RestApiImpl(
    private val restDataProvider: RestDataProvider,
    private val apiErrorCallback: APIErrorCallback,
    networkInfo: NetworkInfo,
    debug: Boolean,
    baseUrl: String = "https://api.vendor.example/1/",
    translationsBaseUrl: String = "https://cdn.vendor.example/",
    teamsBaseUrl: String = "https://teams-api.vendor.example/1/",
    sapBaseUrl: String = "https://sap.customer.example/",
    analyticsBaseUrl: String = "https://analytics.vendor.example/",
    stopLightBaseUrl: String = "https://stoplight.io/mocks/example/example-internal-api-documentation:feature%2FPS-2017-multiple-sponsor/00000000/",
    logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
) : RestApi {

    companion object {
        /**
         * Seconds. Connect, write and read each get this limit on their own, so one call can take
         * longer than 35 seconds in total.
         */
        private const val TIMEOUT = 35
        /**
         * JvmField lets Java callers read TAG as a plain static field, without going through
         * Companion.
         */
        @JvmField
        val TAG: String = RestApiImpl::class.java.name
    }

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

    init {
        val activityRestClient = createHttpClient(debug, networkInfo, logger, true)
        // SAP gets its own client built without UnzippingInterceptor. The other adapters all reuse
        // activityRestClient.
        val sapRestClient = createHttpClient(debug, networkInfo, logger, false)
        // One adapter backs several services (api, thing, container, chat, meeting, user, teams
        // login), so they all resolve paths against baseUrl.
        val gusRestAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(baseUrl)
            .client(activityRestClient)
            .build()
        val querySpecsRestAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(translationsBaseUrl)
            .client(activityRestClient)
            .build()
        val teamsAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(teamsBaseUrl)
            .client(activityRestClient)
            .build()
        val sapAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(sapBaseUrl)
            .client(sapRestClient)
            .build()
        val analyticsAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(analyticsBaseUrl)
            .client(activityRestClient)
            .build()
        val stopLightServiceAdapter = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(stopLightBaseUrl)
            .client(activityRestClient)
            .build()
        apiService = gusRestAdapter.create(ApiService::class.java)
        translationsService = querySpecsRestAdapter.create(TranslationsService::class.java)
        thingService = gusRestAdapter.create(ThingService::class.java)
        containerService = gusRestAdapter.create(ContainerService::class.java)
        chatService = gusRestAdapter.create(ChatService::class.java)
        meetingService = gusRestAdapter.create(MeetingService::class.java)
        userService = gusRestAdapter.create(UserService::class.java)
        teamsLoginService = gusRestAdapter.create(TeamsLoginService::class.java)
        teamsService = teamsAdapter.create(TeamsService::class.java)
        sapService = sapAdapter.create(SapService::class.java)
        analyticsService = analyticsAdapter.create(AnalyticsService::class.java)
        stopLightService = stopLightServiceAdapter.create(StopLightService::class.java)
    }

    override suspend fun getDynamicList(url: String, page: Int): NetworkResponse<List<ListExpandedModel.ListExpandedUser>> {
        return executeBaseArray {
            apiService.getDynamicList(url, page)
        }
    }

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
        restCallback: RestCallback<String?>,
    ) {
        executeBase(restCallback) {
            userService.setIxleBexInfo(containerId, IxleBexRequest(contractSharing))
        }
    }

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

    override suspend fun getUser(containerId: Long): NetworkResponse<User> {
        return executeBase {
            thingService.getMe(containerId)
        }
    }

    override suspend fun setIxleBexInfo(
        containerId: Long,
        sharing: IxleBex,
    ): NetworkResponse<String> {
        return executeBase {
            userService.setIxleBexInfoNew(containerId, IxleBexRequest(sharing))
        }
    }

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
        // Any failure while encoding falls back to appAuthorization alone, without the Basic part,
        // rather than throwing.
        return try {
            // A blank session key sends only the key, with no trailing colon. For example, "abc"
            // with "xyz" becomes "abc:xyz", and "abc" with "" stays "abc".
            val plainBytes = (containerAPIKey + if (sessionKey.isBlank()) "" else ":$sessionKey").toByteArray()
            // NO_WRAP keeps the encoded value on one line, since a line break would corrupt the
            // header value.
            val base64 = Base64.encodeToString(plainBytes, Base64.NO_WRAP)
            // The result is both schemes joined by ", ", in the form "<appAuthorization>, Basic
            // <base64>".
            restDataProvider.appAuthorization + ", Basic $base64"
        } catch (e: Throwable) {
            e.printStackTrace()
            restDataProvider.appAuthorization
        }
    }

    private fun createTeamsToken(teamsAuthJwt: String): String {
        // Adds the single space the Bearer scheme expects between "Bearer" and the token.
        return "Bearer $teamsAuthJwt"
    }

    private fun createHttpClient(
        debug: Boolean,
        networkInfo: NetworkInfo,
        logger: HttpLoggingInterceptor.Logger,
        unZipRequired: Boolean,
    ): OkHttpClient {
        val httpClientBuilder = OkHttpClient().newBuilder()
        // OkHttp runs application interceptors in the order they are added, so the connectivity
        // check happens before the error and auth handling.
        httpClientBuilder.addInterceptor(ConnectivityCheckInterceptor(networkInfo))
        httpClientBuilder.addInterceptor(ErrorCodeInterceptor(apiErrorCallback))
        httpClientBuilder.addInterceptor(AuthInterceptor(restDataProvider, apiErrorCallback))
        // BODY logs full request and response bodies, including auth headers, so it is only added
        // in debug builds.
        if (debug) {
            val interceptor = HttpLoggingInterceptor(logger).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            httpClientBuilder.addInterceptor(interceptor)
        }
        // This is added after the logger, so it sits inside it. On the way back, a response
        // reaches the logger only after UnzippingInterceptor has handled it.
        if (unZipRequired) {
            httpClientBuilder.addInterceptor(UnzippingInterceptor())
        }
        httpClientBuilder
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
        return httpClientBuilder.build()
    }
}
