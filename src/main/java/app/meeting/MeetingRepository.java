package app.meeting;

import androidx.lifecycle.LiveData;

import at.intros.api.models.Location;
import at.intros.api.models.Timeslot;
import at.intros.api.models.meeting.MeetingDate;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public interface MeetingRepository {

    MeetingDate getMeetingDate();
    void setMeetingDate(MeetingDate meetingDate);
    LiveData<MeetingDate> getMeetingDateLive();
    LiveData<Timeslot> getMeetingTimeLive();
    LiveData<Location> getMeetingStatusLive();

    void setTimeslot(Timeslot timeslot);

    /**
     * The setter takes a nullable Integer, while getMeetingDuration returns a plain int.
     */
    void setMeetingDuration(Integer duration);
    int getMeetingDuration();
    boolean isDurationValid(int duration);
    boolean isTimeValid(int time);

    /**
     * Unlike createMeeting, this takes an existing meeting id and has no token-error callback.
     */
    Object updateMeeting(Integer meetingId, Long startMillis, Long endMillis, String message,
                         Function1<Object, Unit> onSuccess, Function0<Unit> onServerError, Function0<Unit> onNetworkError, Continuation continuation);
    Object createMeeting(Long startMillis, Long endMillis, String message,
                         Function1<Object, Unit> onSuccess,Function0<Unit> onServerError,
                         Function0<Unit> onNetworkError, Function0<Unit> onTokenError, Continuation continuation);

    Object loadMeeting(Long startMillis, Integer containerId, String locale, Continuation<? super List<MeetingDate>> continuation);
    void setMeetingTime(Integer startMinutes);
    void setMeetingLocation(Location location);

    boolean isStatusAllowed(int status);

    void setMeetingId(Integer meetingId);
    /**
     * Returns a raw ArrayList, so this interface does not fix the element type.
     */
    ArrayList getMeetingList();
}
