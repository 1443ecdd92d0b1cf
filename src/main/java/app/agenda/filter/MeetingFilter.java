/*
 * Declares a meeting filter. setMeetings supplies the meetings that options are built from, and
 * filterMeetings returns the meetings that match the current selections. String key-value pairs
 * add, remove or test selections, which two LiveData streams expose.
 */
package app.agenda.filter;

import androidx.lifecycle.LiveData;

import at.intros.api.models.ScheduleItem;

import java.util.List;
import java.util.Set;

public interface MeetingFilter {
    void setMeetings(List meetingList);

    List<ScheduleItem> filterMeetings(List<ScheduleItem> meetingList);

    Set getDateLabels();

    Set getMeetingStatuses();

    boolean hasActiveFilters();

    int getSelectionCount();

    void clearSelections();

    Object setFilter(String key, String value);

    Object removeFilter(String key, String value);

    boolean hasFilter(String key, String value);

    LiveData getStatusLiveData();

    LiveData getDateLiveData();
}
