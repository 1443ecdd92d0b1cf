/*
 * Holds a selected meeting date, time slot and location, and exposes each one as LiveData for
 * observers. It also holds selection indexes for the date, time slot and location lists. Its calls
 * to create, update and load meetings take a Continuation and report outcomes through success,
 * server, network and token callbacks.
 */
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
    LiveData<Location> getMeetingLocationLive();

    void setTimeslot(Timeslot timeslot);

    /**
     * The index setters take a nullable Integer, while getSelectedDateIndex returns a plain int.
     */
    void setSelectedTimeslotIndex(Integer index);
    /**
     * Returns a plain int, while setSelectedDateIndex accepts a nullable Integer.
     */
    int getSelectedDateIndex();
    boolean isLocationSelected(int index);
    boolean isTimeslotSelected(int index);

    /**
     * Unlike createMeeting, this call takes a meeting id and has no onTokenError callback.
     */
    Object updateMeeting(Integer meetingId, Long startMillis, Long endMillis, String message,
                         Function1<Object, Unit> onSuccess, Function0<Unit> onServerError, Function0<Unit> onNetworkError, Continuation continuation);
    Object createMeeting(Long startMillis, Long endMillis, String message,
                         Function1<Object, Unit> onSuccess,Function0<Unit> onServerError,
                         Function0<Unit> onNetworkError, Function0<Unit> onTokenError, Continuation continuation);

    /**
     * Resumes with a list of MeetingDate built from a start time, a container id and a locale
     * string.
     */
    Object loadMeeting(Long startMillis, Integer containerId, String locale, Continuation<? super List<MeetingDate>> continuation);
    void setSelectedLocationIndex(Integer index);
    void setMeetingLocation(Location location);

    boolean isDateSelected(int index);

    void setSelectedDateIndex(Integer index);
    /**
     * Returns a raw list, so callers must cast its elements.
     */
    ArrayList getMeetingList();
}
