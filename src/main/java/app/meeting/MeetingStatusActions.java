package app.meeting;

import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface MeetingStatusActions {
    Object loadStatus(Integer meetingId, Function0 onSuccess, Function0 onError, Continuation continuation);
    /**
     * Ordinary failures and network failures arrive through separate callbacks.
     */
    Object applyStatus(Meeting meeting, Function2 onSuccess, Function0 onFailure, Function0 onNetworkFailure, Continuation continuation);
    /**
     * Server, network, client and token errors each have their own callback.
     */
    Object saveMeetingChange(String message, Function1 onSuccess, Function0 onServerError, Function2 onNetworkError, Function0 onClientError, Function0 onTokenError, Function1 function, Continuation continuation);
    Unit getStatusLive(Meeting meeting);
    Meeting updateStatus(long userId, Meeting meeting, MeetingStatus status);
    Object refreshMeeting(long userId, Function1 onSuccess, Function1 onError, Continuation continuation);
}
