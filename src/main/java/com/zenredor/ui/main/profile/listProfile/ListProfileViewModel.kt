package com.zenredor.ui.main.profile.listProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.analytics.CalendarExportRepository
import app.container.ContainerRepository
import app.listprofile.ThingListRepository
import appconfig.TranslationHolder
import kotlinx.coroutines.launch

internal class ListProfileViewModel(
    private val listProfileUseCase: ThingListRepository,

    private val cdpTrackingScreenViewUseCase : CalendarExportRepository,
    containerRepository: ContainerRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * Equal consecutive containers are dropped so observers react only to real changes.
     */
    val containerLiveData = containerRepository.getContainer().distinctUntilChanged()
    val dictionaryLiveData = dictionary.getTranslations()

    fun loadProfilesByInterest(interestedType: String, value: String?) = liveData {
        // cachedIn ties loaded pages to viewModelScope so they survive an observer re-attaching;
        // each call still builds a new source.
        emitSource(listProfileUseCase.getProfilesByInterest(interestedType, value).cachedIn(viewModelScope))
    }

    /**
     * Runs in viewModelScope, so tracking is cancelled if the ViewModel is cleared first; the Job
     * is returned.
     */
    fun launchPrimaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackPrimaryScreen()
    }

    fun launchSecondaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackSecondaryScreen()
    }

    fun launchTertiaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackTertiaryScreen()
    }

    fun launchQuaternaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackQuaternaryScreen()
    }

    fun launchQuinaryTracking() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackQuinaryScreen()
    }
}
