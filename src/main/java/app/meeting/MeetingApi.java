/*
 * Declares the remote operations on meetings: listing, fetching details or a single meeting,
 * creating, rescheduling, accepting, confirming or cancelling, deleting and joining. Each method
 * with a trailing Continuation follows the Kotlin suspend calling convention, so its Object return
 * is either the result or the coroutine suspension marker. Outcomes other than the plain result
 * are reported through callbacks, which are split by failure kind such as network, server or token
 * errors. getMeetingsCache returns a raw list, so callers must cast its items.
 */
package app.meeting;

import at.intros.api.models.ExtendedFeedbackItem;
import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingDate;
import at.intros.api.models.postmodels.PostMeeting;
import at.intros.api.models.postmodels.PostMeetingReschedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public interface MeetingApi {

    ArrayList getMeetingsCache();

    /**
     * Both the continuation and onError are raw types, so this signature does not fix the result
     * type.
     */
    Object fetchMeetings(String container,
                         Function0 onError,
                         Continuation continuation);

    /**
     * postMeeting and postReschedule have the same success and error callback shapes, but only
     * postMeeting adds onTokenError.
     */
    Object postMeeting(PostMeeting meeting,
                       Function1<Object, Unit> onSuccess,
                       Function0<Unit> onNetworkError,
                       Function0<Unit> onMeetingCreateServerError,
                       Function0<Unit> onTokenError,
                       Continuation continuation);

    Object postReschedule(String meetingId, PostMeetingReschedule postMeetingReschedule,
                          Function1<Object, Unit> onSuccess,
                          Function0<Unit> onNetworkError,
                          Function0<Unit> onMeetingCreateServerError,
                          Continuation continuation);

    /**
     * Takes a raw Collection of ids and resumes with a list of ExtendedFeedbackItem.
     */
    Object deleteMeetings(Collection meetingIds, Continuation<? super List<ExtendedFeedbackItem>> continuation);

    /**
     * Besides calling onSuccess or onConfirmServerError, this method and confirmMeeting resume
     * with a Boolean.
     */
    Object updateMeetingStatus(String meetingId, boolean isAccepted,
                               Function0<Unit> onSuccess,
                               Function0<Unit> onConfirmServerError,
                               Continuation<? super Boolean> continuation);

    Object confirmMeeting(String meetingId,
                          Function0<Unit> onSuccess,
                          Function0<Unit> onConfirmServerError,
                          Continuation<? super Boolean> continuation);

    /**
     * The success callback here is a Function1, while confirmMeeting uses a Function0.
     */
    Object cancelMeeting(String meetingId,
                         Function1 onSuccess,
                         Function0 onCancelServerError,
                         Continuation continuation);

    /**
     * Takes both a numeric id and a hash id, plus a container name, and resumes with the meeting's
     * dates.
     */
    Object fetchMeetingDetails(long meetingId, String meetingHashId, String container, Continuation<? super List<MeetingDate>> continuation);

    Object deleteMeeting(String meetingId, Continuation continuation);

    /**
     * Adds the current user to the meeting; onLimitReached runs when it has no free place left.
     */
    Object addMeeting(String meetingId, Function0<Unit> onLimitReached, Continuation continuation);

    Object fetchMeetingById(String meetingId, Continuation<? super List<ScheduleItem>> continuation);

    /**
     * Unlike the Function0 error callbacks elsewhere in this interface, onError here receives a
     * String.
     */
    Object fetchMeetingsByUser(long isCallee,
                               Function1<? super String, Unit> onError,
                               Continuation<? super List<Meeting>> continuation);
}
