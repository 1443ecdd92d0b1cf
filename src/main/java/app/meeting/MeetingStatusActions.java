/*
 * Declares status operations on meetings: loading, applying and saving changes through
 * suspend-style calls, plus a synchronous updateStatus that returns a Meeting. Outcomes go to
 * callbacks, some of which receive a User together with a Boolean.
 */
package app.meeting;

import at.intros.api.models.User;
import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;
import at.intros.api.models.meeting.MeetingSupplierData;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface MeetingStatusActions {
    Object loadStatus(Integer meetingId, Function0<Unit> onSuccess, Function0<Unit> onError, Continuation continuation);
    Object applyStatus(Meeting meeting, Function2<? super User, ? super Boolean, Unit> onSuccess, Function0<Unit> onFailure, Function0<Unit> onNetworkFailure, Continuation continuation);
    /**
     * Here onNetworkError has the same User and Boolean shape as the onSuccess callback of
     * applyStatus, and a separate callback receives MeetingSupplierData.
     */
    Object saveMeetingChange(String message, Function1<? super Meeting, Unit> onSuccess, Function0<Unit> onServerError, Function2<? super User, ? super Boolean, Unit> onNetworkError, Function0<Unit> onClientError, Function0<Unit> onTokenError, Function1<? super MeetingSupplierData, Unit> function, Continuation continuation);
    /**
     * Returns Unit and takes no Continuation, so it runs synchronously and gives back no value.
     */
    Unit getStatusLive(Meeting meeting);
    Meeting updateStatus(long userId, Meeting meeting, MeetingStatus status);
    Object refreshMeeting(long userId, Function1<? super List<Meeting>, Unit> onSuccess, Function1<? super String, Unit> onError, Continuation continuation);
}
