/*
 * Declares suspend Retrofit calls for the user's own profile and for other things. They read and
 * patch the profile, upload pictures as multipart, and handle calendar subscription, containers,
 * flagging and device tags. Others send a reminder email, manage metadata values, remove a
 * connection and delete the account. Several operations come as overload pairs, or share one path
 * with a different verb or body type, so choosing the method decides the request. Paths containing
 * user_id send that literal text, while other ids are substituted from parameters.
 */
package at.intros.api.service;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;
import at.intros.api.models.BodyUserMetadataSingleValue;
import at.intros.api.models.BodyUserMetadataValues;
import at.intros.api.models.CalendarResponse;
import at.intros.api.models.Container;
import at.intros.api.models.ImageUpload;
import at.intros.api.models.MessageReturn;
import at.intros.api.models.User;
import at.intros.api.models.cpf.CpfData;
import at.intros.api.models.newlogin.BodyEmail;
import at.intros.api.models.postmodels.PostMe;
import at.intros.api.models.postmodels.PostPhoneNumber;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryName;

import okhttp3.MultipartBody;

public interface ThingService {
    /**
     * This overload scopes the profile to a container; the getMe below reads it without one.
     */
    @GET("container/{containerId}/thing/user_id")
    Object getMe(
        @Path("containerId") long containerId,
        Continuation<? super Response<BaseModel<User>>> continuation
    );

    @GET("thing/user_id")
    Object getMe(Continuation<? super Response<BaseModel<User>>> continuation);

    @POST("thing/user_id/picture")
    @Multipart
    Object userPostImage(
        @Part MultipartBody.Part file,
        Continuation<? super Response<BaseModel<ImageUpload>>> continuation
    );

    @Multipart
    @POST("container/{containerId}/thing/{thingId}/picture")
    Object userPostImage(
        @Path("containerId") long containerId,
        @Path("thingId") long thingId,
        @Part MultipartBody.Part file,
        Continuation<? super Response<BaseModel<ImageUpload>>> continuation
    );

    @GET("thing/{thingId}/calendar/subscribe")
    Object calendarSync(
        @Path("thingId") long thingId,
        Continuation<? super Response<BaseModel<CalendarResponse>>> continuation
    );

    @GET("thing/user_id/container")
    Object getContainers(
        Continuation<? super Response<BaseArrayModel<Container>>> continuation
    );

    /**
     * patchMe and updatePhoneNumberNew PATCH the same profile path and differ only in body type,
     * PostMe or PostPhoneNumber; both return the updated User.
     */
    @Headers("Content-type: application/json")
    @PATCH("container/{containerId}/thing/user_id/profile")
    Object patchMe(
        @Path("containerId") long containerId,
        @Body PostMe body,
        Continuation<? super Response<BaseModel<User>>> continuation
    );

    /**
     * A POST with no body: the only input is the thing id in the path, and the result is an
     * untyped BaseModel of Object.
     */
    @POST("user/flag/thing/{thing_id}")
    Object flagUser(
        @Path("thing_id") long thing_id,
        Continuation<? super Response<BaseModel<Object>>> continuation
    );

    /**
     * Declares a JSON Content-type but sends no body and takes no arguments.
     */
    @Headers("Content-type: application/json")
    @POST("thing/user_id/device-tags")
    Object postOneSignalExternalUserId(Continuation<? super Response<BaseModel<Object>>> continuation);

    @Headers("Content-type: application/json")
    @POST("thing/register/remind")
    Object resendEmailWithBadgeId(
        @Body BodyEmail body,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    /**
     * This method and the next three target one values path. The two PUTs write, with either
     * BodyUserMetadataValues or BodyUserMetadataSingleValue; the DELETE sends no body, and the GET
     * returns the values as plain Strings.
     */
    @Headers("Content-type: application/json")
    @PUT("container/{containerId}/thing/{thingId}/metadata/{metadataId}/values")
    Object setUserMetadataValuesNew(
        @Path("containerId") long containerId,
        @Path("thingId") long thingId,
        @Path("metadataId") long metadataId,
        @Body BodyUserMetadataValues data,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    @Headers("Content-type: application/json")
    @PUT("container/{containerId}/thing/{thingId}/metadata/{metadataId}/values")
    Object setUserMetadataSingleValueNew(
        @Path("containerId") long containerId,
        @Path("thingId") long thingId,
        @Path("metadataId") long metadataId,
        @Body BodyUserMetadataSingleValue data,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    @Headers("Content-type: application/json")
    @DELETE("container/{containerId}/thing/{thingId}/metadata/{metadataId}/values")
    Object deleteUserMetadataValuesNew(
        @Path("containerId") long containerId,
        @Path("thingId") long thingId,
        @Path("metadataId") long metadataId,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    @Headers("Content-type: application/json")
    @GET("container/{containerId}/thing/{thingId}/metadata/{metadataId}/values")
    Object getUserMetadataValuesNew(
        @Path("containerId") long containerId,
        @Path("thingId") long thingId,
        @Path("metadataId") long metadataId,
        Continuation<? super Response<BaseArrayModel<String>>> continuation
    );

    /**
     * With encoded=true, queryParameters is appended as a bare query name with no value and no
     * further encoding, so the caller must supply already-encoded text; for example, a%20b is sent
     * exactly as written.
     */
    @GET("metadata/{metadata_id}/container/{container_id}/values")
    Object getCpfDataValues(
        @Path("metadata_id") long id,
        @Path("container_id") long id2,
        @QueryName(encoded = true) String queryParameters,
        Continuation<? super Response<BaseArrayModel<CpfData>>> continuation
    );

    @DELETE("thing/{thing_id}/mutual/{to_thing_id}")
    @Headers("Content-type: application/json")
    Object deleteConnection(
        @Path("thing_id") long thing_id,
        @Path("to_thing_id") Long toThingId,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    /**
     * Deletes at the literal user_id path, with no body and no arguments.
     */
    @DELETE("thing/user_id")
    @Headers("Content-type: application/json")
    Object deleteUser(Continuation<? super Response<BaseModel<MessageReturn>>> continuation);

    @Headers("Content-type: application/json")
    @PATCH("container/{containerId}/thing/user_id/profile")
    Object updatePhoneNumberNew(
        @Path("containerId") long containerId,
        @Body PostPhoneNumber body,
        Continuation<? super Response<BaseModel<User>>> continuation
    );
}
