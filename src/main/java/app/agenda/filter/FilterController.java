/*
 * Declares what a filter screen needs: listing available filters and facets; reading, selecting,
 * toggling, resetting and clearing selected values; counting selections; and observing filters,
 * options and selections through LiveData. loadOptions takes a Kotlin Continuation and returns
 * Object, following the Kotlin suspend convention, so a Java caller may get the coroutine
 * suspension marker instead of a finished result.
 */
package app.agenda.filter;

import androidx.lifecycle.LiveData;

import at.intros.api.models.AvailableFilter;
import at.intros.api.models.AvailableFilterFacet;
import at.intros.api.models.FilterValue;
import at.intros.api.models.IFilter;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FilterController {
    List getFilters();

    Set getSelectedValues(AvailableFilter filter);

    String getActiveKey();

    void resetFilter(AvailableFilter filter);

    void selectValue(AvailableFilter filter, FilterValue value);

    String getDisplayName(String key);

    List<String> getAllFacets();

    List<String> getFacets(String key);

    Set getValuesFor(String key);

    Object loadOptions(String key, Continuation continuation);

    Unit toggleValue(AvailableFilterFacet facet, FilterValue value);

    int getSelectionCount();

    boolean hasSelection();

    void clearSelections();

    LiveData getFilterLiveData();

    LiveData getOptionsLiveData();

    LiveData getSelectedLiveData();

    List getAvailableFilters();

    AvailableFilter getDefaultFilter();

    void clearFilter(IFilter filter);
}
