package app.agenda.filter;

import kotlin.coroutines.Continuation;

public interface ScheduleRepository {
    Object updateStatus(long id, String value, Continuation continuation);

    /**
     * Argument order differs from updateStatus: the value comes first, then the id.
     */
    Object updateDate(String value, long id, Continuation continuation);

    Object deleteMeeting(String value, long id, Continuation continuation);
}
