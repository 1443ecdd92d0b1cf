/*
 * Gives the event program filter screen LiveData streams and calls that pass through to one
 * FilterState and one EventProgramUseCase, along with container and translation data. The
 * ViewModel keeps no filter state of its own. Reads return the sets of the FilterState, or the
 * streams taken from it at construction, and toggleFilter and clearFilters change the FilterState
 * directly. Several getters expose FilterState members that have other names, as mapped at the
 * constructor.
 */
package com.zenredor.ui.main.menu.schedule.eventProgram;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import at.intros.api.models.EventProgramItem;

import app.agenda.filter.FilterState;
import app.container.ContainerRepository;
import app.eventprogram.EventProgramUseCase;

import appconfig.TranslationHolder;

import com.zenredor.data.model.Translation;
import com.zenredor.database.entity.container.ContainerModel;

import java.util.Set;

public final class EventFilterViewModel extends ViewModel {
    private final FilterState filterUseCase;
    private final EventProgramUseCase eventProgramUseCase;

    private final LiveData containerData;

    private final LiveData dictionaryData;

    private final LiveData filterFacetsData;

    private final LiveData selectedValuesData;

    private final LiveData eventsData;
    private final LiveData sortOptionsData;

    private final LiveData programItemsData;

    public final LiveData getProgramItemsData() {
        return programItemsData;
    }

    public final LiveData<ContainerModel> getContainerData() {
        return containerData;
    }

    public final void clearFilters() {
        filterUseCase.clearSelections();
    }

    /**
     * Returns the date labels of the FilterState. getFilterFacets returns its meeting dates,
     * getAppliedFilters its meeting statuses, and getHiddenFilters its selected statuses.
     */
    public final Set getSelectedFilterValues() {
        return filterUseCase.getDateLabels();
    }

    public final Set getFilterFacets() {
        return filterUseCase.getMeetingDates();
    }

    public final LiveData<Set<String>> getEventsData() {
        return eventsData;
    }

    public final LiveData<Set<String>> getFilterFacetsData() {
        return filterFacetsData;
    }

    public final LiveData<Set<String>> getSortOptionsData() {
        return sortOptionsData;
    }

    public final LiveData<Set<String>> getSelectedValuesData() {
        return selectedValuesData;
    }

    public final Set getAppliedFilters() {
        return filterUseCase.getMeetingStatuses();
    }

    public final Set getHiddenFilters() {
        return filterUseCase.getSelectedStatuses();
    }

    public final LiveData<Translation> getDictionaryData() {
        return dictionaryData;
    }

    /**
     * Returns whatever FilterState.setFilter returns for this facet and value, as an untyped
     * Object.
     */
    public final Object toggleFilter(final String filterFacet, final String filterValue) {
        return filterUseCase.setFilter(filterFacet, filterValue);
    }

    /**
     * Looks up a program item by its track name through the EventProgramUseCase.
     */
    public final EventProgramItem findProgramItem(String trackName) {
        return eventProgramUseCase.findByTrackName(trackName);
    }

    public EventFilterViewModel(
            FilterState useCase,
            EventProgramUseCase eventProgramUseCase,
            ContainerRepository containerRepository,
            TranslationHolder dictionary
    ) {
        super();

        this.filterUseCase = useCase;
        this.eventProgramUseCase = eventProgramUseCase;
        // distinctUntilChanged skips a container equal to the previous one, so observers are
        // notified only when the container changes.
        this.containerData = Transformations.distinctUntilChanged(containerRepository.getContainer());
        this.dictionaryData = dictionary.getTranslations();
        // Facets come from the date stream, selected values from the selected-dates stream, events
        // from the status stream, sort options from the filter stream, and program items from the
        // count stream.
        this.filterFacetsData = useCase.getDateLiveData();
        this.selectedValuesData = useCase.getSelectedDatesLiveData();
        this.eventsData = useCase.getStatusLiveData();
        this.sortOptionsData = useCase.getFilterLiveData();
        this.programItemsData = useCase.getCountLiveData();
    }
}
