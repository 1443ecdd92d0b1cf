package app.agenda.filter;

import androidx.lifecycle.LiveData;

import com.zenredor.database.entity.userfeed.AgendaFilterData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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

    Unit setFilterOptions();

    Object setFilter(String key, String value);

    Object removeFilter(String key, String value);

    void matchesStatus(AgendaFilterData data);

    ArrayList buildFilterList(LinkedHashMap filters);

    void applyFilters(Map filters);

    void clearSelections();

    Object loadFilters(Continuation continuation);

    LiveData getFilterLiveData();

    LiveData getCountLiveData();

    LiveData getStatusLiveData();

    LiveData getDateLiveData();

    LiveData getSelectedDatesLiveData();
}
