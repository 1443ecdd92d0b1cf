/*
 * Backs a menu screen by passing through the repositories' user, container, joined-container and
 * translation streams, plus two streams it owns: one for event lists and one for banner text.
 * Event search and full event loading both write into the same list stream, so whichever posts
 * last is what observers see. Banner ads come from the ads repository, and shown or clicked ads
 * are reported to tracking in viewModelScope coroutines.
 */
package com.zenredor.ui.main.menu.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarAlarmRepository
import app.analytics.CalendarEventRepository
import app.container.ContainerRepository
import com.zenredor.database.entity.container.ExtensionEntity
import app.eventprogram.EventProgramUseCase
import app.login2.UserRepository
import app.ads.AdsContainerRepository
import appconfig.AppConfig
import appconfig.TranslationHolder
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import kotlinx.coroutines.launch

class MoreViewModel(
    containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val eventProgramUseCase: EventProgramUseCase,
    private val adsContainerRepository: AdsContainerRepository,
    private val cdpTrackingBannerAddsUseCase: CalendarEventRepository,
    private val cdpTrackingNavItemUseCase: CalendarAlarmRepository,
    private val properties: AppConfig,
    dictionary: TranslationHolder
) : ViewModel() {

    val dictionary = dictionary.getTranslations()

    private val userLiveData = userRepository.getPendingLiveData()

    val user get() = userLiveData

    private val containerLiveData = containerRepository.getContainer()
    val containerLiveDataAccess get() = containerLiveData

    private val sessionScansLiveData = containerRepository.observeJoinedContainers()
    val sessionScans get() = sessionScansLiveData

    private val searchResults = MutableLiveData<List<*>>()
    /**
     * postValue hands the list to the main thread, so the loader's callback may call it from any
     * thread; if several posts land before dispatch, only the last is delivered.
     */
    private fun onSessionScanLoaded(results: List<*>) = searchResults.postValue(results)

    private val searchResultsLiveData: LiveData<List<*>> = searchResults
    val searchResultsAccess get() = searchResultsLiveData

    fun searchEvents(text: String) {
        // Runs on the caller's thread, then posts its result like a loaded list.
        onSessionScanLoaded(eventProgramUseCase.searchEvents(text))
    }

    fun isPropertyEnabled(): Boolean = properties.isCalendarSubscriptionAllowed()

    fun loadSessionScans() = viewModelScope.launch {
        eventProgramUseCase.loadAllEvents(::onSessionScanLoaded)
    }

    private val bannerAddsMutable = MutableLiveData<String>()

    val bannerAds: LiveData<String> get() = bannerAddsMutable

    fun loadMoreTabBannerAd() = viewModelScope.launch {
        // The ad is only tracked here, not returned or posted; nothing is tracked when none is
        // available.
        val more = adsContainerRepository.peekAd(AdLocation.MORE_TAB)
        if (more != null) cdpTrackingBannerAddsUseCase.trackBannerView(more)
    }

    fun getBannerAd(adLocation: AdLocation, shouldShow: Boolean): BannerAdInfo? {
        // nextAd is called whether or not shouldShow is set; the ad is returned at once while
        // tracking runs later.
        val ad = adsContainerRepository.nextAd(adLocation)

        if (shouldShow) {
            viewModelScope.launch {
                if (ad != null) cdpTrackingBannerAddsUseCase.trackBannerView(ad)
            }
        }
        return ad
    }

    fun saveBannerAd(bannerAdd: BannerAdInfo) = viewModelScope.launch {
        // The click is recorded only when both fields are non-null, which the !! below relies on;
        // the tracking call after it runs in every case.
        if (listOf(bannerAdd.contentType, bannerAdd.name).all { it != null }) {
            adsContainerRepository.recordBannerClick(bannerAdd.id, bannerAdd.contentType!!, bannerAdd.name!!)
        }

        cdpTrackingBannerAddsUseCase.trackBannerClick(bannerAdd)
    }

    fun trackNavItemClick(extension: ExtensionEntity) = viewModelScope.launch {
        cdpTrackingNavItemUseCase.trackItemClick(extension)
    }

    fun loadUserSession() = viewModelScope.launch {
        userRepository.deleteAccount { message ->
            bannerAddsMutable.postValue(message)
        }
    }

    fun logout() = viewModelScope.launch {
        userRepository.logout()
    }

    fun getAdsFlow() = liveData {
        // Each call builds a new LiveData; the fetch runs once an observer is active and emits one
        // value.
        emit(adsContainerRepository.fetchContainerAds())
    }

}
