/*
 * Declares the state behind the agenda filter: offered meeting dates, statuses and date labels,
 * the selected statuses, a selection count and active flag, operations to set, remove and clear
 * filter values, and five LiveData streams for observers. buildFilterList and applyFilters take
 * program items grouped by Date. loadFilters takes a Continuation and returns Object, following
 * the Kotlin suspend convention.
 */
package app.agenda.filter;

import androidx.lifecycle.LiveData;

import at.intros.api.models.EventProgramItem;
import com.zenredor.database.entity.userfeed.AgendaFilterData;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FilterState {
    Set getMeetingDates();

    Set getMeetingStatuses();

    Set getSelectedStatuses();

    Set getDateLabels();

    int getSelectionCount();

    boolean hasActiveFilters();

    Unit getFilterOptions();

    Object setFilter(String key, String value);

    Object removeFilter(String key, String value);

    void selectFilter(AgendaFilterData data);

    ArrayList<EventProgramItem> buildFilterList(LinkedHashMap<Date, ArrayList<EventProgramItem>> filters);

    void applyFilters(Map<Date, ? extends List<EventProgramItem>> filters);

    void clearSelections();

    Object loadFilters(Continuation continuation);

    LiveData getFilterLiveData();

    LiveData getCountLiveData();

    LiveData getStatusLiveData();

    LiveData getDateLiveData();

    LiveData getSelectedDatesLiveData();
}
