package app.meeting;

import at.intros.api.models.postmodels.PostMeeting;
import at.intros.api.models.postmodels.PostMeetingReschedule;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public interface MeetingApi {

    ArrayList getMeetingsCache();

    Object fetchMeetings(String container,
                         Function0 onError,
                         Continuation continuation);

    /**
     * postMeeting alone has a token-error callback. postReschedule has none.
     */
    Object postMeeting(PostMeeting meeting,
                       Function1 onSuccess,
                       Function0 onNetworkError,
                       Function0 onMeetingCreateServerError,
                       Function0 onTokenError,
                       Continuation continuation);

    Object postReschedule(String meetingId, PostMeetingReschedule postMeetingReschedule,
                          Function1 onSuccess,
                          Function0 onNetworkError,
                          Function0 onMeetingCreateServerError,
                          Continuation continuation);

    /**
     * Deletes several ids in one call. deleteMeeting below takes a single String id.
     */
    Object deleteMeetings(Collection meetingIds, Continuation continuation);

    Object updateMeetingStatus(String meetingId, boolean isAccepted,
                               Function0 onSuccess,
                               Function0 onConfirmServerError,
                               Continuation continuation);

    Object confirmMeeting(String meetingId,
                          Function0 onSuccess,
                          Function0 onConfirmServerError,
                          Continuation continuation);

    /**
     * The success callback here is a Function1, while confirmMeeting uses a Function0.
     */
    Object cancelMeeting(String meetingId,
                         Function1 onSuccess,
                         Function0 onCancelServerError,
                         Continuation continuation);

    /**
     * Takes the meeting id as a long plus a separate hash id, whereas the other calls take String
     * ids.
     */
    Object fetchMeetingDetails(long meetingId, String meetingHashId, String container, Continuation continuation);

    Object deleteMeeting(String meetingId, Continuation continuation);

    Object fetchMeetingById(String meetingId, Continuation continuation);

    Object fetchMeetingsByUser(long isCallee,
                               Function1 onError,
                               Continuation continuation);
}
