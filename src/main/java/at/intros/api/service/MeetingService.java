/*
 * Declares the suspend Retrofit calls around meetings. They list proposed dates with a thing,
 * fetch meetings by id or together with a user, and request virtual meeting info. They also create
 * a meeting, PATCH one with a PostMeetingReschedule body, answer a request and post feedback.
 * Meeting ids are an int in getMeeting but a String elsewhere, so callers convert to the type each
 * signature takes.
 */
package at.intros.api.service;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;
import at.intros.api.models.BodyFeedback;
import at.intros.api.models.MessageReturn;
import at.intros.api.models.VirtualMeetingInfo;
import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingDate;
import at.intros.api.models.meeting.MeetingId;
import at.intros.api.models.postmodels.PostMeeting;
import at.intros.api.models.postmodels.PostMeetingAccept;
import at.intros.api.models.postmodels.PostMeetingReschedule;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeetingService {

    /**
     * meeting_ids and allowed_containers are single Strings, which Retrofit sends as one value
     * each, exactly as given; a null leaves that parameter out.
     */
    @GET("meeting/dates/thing/user_id/to_thing/{thingId}")
    Object getMeetingDates(
        @Path("thingId") long thingId,
        @Query("meeting_ids") String meetingIds,
        @Query("tz") String timezone,
        @Query("allowed_containers") String allowedContainers,
        Continuation<? super Response<BaseArrayModel<MeetingDate>>> continuation
    );

    /**
     * Although it takes one id, the body is parsed as BaseArrayModel, so the meeting arrives
     * inside a list.
     */
    @GET("meeting/{meeting_id}")
    Object getMeeting(
        @Path("meeting_id") int meetingId,
        Continuation<? super Response<BaseArrayModel<Meeting>>> continuation
    );

    /**
     * The search query is typed as a long rather than text, and it is always sent together with
     * container_id.
     */
    @GET("meeting/thing/user_id")
    Object getMeetingWithUser(
        @Query("search") long search,
        @Query("container_id") long containerId,
        Continuation<? super Response<BaseArrayModel<Meeting>>> continuation
    );

    /**
     * Declared as a POST with no request body; it returns VirtualMeetingInfo wrapped in BaseModel.
     */
    @POST("meeting/{meetingId}/virtual")
    Object getVirtualMeetingInfo(
        @Path("meetingId") String meetingId,
        Continuation<? super Response<BaseModel<VirtualMeetingInfo>>> continuation
    );

    @Headers("Content-type: application/json")
    @PATCH("meeting/{meetingId}")
    Object patchMeeting(
        @Path("meetingId") String meetingId,
        @Body PostMeetingReschedule data,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    /**
     * Responds with a MeetingId wrapped in BaseModel rather than a full Meeting.
     */
    @Headers("Content-type: application/json")
    @POST("meeting")
    Object postMeeting(
        @Body PostMeeting data,
        Continuation<? super Response<BaseModel<MeetingId>>> continuation
    );

    /**
     * Both ids go into the path as Strings, and the answer itself is the PostMeetingAccept JSON
     * body.
     */
    @Headers("Content-type: application/json")
    @PATCH("meeting/{meetingId}/thing/{thingId}/status")
    Object respondMeeting(
        @Path("meetingId") String meetingId,
        @Path("thingId") String thingId,
        @Body PostMeetingAccept response,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );

    @Headers("Content-type: application/json")
    @POST("meeting/{meeting_id}/thing/{thing_id}/feedback")
    Object sendMeetingRating(
        @Path("meeting_id") String meetingId,
        @Path("thing_id") long thingId,
        @Body BodyFeedback body,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );
}
