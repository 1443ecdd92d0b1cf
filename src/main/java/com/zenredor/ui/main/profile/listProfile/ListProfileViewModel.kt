/*
 * Backs a profile-list screen. It exposes the app container and translations as LiveData, builds a
 * paged profile list for a given interest type and value, and starts one of five tracking calls on
 * request. Paged data and tracking coroutines are both tied to viewModelScope, so they stop when
 * the view model is cleared.
 */
package com.zenredor.ui.main.profile.listProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.analytics.CalendarExportRepository
import app.container.ContainerRepository
import app.thinglist.ThingListRepository
import appconfig.TranslationHolder
import kotlinx.coroutines.launch

internal class ListProfileViewModel(
    private val listProfileUseCase: ThingListRepository,

    private val cdpTrackingScreenViewUseCase : CalendarExportRepository,
    containerRepository: ContainerRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * distinctUntilChanged passes a container value on only when it differs (by equals) from the
     * last one emitted, so observers skip repeated identical containers.
     */
    val containerLiveData = containerRepository.getContainer().distinctUntilChanged()
    val dictionaryLiveData = dictionary.getTranslations()

    /**
     * Each call returns a new LiveData whose block runs once it gets an active observer. cachedIn
     * keeps the loaded pages in viewModelScope, so observing again reuses them instead of
     * reloading from the first page.
     */
    fun loadProfilesByInterest(interestedType: String, value: String?) = liveData {
        emitSource(listProfileUseCase.getProfilesByInterest(interestedType, value).cachedIn(viewModelScope))
    }

    /**
     * Every launch* method returns its Job right away without waiting for the tracking call to
     * finish.
     */
    fun launchPrimaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackInterestedInYou()
    }

    fun launchSecondaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackInterested()
    }

    fun launchTertiaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackScannedList()
    }

    fun launchQuaternaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackScannedYouList()
    }

    fun launchQuinaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackSkippedList()
    }
}
