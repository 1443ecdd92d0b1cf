package at.intros.api.service

import at.intros.api.models.BaseModel
import at.intros.api.models.GuestUser
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.IxleBexRequest
import at.intros.api.models.NotificationsArrayModel
import at.intros.api.models.SSOLoginInfo
import at.intros.api.models.User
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
import at.intros.api.models.newlogin.BodyResponseQRCodeScanId
import at.intros.api.models.postmodels.PostNotificationAction
import at.intros.api.models.postmodels.PostSSOLogin
import at.intros.api.models.postmodels.PostSSOLoginNew
import at.intros.api.models.userfeed.ApplicationPermissions
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Account, login, SSO and per-user calls, all relative to the main API base:
 *
 * | call | HTTP + path | body / header |
 * |---|---|---|
 * | verifyEmail | POST user/email/verify | BodyEmail |
 * | checkPassword | POST user/password/check | BodyPassword |
 * | login | POST user/login | header Authorization = createAuthToken(email, password) |
 * | guestLogin | POST user/guest/login | header Authorization = createAuthToken(email, "") |
 * | anonymousLogin | POST user/anonymous/login | BodyContainerId |
 * | createAccount | POST user/register | BodyCreateAccount |
 * | verifyBadge | POST user/badge/verify | BodyBadge |
 * | sendPasswordResetLink | POST user/password/reset | BodyEmail |
 * | verifyGuestEmail | POST user/guest/verify | BodyEmail |
 * | registerGuestUser | POST user/guest/register | BodyRegisterGuest |
 * | getSSOLoginInfo | GET user/sso | - |
 * | loginSsoSaml | POST user/sso/saml | PostSSOLoginNew |
 * | loginSsoProprietary | POST user/sso/login | PostSSOLogin |
 * | logout | POST user/logout | - |
 * | getPermissions | GET user/permissions | - (the reply is not enveloped) |
 * | getQRCodeScanId | GET container/{container_id}/user/scan-id | - |
 * | getIxleBexInfo | GET container/{container_id}/user/contact-sharing | - |
 * | setIxleBexInfo, setIxleBexInfoNew | PUT container/{container_id}/user/contact-sharing | IxleBexRequest |
 * | getNotifications | GET container/{container_id}/user/notifications | - |
 * | postNotificationAction | POST user/notifications/{notification_id}/action/{action} | PostNotificationAction; {action} = its broadcast id |
 *
 * The SSO identity provider ends its flow on <main>/user/ssologin?code=..., which
 * SsoWebViewClient watches for.
 */
interface UserService {

    @POST("user/email/verify")
    @Headers("Content-type: application/json")
    suspend fun verifyEmail(@Body body: BodyEmail): Response<BaseModel<User>>

    @POST("user/password/check")
    @Headers("Content-type: application/json")
    suspend fun checkPassword(@Body body: BodyPassword): Response<BaseModel<BodyResponseCreatePassword>>

    /**
     * The credentials travel only in the Authorization header, as "<app key>, Basic <base64>".
     */
    @POST("user/login")
    @Headers("Content-type: application/json")
    suspend fun login(@Header("Authorization") authorization: String): Response<BaseModel<BodyResponseNewLogin>>

    @POST("user/guest/login")
    @Headers("Content-type: application/json")
    suspend fun guestLogin(@Header("Authorization") authorization: String): Response<BaseModel<BodyResponseNewLogin>>

    @POST("user/anonymous/login")
    @Headers("Content-type: application/json")
    suspend fun anonymousLogin(@Body body: BodyContainerId): Response<BaseModel<BodyResponseNewLogin>>

    @POST("user/register")
    @Headers("Content-type: application/json")
    suspend fun createAccount(@Body body: BodyCreateAccount): Response<BaseModel<BodyResponseCreateAccount>>

    @POST("user/badge/verify")
    @Headers("Content-type: application/json")
    suspend fun verifyBadge(@Body body: BodyBadge): Response<BaseModel<Any>>

    @POST("user/password/reset")
    @Headers("Content-type: application/json")
    suspend fun sendPasswordResetLink(@Body body: BodyEmail): Response<BaseModel<Any>>

    @POST("user/guest/verify")
    @Headers("Content-type: application/json")
    suspend fun verifyGuestEmail(@Body body: BodyEmail): Response<BaseModel<GuestUser>>

    @POST("user/guest/register")
    @Headers("Content-type: application/json")
    suspend fun registerGuestUser(@Body body: BodyRegisterGuest): Response<BaseModel<BodyResponseGuestLogin>>

    @GET("user/sso")
    suspend fun getSSOLoginInfo(): Response<BaseModel<SSOLoginInfo>>

    @POST("user/sso/saml")
    @Headers("Content-type: application/json")
    suspend fun loginSsoSaml(@Body body: PostSSOLoginNew): Response<BaseModel<User>>

    @POST("user/sso/login")
    @Headers("Content-type: application/json")
    suspend fun loginSsoProprietary(@Body body: PostSSOLogin): Response<BaseModel<User>>

    @POST("user/logout")
    suspend fun logout(): Response<BaseModel<Boolean>>

    /**
     * Raw reply {"data": {"container_permissions": ...}}, read without executeBase.
     */
    @GET("user/permissions")
    suspend fun getPermissions(): Response<ApplicationPermissions>

    @GET("container/{container_id}/user/scan-id")
    suspend fun getQRCodeScanId(@Path("container_id") containerId: Long): Response<BaseModel<BodyResponseQRCodeScanId>>

    @GET("container/{container_id}/user/contact-sharing")
    suspend fun getIxleBexInfo(@Path("container_id") containerId: Long): Response<BaseModel<IxleBexInfo>>

    @PUT("container/{container_id}/user/contact-sharing")
    @Headers("Content-type: application/json")
    suspend fun setIxleBexInfo(@Path("container_id") containerId: Long, @Body body: IxleBexRequest): Response<BaseModel<String>>

    /**
     * Same request as setIxleBexInfo, for the suspend form of RestApi.setIxleBexInfo.
     */
    @PUT("container/{container_id}/user/contact-sharing")
    @Headers("Content-type: application/json")
    suspend fun setIxleBexInfoNew(@Path("container_id") containerId: Long, @Body body: IxleBexRequest): Response<BaseModel<String>>

    @GET("container/{container_id}/user/notifications")
    suspend fun getNotifications(@Path("container_id") containerId: Long): Response<BaseModel<NotificationsArrayModel>>

    /**
     * action fills the {action} segment (RestApiImpl passes the body's broadcast id). Retrofit
     * throws before sending when notificationId is null, as for every null path value.
     */
    @POST("user/notifications/{notification_id}/action/{action}")
    @Headers("Content-type: application/json")
    suspend fun postNotificationAction(
        @Path("notification_id") notificationId: Long?,
        @Path("action") action: String,
        @Body body: PostNotificationAction
    ): Response<BaseModel<Any>>
}
