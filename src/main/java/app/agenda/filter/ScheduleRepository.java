package app.agenda.filter;

import oi.d_2;

public interface ScheduleRepository {
    Object updateStatus(long id, String value, d_2 continuation);

    /**
     * Argument order differs from updateStatus: the value comes first, then the id.
     */
    Object updateDate(String value, long id, d_2 continuation);

    Object deleteMeeting(String value, long id, d_2 continuation);
}
