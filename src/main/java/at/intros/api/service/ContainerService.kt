/*
 * Declares the Retrofit HTTP API for one event container: its things, scans, search, filters,
 * matching answers, ads and session filter lists. Each suspend function maps to a single request,
 * and Retrofit fills each {placeholder} from the @Path parameter of that name, so argument order
 * does not have to follow the URL. Single objects come back wrapped in BaseModel and lists in
 * BaseArrayModel, both inside a Response, so callers must check the HTTP status themselves. An
 * implementation comes from a Retrofit instance built elsewhere.
 */
package at.intros.api.service

import at.intros.api.models.Answer
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.BaseArrayModel
import at.intros.api.models.BaseModel
import at.intros.api.models.Connection
import at.intros.api.models.Container
import at.intros.api.models.FilterValue
import at.intros.api.models.BelvaVoInfo
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.MessageReturn
import at.intros.api.models.OnboardingSeenInfo
import at.intros.api.models.ProfileEditingPermissionModel
import at.intros.api.models.Scan
import at.intros.api.models.SessionScanResponse
import at.intros.api.models.ThingContactInfo
import at.intros.api.models.User
import at.intros.api.models.agenda.EventProgramItemLocation
import at.intros.api.models.agenda.EventProgramItemTag
import at.intros.api.models.agenda.EventProgramItemTrack
import at.intros.api.models.meeting.MeetingLimitInfo
import at.intros.api.models.postmodels.PostChatMessage
import at.intros.api.models.postmodels.PostScanId
import at.intros.api.models.postmodels.SessionScanId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ContainerService {

    @GET("container/{containerId}")
    suspend fun getContainerJoined(@Path("containerId") containerId: Long): Response<BaseModel<Container>>

    /**
     * The thing id comes before the container id here, unlike most methods, so positional callers
     * must keep this order even though the URL binds by name.
     */
    @GET("container/{containerId}/thing/{thingId}")
    suspend fun getThing(@Path("thingId") thingId: Long, @Path("containerId") containerId: Long): Response<BaseModel<User>>

    /**
     * The thing_id placeholder is filled from scanner. Retrofit skips a null header, so the
     * default sends no X-Grip-Offline header, while true or false is sent as text.
     */
    @POST("container/{containerId}/thing/{thing_id}/mutual/scan")
    @Headers("Content-Type: application/json")
    suspend fun postScanIds(@Path("containerId") containerId: String, @Path("thing_id") scanner: String, @Body id: PostScanId, @Header("X-Grip-Offline")offline:Boolean? = null): Response<BaseArrayModel<Scan>>


    @POST("container/{containerId}/session-in-person-scan")
    @Headers("Content-Type: application/json")
    suspend fun postSessionScanId(@Path("containerId") containerId: String, @Body sessionScanId:SessionScanId): Response<BaseModel<SessionScanResponse>>

    /**
     * The response type is Any, so whatever data the server returns is left untyped for callers.
     */
    @PUT("container/{containerId}/thing/{thingId}/onboarding")
    @Headers("Content-type: application/json")
    suspend fun putOnboardingSeen(@Path("containerId") containerId: Long, @Path("thingId") thingId: Long, @Body onboardingSeen: OnboardingSeenInfo): Response<BaseModel<Any>>

    @GET("container/{containerId}/search")
    @Headers("Content-type: application/json")
    suspend fun doGlobalSearch(@Path("containerId") containerId: Long, @Query("search") search: String, @Query("page") page: Int): Response<BaseArrayModel<User>>

    @GET("container/{containerId}/thing/{thingId}/contact_details")
    @Headers("Content-type: application/json")
    suspend fun getContactInfo(@Path("thingId") thingId: Long, @Path("containerId") containerId: Long) : Response<BaseModel<ThingContactInfo>>

    /**
     * The toThingId placeholder is filled from userId, and thingId is the caller's own thing.
     */
    @GET("container/{containerId}/thing/{thingId}/match/{toThingId}/status")
    suspend fun getConnectionToUser(@Path("thingId") thingId: Long, @Path("toThingId") userId: Long, @Path("containerId") containerId: Long): Response<BaseModel<Connection>>

    // Get my interest list
    @GET("container/{containerId}/thing/user_id/{type}")
    suspend fun getInterestList(@Path("type") type: String, @Path("containerId") containerId: Long, @Query("page") page: Int): Response<BaseArrayModel<User>>

    /**
     * Uses the same path as getInterestList, where user_id is literal path text rather than a
     * placeholder, and adds a search query to narrow the same list.
     */
    @GET("container/{containerId}/thing/user_id/{type}")
    suspend fun getInterestedSearchList(@Path("type") type: String, @Path("containerId") containerId: Long, @Query("search") search: String, @Query("page") page: Int): Response<BaseArrayModel<User>>

    /**
     * Fixes the list type to match in the path and sends no page, so it fetches whatever the
     * server returns for an unpaged request.
     */
    @GET("container/{containerId}/thing/user_id/match")
    suspend fun getMatches2(@Path("containerId") containerId: Long): Response<BaseArrayModel<User>>

    @GET("container/{containerId}/thing/{thingId}/mode")
    suspend fun getBelvaVoState(@Path("containerId") containerId: Long, @Path("thingId") thingId: Long): Response<BaseModel<BelvaVoInfo>>

    /**
     * The answer placeholder is filled from shortlist and thingId from appId. Both static headers
     * are sent on every call.
     */
    @POST("container/{containerId}/thing/user_id/match/{answer}/to_thing/{thingId}")
    @Headers("Content-type: application/json", "match-fix: 1")
    suspend fun postAnswer(@Path("containerId") containerId: Long, @Path("answer") shortlist: String, @Path("thingId") appId: Long, @Body message: PostChatMessage? = null): Response<BaseModel<Answer>>

    /**
     * Same shape as postAnswer but on the match_manual path, with its parameters in a different
     * order.
     */
    @POST("container/{containerId}/thing/user_id/match_manual/{answer}/to_thing/{thingId}")
    @Headers("Content-type: application/json", "match-fix: 1")
    suspend fun postAnswerManual(@Path("thingId") appId: Long, @Path("containerId") containerId: Long, @Path("answer") shortlist: String, @Body message: PostChatMessage? = null): Response<BaseModel<Answer>>

    /**
     * The thingId here is a String while most methods take a Long, and Retrofit writes either into
     * the path as text.
     */
    @GET("container/{containerId}/thing/{thingId}/meeting/pending_limit")
    @Headers("Content-type: application/json")
    suspend fun getPendingMeetingCount(@Path("containerId")containerId: Long, @Path("thingId")thingId: String): Response<BaseModel<MeetingLimitInfo>>

    /**
     * The language goes in the Accept-Language header on each call rather than as a query
     * parameter.
     */
    @GET("container/{containerId}/thing/{thingId}/permission/edit/detail")
    @Headers("Content-type: application/json")
    suspend fun getProfileEditingPermission(@Path("containerId") id: Long, @Path("thingId") thingId: Long, @Header("Accept-Language") language: String): Response<BaseModel<ProfileEditingPermissionModel>>

    @GET("container/{containerId}/search/facet/{facetId}/value")
    suspend fun getAvailableFacetsValues(@Path("containerId") id: Long, @Path("facetId") facetId: String): Response<BaseArrayModel<FilterValue>>

    /**
     * getAvailableFiltersWithSearchText hits the same endpoint with an extra search query.
     */
    @GET("container/{containerId}/search/filter/value")
    suspend fun getAvailableFilters(@Path("containerId") id: Long, @Query("type_id") typeId: String): Response<BaseArrayModel<AvailableFilter>>

    @GET("container/{containerId}/search/filter/value")
    suspend fun getAvailableFiltersWithSearchText(@Path("containerId") id: Long, @Query("type_id") typeId: String, @Query("search") search: String): Response<BaseArrayModel<AvailableFilter>>

    /**
     * The URL already carries only_level_one_values=true, and Retrofit appends type_id after it,
     * giving for example ?only_level_one_values=true&type_id=5.
     */
    @GET("container/{containerId}/search/facet/value?only_level_one_values=true")
    suspend fun getAvailableFacets(@Path("containerId") containerId: Long, @Query("type_id") typeId: String): Response<BaseArrayModel<AvailableFilterFacet>>

    @GET("container/{containerId}/ad")
    @Headers("Content-type: application/json")
    suspend fun getContainerAds(@Path("containerId") containerId: Long): Response<BaseArrayModel<BannerAdInfo>>

    /**
     * The contentType placeholder is filled from state, and source goes in the query string.
     */
    @POST("container/{containerId}/ad/{adId}/thing/{thingId}/{contentType}/click")
    @Headers("Content-type: application/json")
    suspend fun postBannerAdClick(@Path("containerId")containerId: Long, @Path("adId") adId: Long, @Path("thingId") thingId: Long, @Path("contentType") state: String, @Query("source") source: String): Response<BaseModel<MessageReturn>>

    /**
     * Deletes an earlier yes answer toward another thing. removeSkippedSwipe below does the same
     * for a no answer.
     */
    @DELETE("container/{containerId}/thing/{my_thing_id}/match/yes/to_thing/{other_thing_id}")
    suspend fun removeInterestedSwipe(@Path("my_thing_id")myThingId:Long, @Path("other_thing_id") otherThingId: Long, @Path("containerId") containerId: Long): Response<BaseModel<MessageReturn>>

    @DELETE("container/{containerId}/thing/{my_thing_id}/match/no/to_thing/{other_thing_id}")
    suspend fun removeSkippedSwipe(@Path("my_thing_id")myThingId:Long, @Path("other_thing_id") otherThingId: Long, @Path("containerId") containerId: Long): Response<BaseModel<MessageReturn>>

    /**
     * filters and facets share the "filters" key. Retrofit emits one filters= pair per
     * element, with the first list before the second. A null value omits its query, and
     * additional adds any further keys.
     */
    @GET("container/{containerId}/search")
    @Headers("Content-type: application/json")
    suspend fun doFiltersAndSearchUrl(
        @Path("containerId") containerId: Long,
        @Query("search") searchText: String?,
        @Query("filters") filters: List<String>?,
        @Query("filters") facets: List<String>?,
        @Query("page") page: Int?,
        @Query("sort") sort: String?,
        @Query("group_id_order") groupSort: String?,
        @QueryMap additional: Map<String, String>
    ): Response<BaseArrayModel<ListExpandedModel.ListExpandedUser>>


    /**
     * These endpoints live under session/ rather than container/. Locations and tracks take the
     * language as an Accept-Language header.
     */
    @GET("session/location/container/{containerId}")
    suspend fun getAvailableLocationFilters(
        @Header("Accept-Language") language: String,
        @Path("containerId") id: Long
    ): Response<BaseArrayModel<EventProgramItemLocation>>


    /**
     * Tags take the language as a locale query parameter instead of a header.
     */
    @GET("session/container/{containerId}/tag/filter")
    suspend fun getAvailableTagFilters(
        @Path("containerId") id: Long,
        @Query("locale") language: String
    ): Response<BaseArrayModel<EventProgramItemTag>>


    @GET("session/track/container/{containerId}")
    suspend fun getAvailableTrackFilters(
        @Header("Accept-Language") language: String,
        @Path("containerId") id: Long
    ): Response<BaseArrayModel<EventProgramItemTrack>>
}
