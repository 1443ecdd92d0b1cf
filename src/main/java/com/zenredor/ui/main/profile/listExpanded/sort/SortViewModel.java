/*
 * Backs a sort screen: it exposes the container and translations streams, reports the repository's
 * default filter as the current one and builds the list of sort choices. loadFilters puts the
 * fixed sort filters ahead of the repository's filters and posts the list to a LiveData that the
 * screen observes through getFilters. applySearchFilter writes the user's pick back to the
 * repository.
 */
package com.zenredor.ui.main.profile.listExpanded.sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import appconfig.TranslationHolder;

import at.intros.api.models.AvailableFilter;

import filters.SortFilters;

import app.container.ContainerRepository;

import app.agenda.filter.FilterController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SortViewModel extends ViewModel {

    private final FilterController filterRepository;
    private final LiveData container;
    private final LiveData translations;
    private final MutableLiveData mutableFilters;
    private final LiveData filters;

    public SortViewModel(FilterController listExpandedFilterRepository, ContainerRepository containerRepository, TranslationHolder dictionary) {
        Intrinsics.checkNotNullParameter(listExpandedFilterRepository, "listExpandedFilterRepository");
        Intrinsics.checkNotNullParameter(containerRepository, "containerRepository");
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");

        this.filterRepository = listExpandedFilterRepository;
        this.container = Transformations.distinctUntilChanged(containerRepository.getContainer());
        this.translations = dictionary.getTranslations();
        this.mutableFilters = new MutableLiveData();
        // The same object is exposed as plain LiveData, so only this class posts new lists.
        this.filters = this.mutableFilters;
    }

    public final LiveData getFilters() {
        return filters;
    }

    public final LiveData getContainer() {
        return container;
    }

    public final AvailableFilter getCurrentFilter() {
        return filterRepository.getDefaultFilter();
    }

    public final LiveData getTranslations() {
        return translations;
    }

    public final MutableLiveData loadFilters(boolean includeExtra) {
        MutableLiveData filtersData = mutableFilters;
        ArrayList list = new ArrayList();
        List listFilters = filterRepository.getFilters();
        // Only an ArrayList result is copied; any other list type, or null, adds nothing.
        ArrayList list2 = listFilters instanceof ArrayList ? (ArrayList) listFilters : null;
        list.addAll(list2 == null ? new ArrayList() : list2);
        // Order matters here. The name sort goes first, then the group sort is placed ahead of it,
        // giving [group, name, repository filters...].
        list.add(0, SortFilters.nameFilter);
        // Example: with repository filters [A, B], false gives [name, A, B] and true gives [group,
        // name, A, B].
        if (includeExtra) {
            list.add(0, SortFilters.groupFilter);
        }
        // postValue lets this run off the main thread. Observers get the list later on the main
        // thread, and if several posts happen before then, only the last one is delivered.
        filtersData.postValue(list);
        return filtersData;
    }

    public final void applySearchFilter(AvailableFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");

        // A filter without a search key resets the repository with null instead of with the
        // filter.
        AvailableFilter it = (filter.getSearchFilterKey() != null ? 1 : 0) != 0 ? filter : null;
        Unit unit = null;
        if (it != null) {
            filterRepository.resetFilter(it);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            filterRepository.resetFilter((AvailableFilter) null);
        }
    }
}
