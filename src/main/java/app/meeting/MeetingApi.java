package app.meeting;

import at.intros.api.models.postmodels.PostMeeting;
import at.intros.api.models.postmodels.PostMeetingReschedule;

import java.util.ArrayList;
import java.util.Collection;

import wi.l_2;
import wi.a_2;
import oi.d_2;

public interface MeetingApi {

    ArrayList getMeetingsCache();

    Object fetchMeetings(String container,
                         a_2 onError,
                         d_2 continuation);

    /**
     * postMeeting alone has a token-error callback. postReschedule has none.
     */
    Object postMeeting(PostMeeting meeting,
                       l_2 onSuccess,
                       a_2 onNetworkError,
                       a_2 onMeetingCreateServerError,
                       a_2 onTokenError,
                       d_2 continuation);

    Object postReschedule(String meetingId, PostMeetingReschedule postMeetingReschedule,
                          l_2 onSuccess,
                          a_2 onNetworkError,
                          a_2 onMeetingCreateServerError,
                          d_2 continuation);

    /**
     * Deletes several ids in one call. deleteMeeting below takes a single String id.
     */
    Object deleteMeetings(Collection meetingIds, d_2 continuation);

    Object updateMeetingStatus(String meetingId, boolean isAccepted,
                               a_2 onSuccess,
                               a_2 onConfirmServerError,
                               d_2 continuation);

    Object confirmMeeting(String meetingId,
                          a_2 onSuccess,
                          a_2 onConfirmServerError,
                          d_2 continuation);

    /**
     * The success callback here is an l_2, while confirmMeeting uses an a_2.
     */
    Object cancelMeeting(String meetingId,
                         l_2 onSuccess,
                         a_2 onCancelServerError,
                         d_2 continuation);

    /**
     * Takes the meeting id as a long plus a separate hash id, whereas the other calls take String
     * ids.
     */
    Object fetchMeetingDetails(long meetingId, String meetingHashId, String container, d_2 continuation);

    Object deleteMeeting(String meetingId, d_2 continuation);

    Object fetchMeetingById(String meetingId, d_2 continuation);

    Object fetchMeetingsByUser(long isCallee,
                               l_2 onError,
                               d_2 continuation);
}
