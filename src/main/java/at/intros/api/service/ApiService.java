/*
 * Declares the Retrofit calls for configuration, schedules, the session program, feeds, metadata
 * values, feedback and schedule membership. Every method ends with a Continuation, so Kotlin
 * callers invoke each one as a suspend function. The result is the Retrofit Response holding the
 * parsed BaseModel, BaseArrayModel or config body, and HTTP errors come back inside that Response
 * rather than as exceptions. Relative paths resolve against whatever base URL the Retrofit
 * instance is built with. Where user_id appears in a path it is literal text, not a placeholder.
 */
package at.intros.api.service;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;
import at.intros.api.models.BodyFeedback;
import at.intros.api.models.ConfigResult;
import at.intros.api.models.EventProgramItem;
import at.intros.api.models.ExtendedFeedbackItem;
import at.intros.api.models.GenericModel;
import at.intros.api.models.ListExpandedModel;
import at.intros.api.models.MessageReturn;
import at.intros.api.models.ScheduleItem;
import at.intros.api.models.containerConfig.ContainerConfigResponse;
import at.intros.api.models.cpf.CpfData;
import at.intros.api.models.cpf.CpfDataValue;
import at.intros.api.models.postmodels.PostManualSessionAdded;
import at.intros.api.models.userfeed.UserfeedItem;

import java.util.Collection;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Both query values are Strings, and Retrofit omits any that is null, so passing null drops
     * that parameter from the URL.
     */
    @Headers("Content-type: application/json")
    @GET("schedule/thing/user_id")
    Object getSchedule(
        @Query("container_id") String containerId,
        @Query("tz") String timezone,
        Continuation<? super Response<BaseArrayModel<ScheduleItem>>> continuation
    );

    /**
     * Calls the same config path as getContainerConfig, but with a caller-built Authorization
     * value, no query and no Content-type header; the ConfigResult comes back wrapped in
     * BaseModel.
     */
    @GET("config")
    Object configCall(
        @Header("Authorization") String systemHmac,
        Continuation<? super Response<BaseModel<ConfigResult>>> continuation
    );

    /**
     * Shares the config path with configCall and differs only by the container_name query and the
     * unwrapped ContainerConfigResponse body type.
     */
    @Headers("Content-type: application/json")
    @GET("config")
    Object getContainerConfig(
        @Query("container_name") String app,
        Continuation<? super Response<ContainerConfigResponse>> continuation
    );

    @GET
    Object getDynamicList(
        @Url String url,
        @Query("page") int page,
        Continuation<? super Response<BaseArrayModel<ListExpandedModel.ListExpandedUser>>> continuation
    );

    /**
     * This overload adds no page parameter, so any paging must already be inside url.
     */
    @GET
    Object getDynamicList(
        @Url String url,
        Continuation<? super Response<BaseArrayModel<ListExpandedModel.ListExpandedUser>>> continuation
    );

    /**
     * The fixed show_attendee_type=1 stays in the URL and locale is appended after it, giving for
     * example session/container/7?show_attendee_type=1&locale=en.
     */
    @Headers("Content-type: application/json")
    @GET("session/container/{containerId}?show_attendee_type=1")
    Object getEventProgram(
        @Path("containerId") long containerId,
        @Query("locale") String locale,
        Continuation<? super Response<BaseArrayModel<EventProgramItem>>> continuation
    );

    @GET("userfeed/container/{containerId}/thing/user_id")
    Object getHomeFeed(
        @Path("containerId") long containerId,
        Continuation<? super Response<BaseArrayModel<UserfeedItem>>> continuation
    );

    /**
     * Language travels in the Accept-language header instead of a query, and return_value_key=1 is
     * sent on every call.
     */
    @Headers("Content-type: application/json")
    @GET("metadata/{metadataId}/container/{containerId}/values?return_value_key=1")
    Object getMetadataValuesNew(
        @Header("Accept-language") String lang,
        @Path("metadataId") long metadataId,
        @Path("containerId") long containerId,
        Continuation<? super Response<BaseArrayModel<CpfDataValue>>> continuation
    );

    @Headers("Content-type: application/json")
    @GET("session/{sessionId}")
    Object getSessionDetails(
        @Path("sessionId") String sessionId,
        @Query("locale") String locale,
        Continuation<? super Response<BaseModel<EventProgramItem>>> continuation
    );

    @Headers("Content-type: application/json")
    @GET("session/{sessionId}/sponsor")
    Object getSessionSponsor(
        @Path("sessionId") String sessionId,
        Continuation<? super Response<BaseArrayModel<GenericModel>>> continuation
    );

    /**
     * A POST without a body: the session id in the path is all the request carries.
     */
    @Headers("Content-type: application/json")
    @POST("session/{sessionId}/recommendation/skip")
    Object skipRecommendedSession(
        @Path("sessionId") String sessionId,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    /**
     * Retrofit repeats object_type_id once per element, so [a, b] yields
     * object_type_id=a&object_type_id=b; an empty collection adds none.
     */
    @GET("extended_feedback/meeting/container/{containerId}")
    Object getExtendedFeedbackItems(
        @Path("containerId") long containerId,
        @Query("subject_type_id") String subjectTypeId,
        @Query("object_type_id") Collection<String> objectTypeIds,
        Continuation<? super Response<BaseArrayModel<ExtendedFeedbackItem>>> continuation
    );

    @Headers("Content-type: application/json")
    @GET("metadata/container/{containerId}/type/{userTypeId}")
    Object getOnboardingMetadata(
        @Path("containerId") long containerId,
        @Path("userTypeId") long userTypeId,
        Continuation<? super Response<BaseArrayModel<CpfData>>> continuation
    );

    @Headers("Content-type: application/json")
    @POST("session/{session_id}/thing/{thing_id}/feedback")
    Object sendSessionRating(
        @Path("session_id") String sessionId,
        @Path("thing_id") long thingId,
        @Body BodyFeedback body,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    /**
     * addToSchedule and removeFromSchedule share one path and differ only by verb. This one is a
     * PUT with a PostManualSessionAdded body; the DELETE below sends no body.
     */
    @Headers("Content-type: application/json")
    @PUT("session/{sessionId}/attendee/attendee/{thingId}")
    Object addToSchedule(
        @Path("sessionId") String sessionId,
        @Path("thingId") String thingId,
        @Body PostManualSessionAdded data,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    @Headers("Content-type: application/json")
    @DELETE("session/{sessionId}/attendee/attendee/{thingId}")
    Object removeFromSchedule(
        @Path("sessionId") String sessionId,
        @Path("thingId") String thingId,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );
}
