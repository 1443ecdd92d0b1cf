package app.meeting;

import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;

import ji.w_2;

import wi.l_2;
import wi.a_2;
import wi.p_2;
import oi.d_2;

public interface MeetingStatusActions {
    Object loadStatus(Integer meetingId, a_2 onSuccess, a_2 onError, d_2 continuation);
    /**
     * Ordinary failures and network failures arrive through separate callbacks.
     */
    Object applyStatus(Meeting meeting, p_2 onSuccess, a_2 onFailure, a_2 onNetworkFailure, d_2 continuation);
    /**
     * Server, network, client and token errors each have their own callback.
     */
    Object saveMeetingChange(String message, l_2 onSuccess, a_2 onServerError, p_2 onNetworkError, a_2 onClientError, a_2 onTokenError, l_2 function, d_2 continuation);
    w_2 getStatusLive(Meeting meeting);
    Meeting updateStatus(long userId, Meeting meeting, MeetingStatus status);
    Object refreshMeeting(long userId, l_2 onSuccess, l_2 onError, d_2 continuation);
}
