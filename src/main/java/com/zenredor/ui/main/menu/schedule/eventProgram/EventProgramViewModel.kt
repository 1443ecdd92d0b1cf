/*
 * Exposes an event program screen's state as LiveData: each public read-only view wraps a private
 * mutable holder, and callbacks passed to EventProgramUseCase write results into those holders.
 * Loading dates, filtering by date or search text, and attending or leaving sessions all go
 * through that use case, whose callbacks fire the private on... methods. Tracking calls to the
 * calendar repositories and the ads repository run in viewModelScope coroutines. The theme-based
 * Int getters parse colors from the latest eventDetails value. The flags eventLoading,
 * hasSubscription and agendaAdLoaded are plain vars that coroutines set and callers read later.
 */
package com.zenredor.ui.main.menu.schedule.eventProgram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.ads.AdsContainerRepository
import app.analytics.CalendarEventRepository
import app.analytics.CalendarExportRepository
import app.analytics.CalendarRepository
import app.container.ContainerRepository
import app.eventprogram.EventProgramUseCase
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import app.ui.tint.StringUtils
import appconfig.TranslationHolder
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.EventProgramItem
import com.zenredor.data.model.Translation
import java.util.Date
import kotlinx.coroutines.launch

class EventProgramViewModel(
    dictionary: TranslationHolder,
    private val eventProgramUseCase: EventProgramUseCase,
    private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val cdpTrackingBannerAddsUseCase: CalendarEventRepository,
    private val adsContainerRepository: AdsContainerRepository,
    private val containerRepository: ContainerRepository,
    userRepository: UserRepository,
    val timeHelper: MeetingTimeFormatter
) : ViewModel() {

    /**
     * loadDates sets this to true when the use case reports a filter count above zero after
     * loading, and clearCache sets it back to false.
     */
    var eventLoading = false

    val translations: LiveData<Translation> = dictionary.translations
    /**
     * distinctUntilChanged drops repeated emissions of an equal container, so observers react only
     * to real changes.
     */
    val eventDetails = containerRepository.getContainer().distinctUntilChanged()
    val userLiveData = userRepository.getPendingLiveData()

    private val loadingLiveData = MutableLiveData<Any>()
    val loading: LiveData<Any> = loadingLiveData

    private val eventProgramLiveData = MutableLiveData<ArrayList<EventProgramItem>>()
    val eventProgram: LiveData<ArrayList<EventProgramItem>> = eventProgramLiveData

    private val dateLiveData = MutableLiveData<Date>()
    val date: LiveData<Date> = dateLiveData

    private val emptyLiveData = MutableLiveData<Unit>()
    val empty: LiveData<Unit> = emptyLiveData

    /**
     * loadDates sets this to true before asking the use case for programs and to false after that
     * call returns, so observers can show progress.
     */
    private val datesLiveData = MutableLiveData<Any>()
    val dates: LiveData<Any> = datesLiveData

    private val sessionLimitLivedata = MutableLiveData<Int>()
    val sessionLimit: LiveData<Int> = sessionLimitLivedata

    private val permissionMissingLiveData = MutableLiveData<Unit>()
    val permissionMissing: LiveData<Unit> = permissionMissingLiveData

    private val sessionResultLiveData = MutableLiveData<Pair<ArrayList<EventProgramItem>, Int>>()
    val sessionResult: LiveData<Pair<ArrayList<EventProgramItem>, Int>> = sessionResultLiveData

    private val errorLiveData = MutableLiveData<String>()
    val error: LiveData<String> = errorLiveData

    private val permissionErrorLiveData = MutableLiveData<Int>()
    val permissionError: LiveData<Int> = permissionErrorLiveData

    private val messageLivedata = MutableLiveData<String>()
    val message: LiveData<String> = messageLivedata

    /**
     * Each of these four getters parses a theme color string from the latest container, and
     * parseColorOrDefault gets null when the container or its colors are null. capacity and
     * tertiaryColor read the same field.
     */
    val remainingSeats: Int
        get() = StringUtils.parseColorOrDefault(eventDetails.value?.themeColors?.themePrimaryBgColor)

    val capacity: Int
        get() = StringUtils.parseColorOrDefault(eventDetails.value?.themeColors?.themePrimaryTextColor)

    val tertiaryColor: Int
        get() = StringUtils.parseColorOrDefault(eventDetails.value?.themeColors?.themePrimaryTextColor)

    val maxAge: Int
        get() = StringUtils.parseColorOrDefault(eventDetails.value?.themeColors?.themeMainTextIconColor)

    /**
     * This is read on every access, so it follows the use case's current filter state.
     */
    val sessionCount: Int
        get() = eventProgramUseCase.getFilterCount()

    var hasSubscription: Boolean = false

    var agendaAdLoaded = false

    /**
     * The Pair carries the attendEvent result together with the totalSpots it was called with.
     * Success runs addSessionToSchedule, while the full-session, missing-permission, missing-time
     * and already-attending cases each go to their own LiveData.
     */
    fun loadSessionSchedule(item: EventProgramItem, totalSpots: Int) =
        viewModelScope.launch {
            sessionResultLiveData.value = Pair(
                eventProgramUseCase.attendEvent(
                    item,
                    totalSpots,
                    eventAttendListener = { addSessionToSchedule(item) },
                    onSessionFull = ::onSessionLimitReached,
                    onBeforeAttend = ::onSessionPermissionMissing,
                    onSessionMissingTime = ::onSessionError,
                    onSessionAlreadyAttending = ::onSessionPermissionError
                ),
                totalSpots
            )
        }

    /**
     * Call this before reloading so the previous filter state and loading flag don't carry over.
     */
    fun clearCache() {
        eventLoading = false
        eventProgramUseCase.resetFilters()
    }

    fun loadEventProgramWithDate(date: Date) =
        eventProgramUseCase.loadEventsForDate(
            date,
            ::onEventProgramLoaded
        )

    /**
     * The next ad is returned at once, and view tracking is launched separately. Tracking is
     * skipped when nextAd gives null; this@apply is the ad itself.
     */
    fun loadBannerAd(adLocation: AdLocation): BannerAdInfo? =
        adsContainerRepository.nextAd(adLocation).apply {
            viewModelScope.launch {
                if (this@apply != null) {
                    cdpTrackingBannerAddsUseCase.trackBannerView(this@apply)
                }
            }
        }

    fun loadAgendaAd() =
        viewModelScope.launch {
            agendaAdLoaded =
                adsContainerRepository.hasAds(AdLocation.EVENT_AGENDA)
        }

    /**
     * This refreshes agendaAdLoaded as loadAgendaAd does. It then sets hasSubscription only when
     * the loaded container's profile editing state is blocked, so a null container or state yields
     * false.
     */
    fun checkSubscription() = viewModelScope.launch {
        agendaAdLoaded = adsContainerRepository.hasAds(AdLocation.EVENT_AGENDA)
        hasSubscription = containerRepository.loadContainer()?.profileEditingState?.blocked == true
    }

    fun loadDates() = viewModelScope.launch {
        datesLiveData.value = true

        eventProgramUseCase.loadEventPrograms(
            ::onEventProgramWithDateLoaded,
            ::onEventProgramNullOrEmpty,
            ::onDatesLoaded,
            ::getTodayOrUpcomingDate
        )

        // For example, a filter count of 3 sets eventLoading to true and a count of 0 sets it to
        // false.
        eventLoading = eventProgramUseCase.getFilterCount() > 0

        datesLiveData.value = false
    }

    fun trackBannerAd(bannerAdd: BannerAdInfo) =
        viewModelScope.launch {
            // The click is recorded only when both contentType and name are non-null, which keeps
            // the !! below from throwing. The click tracking after this block runs either way.
            if (listOf(bannerAdd.contentType, bannerAdd.name).all { it != null }) {
                adsContainerRepository.recordBannerClick(
                    bannerAdd.id,
                    bannerAdd.contentType!!,
                    bannerAdd.name!!
                )
            }
            cdpTrackingBannerAddsUseCase.trackBannerClick(bannerAdd)
        }

    /**
     * This mirrors loadSessionSchedule for a session chosen from the list. Here success removes
     * the session from the schedule, and a full session reports an error string instead of a
     * limit.
     */
    fun loadSessionSpots(item: EventProgramItem, sessionLimit: Int) =
        viewModelScope.launch {
            sessionResultLiveData.value = Pair(
                eventProgramUseCase.attendEventFromList(
                    item,
                    sessionLimit,
                    eventAttendListener = { removeSessionFromSchedule(item) },
                    onSessionFull = ::onSessionError,
                    onSessionAlreadyAttending = ::onSessionPermissionError
                ),
                sessionLimit
            )
        }

    fun searchEventProgram(searchText: String) {
        eventProgramUseCase.filterEvents(
            searchText,
            ::onEventProgramLoaded,
            ::getTodayOrUpcomingDate
        )
    }

    /**
     * This is passed to the use case so it can pick which date to show from the available ones.
     */
    private fun getTodayOrUpcomingDate(dates: List<Date>): Date =
        timeHelper.findUpcomingDate(dates)

    fun syncSchedule() =
        viewModelScope.launch {
            cdpTrackingScreenViewUseCase.trackEventAgenda()
        }

    private fun addSessionToSchedule(eventProgramItem: EventProgramItem) =
        viewModelScope.launch {
            // Tracking is skipped when the id is null or not a numeric string such as "12a". The
            // success message is still posted when a translation exists.
            eventProgramItem.id?.toLongOrNull()?.let {
                cdpTrackingActionUseCase.trackAddToSchedule(it, "event_agenda")
            }
            translations.value?.sessionScreenAddToScheduleSuccess?.let {
                messageLivedata.value = it
            }
        }

    private fun onSessionError(sessionsError: String) {
        errorLiveData.value = sessionsError
    }

    private fun onSessionLimitReached(sessionLimit: Int) {
        sessionLimitLivedata.value = sessionLimit
    }

    private fun onEventProgramWithDateLoaded(
        list: ArrayList<EventProgramItem>,
        date: Date
    ) {
        eventProgramLiveData.value = list
        dateLiveData.value = date
    }

    private fun onSessionPermissionMissing() {
        permissionMissingLiveData.value = Unit
    }

    private fun onSessionPermissionError(permission: Int) {
        permissionErrorLiveData.value = permission
    }

    private fun removeSessionFromSchedule(eventProgramItem: EventProgramItem) =
        viewModelScope.launch {
            eventProgramItem.id?.toLongOrNull()?.let {
                cdpTrackingActionUseCase.trackRemoveFromSchedule(it, "event_agenda")
            }
            translations.value?.sessionScreenRemoveFromScheduleSuccess?.let {
                messageLivedata.value = it
            }
        }

    private fun onEventProgramNullOrEmpty() {
        emptyLiveData.value = Unit
    }

    /**
     * The loaded date list is posted to the loading LiveData, which is typed Any.
     */
    private fun onDatesLoaded(dates: List<Date>) {
        loadingLiveData.value = dates
    }

    private fun onEventProgramLoaded(list: ArrayList<EventProgramItem>) {
        eventProgramLiveData.value = list
    }
}
