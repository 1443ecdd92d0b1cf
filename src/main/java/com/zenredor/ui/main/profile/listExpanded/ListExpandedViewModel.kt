/*
 * Backs an expanded list screen. It loads filter options for a list key, then builds a paged
 * search from the current facet selections and sort key, and exposes the result as LiveData while
 * a loading flag is raised. It also records banner ad views and clicks and item views. loadFilters
 * has the search repository update from the key before it reads the type id that selects which
 * filter options are loaded.
 */
package com.zenredor.ui.main.profile.listExpanded

import app.ads.AdsContainerRepository
import app.analytics.CalendarEventRepository
import app.analytics.CalendarExportRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import appconfig.TranslationHolder
import at.intros.api.models.AdLocation
import at.intros.api.models.AvailableFilter
import at.intros.api.models.BannerAdInfo
import app.container.ContainerRepository
import app.agenda.filter.FilterController
import kotlinx.coroutines.launch
import app.listexpanded2.SearchRepository
import filters.SortFilters

class ListExpandedViewModel(
    private val listExpandedUseCase: SearchRepository,
    private val filterRepository: FilterController,
    private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
    private val cdpTrackingBannerAddsUseCase: CalendarEventRepository,
    private val adsContainerRepository: AdsContainerRepository,
    containerRepository: ContainerRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * Exposed only through getContainerLiveData; consecutive equal containers are dropped.
     */
    private val containerData = containerRepository.getContainer().distinctUntilChanged()

    val dictionaryData = dictionary.getTranslations()

    /**
     * Written only by searchAds.
     */
    private val loadingSource: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData: LiveData<Boolean> = loadingSource

    val filterOptions = filterRepository.getOptionsLiveData()
    val filterValues = filterRepository.getSelectedLiveData()

    val filterState = filterRepository.getFilterLiveData()

    /**
     * Returns the launched Job so callers can wait for or cancel the tracking.
     */
    fun trackBannerAd(bannerAdd: BannerAdInfo) = viewModelScope.launch {
        // The ad is only loaded when both its content type and name are known
        bannerAdd.contentType?.let { contentType ->
            bannerAdd.name?.let { name ->
                adsContainerRepository.recordBannerClick(bannerAdd.id, contentType, name)
            }
        }
        // The click is tracked even when it could not be recorded.
        cdpTrackingBannerAddsUseCase.trackBannerClick(bannerAdd)
    }

    fun trackItemView(id: Long) = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackNativeList(id)
    }

    fun isSearchable(key: String?): Boolean {
        return listExpandedUseCase.hasGroupIdOrder(key)
    }

    fun resetFilters() {
        filterRepository.clearSelections()
    }

    fun getAvailableFilter(): AvailableFilter? {
        return filterRepository.getDefaultFilter()
    }

    /**
     * Each call returns a new LiveData whose block starts when it is first observed. The single
     * Unit emission only signals that options for the resolved list type have been loaded.
     */
    fun loadFilters(key: String?) = liveData {
        listExpandedUseCase.updateFromUrl(key)
        val listType = listExpandedUseCase.getTypeId()
        filterRepository.loadOptions(listType)
        emit(Unit)
    }

    fun getContainerLiveData() = containerData

    fun searchAds(
        key: String?,
        displayName: String?
    ) = liveData {
        // The loading flag stays set until the paged result has been attached
        loadingSource.setValue(true)
        // Facets for this key become the selected ids, and the full facet set becomes the excluded
        // ids.
        val initialFilter = filterRepository.getFacets(key)
        val filter = filterRepository.getAllFacets()
        // With no active sort, the name filter's key is used as the sort key.
        val activeKey =
            filterRepository.getActiveKey() ?: SortFilters.nameFilter.searchFilterKey
        val name = filterRepository.getDisplayName(key)
        // cachedIn keeps the paged data in viewModelScope, so it is shared across re-observation
        // rather than reloaded.
        val list = listExpandedUseCase.getPagedList(
            query = key,
            typeId = displayName,
            selectedIds = initialFilter,
            excludedIds = filter,
            sortKey = activeKey,
            searchKey = name
        ).cachedIn(viewModelScope)
        // The liveData block runs on the main dispatcher by default, which lets setValue be called
        // directly before and after attaching the source.
        emitSource(list)
        loadingSource.setValue(false)
    }

    fun getListType(): String = listExpandedUseCase.getTypeId()

    /**
     * nextAd chooses the ad; this method only returns it and reports the view.
     */
    fun loadBannerAd(adLocation: AdLocation): BannerAdInfo? {
        val ad = adsContainerRepository.nextAd(adLocation)
        // The view is tracked asynchronously while the ad is returned at once; a null ad tracks
        // nothing.
        viewModelScope.launch {
            ad?.let {
                cdpTrackingBannerAddsUseCase.trackBannerView(it)
            }
        }
        return ad
    }

    /**
     * Count of current filter selections, as kept by the filter controller.
     */
    fun getFilterCount() = filterRepository.getSelectionCount()
}
