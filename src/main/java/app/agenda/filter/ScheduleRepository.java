/*
 * Declares three asynchronous schedule operations, each taking a Continuation and returning Object
 * under the Kotlin suspend convention. updateStatus takes the id before the value, while the other
 * two take the value first.
 */
package app.agenda.filter;

import at.intros.api.models.agenda.EventProgramItemLocation;
import at.intros.api.models.agenda.EventProgramItemTag;
import at.intros.api.models.agenda.EventProgramItemTrack;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ScheduleRepository {
    Object updateStatus(long id, String value, Continuation<? super List<EventProgramItemTag>> continuation);

    Object updateDate(String value, long id, Continuation<? super List<EventProgramItemLocation>> continuation);

    Object deleteMeeting(String value, long id, Continuation<? super List<EventProgramItemTrack>> continuation);
}
