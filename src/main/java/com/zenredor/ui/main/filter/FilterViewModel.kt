package com.zenredor.ui.main.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.agenda.filter.FilterController
import app.container.ContainerRepository
import appconfig.TranslationHolder
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.FilterValue
import at.intros.api.models.IFilter
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ContainerModel

/**
 * Backs the list filter screen. The selections live in the shared FilterController, so the list
 * that opened the screen reads them once the screen is closed.
 */
class FilterViewModel(
    private val filterRepository: FilterController,
    private val containerRepository: ContainerRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    private val containerState: LiveData<ContainerModel?> = containerRepository.getContainer()
    private val dictionaryState: LiveData<Translation> = dictionary.translations

    private val mutableFilters = MutableLiveData<List<IFilter>>()
    private val filters: LiveData<List<IFilter>> = mutableFilters

    /**
     * True while any filter value or facet value is selected. Both selection maps feed it, so it
     * follows every toggle and clear.
     */
    private val filterState = MediatorLiveData<Boolean>().apply {
        addSource(filterRepository.getFilterLiveData()) { value = filterRepository.hasSelection() }
        addSource(filterRepository.getOptionsLiveData()) { value = filterRepository.hasSelection() }
    }

    fun getContainerState(): LiveData<ContainerModel?> = containerState

    fun getDictionaryState(): LiveData<Translation> = dictionaryState

    fun getFilterState(): LiveData<Boolean> = filterState

    fun getFilters(): LiveData<List<IFilter>> = filters

    /**
     * Publishes the facets and filters loaded for the current list: the facet blocks first, then
     * the filters in their configured order that no facet already offers under the same name.
     */
    fun collectActiveFilters() {
        val facets = filterRepository.getAvailableFilters().filterIsInstance<AvailableFilterFacet>()
        val availableFilters = filterRepository.getFilters().filterIsInstance<AvailableFilter>().sorted()
            .filter { filter -> facets.none { it.getName() == filter.getName() } }
        mutableFilters.value = facets + availableFilters
    }

    fun clearAllFilters() = filterRepository.clearSelections()

    fun removeFilter(filter: IFilter): Unit? = filterRepository.clearFilter(filter)

    fun getFilterValues(facetName: String?): Set<*> = filterRepository.getValuesFor(facetName)

    fun getSelectedValues(filter: AvailableFilter): Set<*> = filterRepository.getSelectedValues(filter)

    fun selectFilterValue(facet: AvailableFilterFacet, value: FilterValue): Unit? =
        filterRepository.toggleValue(facet, value)

    fun updateFilterValue(filter: AvailableFilter, value: FilterValue) =
        filterRepository.selectValue(filter, value)

    /**
     * Searches the filter values of the given list types. Emits null when nothing was found, so a
     * block keeps the values it shows.
     */
    fun fetchFilterValues(listTypeIds: String?, searchText: String?): LiveData<List<AvailableFilter>?> = liveData {
        val result = containerRepository.getFiltersWithSearch(listTypeIds.orEmpty(), searchText.orEmpty())
        emit(result?.takeIf { it.isNotEmpty() })
    }
}
