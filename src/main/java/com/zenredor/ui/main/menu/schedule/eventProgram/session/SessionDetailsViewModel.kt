/*
 * Backs the session details screen: it keeps one selected program item and exposes it to the UI as
 * LiveData, along with its recording state, sponsor, meeting list, loading flag and messages.
 * Public actions launch coroutines on viewModelScope and hand the selected session to the
 * attendance API together with private callbacks. Those callbacks write into the private mutable
 * LiveData that sits behind each public read-only one. onSession is the central callback: it
 * records the id, passes feedback and attendance to the event program use case, and fetches the
 * sponsor when the session changes. loadSessionDetails needs either a selected session or
 * sessionId to be set first.
 */
package com.zenredor.ui.main.menu.schedule.eventProgram.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agenda.filter.FilterState
import app.analytics.CalendarRepository
import app.container.ContainerRepository
import app.eventprogram.EventProgramUseCase
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import app.meeting.MeetingApi
import app.ui.tint.StringUtils
import appconfig.AppConfig
import appconfig.AppPreferences
import appconfig.TranslationHolder
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import app.attendance.AttendanceApi
import app.attendance.ScheduleSource
import app.attendance.SessionRecordingState
import kotlinx.coroutines.launch

class SessionDetailsViewModel(
    containerRepository: ContainerRepository,
    userRepository: UserRepository,
    private val sessionUseCase : AttendanceApi,
    private val sessionRepository : ScheduleSource,
    private val meetingRepository: MeetingApi,
    private val eventProgramFilterUseCase : FilterState,
    private val eventProgramUseCase: EventProgramUseCase,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val sharedPref: AppPreferences,
    private val properties: AppConfig,
    private val timeHelper: MeetingTimeFormatter,
    dictionary: TranslationHolder,
) : ViewModel() {


    //LiveData
    val translationLiveData = dictionary.translations
    val containerLiveData = containerRepository.getContainer()
    val userLiveData = userRepository.getPendingLiveData()

    /**
     * Each state is a private MutableLiveData paired with a public read-only LiveData view, so
     * only this class can publish values.
     */
    private val loadingLiveDataMutable: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLiveData: LiveData<Boolean> = loadingLiveDataMutable
    private val eventScheduleItemLiveDataMutable: MutableLiveData<EventProgramItem?> = MutableLiveData()
    val selectedSession: LiveData<EventProgramItem?> = eventScheduleItemLiveDataMutable
    private val videoTypeLiveDataMutable: MutableLiveData<SessionRecordingState?> = MutableLiveData()
    val videoTypeLiveData: LiveData<SessionRecordingState?> = videoTypeLiveDataMutable
    private val videoExistsLiveDataMutable: MutableLiveData<Boolean?> = MutableLiveData()
    val videoExistsLiveData: LiveData<Boolean?> = videoExistsLiveDataMutable
    private val attendingLiveDataMutable: MutableLiveData<at.intros.api.models.GenericModel?> = MutableLiveData()
    val attendingLiveData: LiveData<at.intros.api.models.GenericModel?> = attendingLiveDataMutable
    private val sessionMeetingsMutable: MutableLiveData<List<Any?>> = MutableLiveData()
    val sessionsLiveData: LiveData<List<Any?>> = sessionMeetingsMutable
    private val limitReachedLiveDataMutable: MutableLiveData<String?> = MutableLiveData()
    val limitReachedLiveData: LiveData<String?> = limitReachedLiveDataMutable
    private val removedSuccessLiveDataMutable: MutableLiveData<Unit> = MutableLiveData()
    val removedSuccessLiveData: LiveData<Unit> = removedSuccessLiveDataMutable
    private val errorJoinSessionLiveDataMutable: MutableLiveData<String?> = MutableLiveData()
    val joinErrorLiveData: LiveData<String?> = errorJoinSessionLiveDataMutable
    private val errorLiveDataMutable: MutableLiveData<String?> = MutableLiveData()
    val errorLiveData: LiveData<String?> = errorLiveDataMutable
    private val eventForbiddenLiveDataMutable: MutableLiveData<Boolean?> = MutableLiveData()
    val eventForbiddenLiveData: LiveData<Boolean?> = eventForbiddenLiveDataMutable
    private val successMessageLiveDataMutable: MutableLiveData<String?> = MutableLiveData()
    val successMessageLiveData: LiveData<String?> = successMessageLiveDataMutable


    var scheduleItem: ScheduleItem? = null
    /**
     * Can be set from outside before loadSessionDetails when nothing is selected yet; onSession
     * overwrites it with every id it receives.
     */
    var sessionId : String? = null

    /**
     * Prefers the id of the loaded session and falls back to sessionId, so a reload still works
     * before the first item has arrived.
     */
    private val currentSessionId: String?
        get() = selectedSession.value?.id ?: sessionId

    /**
     * These four getters read one theme colour string from the current container each time they
     * are accessed, so they follow the latest container; while none is loaded, parseColorOrDefault
     * receives null.
     */
    val startTimeValue: Int
        get() = StringUtils.parseColorOrDefault(containerLiveData.value?.themeColors?.themeContentBgColor)

    val endTimeValue: Int
        get() = StringUtils.parseColorOrDefault(containerLiveData.value?.themeColors?.themeContentTextIconColor)

    val startDateValue: Int
        get() = StringUtils.parseColorOrDefault(containerLiveData.value?.themeColors?.themePrimaryBgColor)

    val endDateValue: Int
        get() = StringUtils.parseColorOrDefault(containerLiveData.value?.themeColors?.themePrimaryTextColor)

    /**
     * Number of free seats for the current session, never below 0, or -1 if
     * there is no session or its participant counts are missing.
     */
    val availableSpots: Int
        get() {
            val current = selectedSession.value ?: return -1
            val neededParticipants = current.maxParticipants ?: return -1
            val currentParticipants = current.participantsCount ?: return -1
            // For example, max 50 and count 20 gives 30, while max 50 and count 53 gives -3, which
            // is clamped to 0.
            return (neededParticipants - currentParticipants.toInt()).coerceAtLeast(0)
        }

    fun isSharedFlagSet() : Boolean = sharedPref.isFirstTimeRating()
    fun clearSharedFlag() = sharedPref.markFirstTimeRatingDone()
    /**
     * True only when the calendar sync prompt has not been shown yet and the configuration allows
     * calendar subscription.
     */
    fun canJoinEvent() : Boolean = sharedPref.isCalendarSyncShown().not() && properties.isCalendarSubscriptionAllowed()

    fun addTagFilter(tag: String) {
        // Sets the filter under the key "tags", with the given tag as its value.
        eventProgramFilterUseCase.setFilter("tags", tag)
    }

    /**
     * Formats the session's date; the formatter is told whether the event
     * is an in-person event that is not virtual.
     */
    fun getSessionLabel(session: EventProgramItem): String {
        // "!= true" counts a missing container as not virtual. With no container, format is
        // null as well, so the result is false.
        val isInPersonEvent = containerLiveData.value?.isVirtual != true &&
                containerLiveData.value?.format == "in_person"

        // The formatter may return null, in which case the label is an empty string.
        return timeHelper.formatDateInZone(session, isInPersonEvent) ?: ""
    }

    /**
     * A null collection leaves the current list untouched; a null result from the repository is
     * published as an empty list.
     */
    fun loadSessions(collection : Collection<*>?) = viewModelScope.launch {
        if (collection != null) {
            sessionMeetingsMutable.value = meetingRepository.deleteMeetings(collection) ?: ArrayList()
        }
    }

    /**
     * Each handler below only publishes its argument to the matching LiveData, so observers
     * receive every outcome as a value change.
     */
    private fun onError(errorText: String?) { errorLiveDataMutable.value = errorText }
    private fun onEventForbidden(errorText: Boolean?) { eventForbiddenLiveDataMutable.value = errorText }

    private fun onLimitReached(errorText: String?) { limitReachedLiveDataMutable.value = errorText }
    private fun onRemovedFromScheduleSuccess() { removedSuccessLiveDataMutable.value = Unit }
    /**
     * The message comes from the loaded translations, so it is null if they have not arrived yet.
     */
    private fun onSessionPermissionError() { errorJoinSessionLiveDataMutable.value = translationLiveData.value?.sessionJoinPermissionError }

    private fun onVideoExist(videoExists : Boolean) { videoExistsLiveDataMutable.value = videoExists }
    private fun onVideoType(videoState: SessionRecordingState) { videoTypeLiveDataMutable.value = videoState }

    private fun onSession(eventScheduleItem: EventProgramItem?) {
        // An item with no id, or a null item, only replaces the selection; sessionId and the use
        // case state stay as they were.
        eventScheduleItem?.id?.let { sessionId = it
            eventProgramUseCase.setFeedback(it, eventScheduleItem.feedback)
            eventProgramUseCase.setAttending(it, eventScheduleItem.isAttendingInt)
            // The sponsor is asked once per session shown, not again on each schedule change.
            if (selectedSession.value?.id != it) {
                viewModelScope.launch { attendingLiveDataMutable.value = sessionRepository.getSessionSponsor(it) }
            }
        }

        // This must run after the id comparison above; setting the selection first would make the
        // ids always match, and the sponsor would never be fetched.
        eventScheduleItemLiveDataMutable.value = eventScheduleItem
    }

    private fun onSessionAddedToScheduleSuccess(itemValues: EventProgramItem?) = viewModelScope.launch {
        onSession(itemValues)

        // Tracking needs a numeric id: "123" is tracked as 123, while an id such as "abc" is
        // skipped.
        itemValues?.id?.toLongOrNull()?.let {
            cdpTrackingActionUseCase.trackAddToSchedule(it, "session_details")
        }

        // The success message is published only when a translation for it exists.
        translationLiveData.value?.sessionScreenAddToScheduleSuccess?.let { successMessageLiveDataMutable.value = it }
    }

    private fun onSessionRemovedFromScheduleSuccess(itemValues: EventProgramItem?) = viewModelScope.launch {
        onSession(itemValues)

        itemValues?.id?.toLongOrNull()?.let {
            cdpTrackingActionUseCase.trackRemoveFromSchedule(it, "session_details")
        }

        translationLiveData.value?.sessionScreenRemoveFromScheduleSuccess?.let { successMessageLiveDataMutable.value = it }
    }

    /**
     * Pushes an already available item through the same callbacks a fetch would use, without
     * setting the loading flag.
     */
    fun observeSession(itemValues: EventProgramItem?) =
        sessionUseCase.dispatchProgramItem(itemValues,
            ::onSession,
            ::onVideoType,
            ::onVideoExist,
        )

    fun loadSessionDetails() = viewModelScope.launch {
        loadingLiveDataMutable.value = true

        // With no id available, nothing is fetched and the loading flag goes straight from true
        // back to false.
        currentSessionId?.let {
            // onComplete feeds eventForbiddenLiveData with the Boolean that fetchProgramItem
            // reports.
            sessionUseCase.fetchProgramItem(
                id = it,
                onEventProgramItem = ::onSession,
                onError = ::onError,
                onVideoType = ::onVideoType,
                onVideoExist = ::onVideoExist,
                onComplete = ::onEventForbidden
            )
        }

        // Runs in the same coroutine after fetchProgramItem returns, so the flag drops once that
        // call has come back.
        loadingLiveDataMutable.value = false
    }

    fun joinSession() = viewModelScope.launch {
        loadingLiveDataMutable.value = true

        // Passes the selected session, which may be null, along with callbacks for the returned
        // item, a plain removal signal and an error text.
        sessionUseCase.removeAttendance(selectedSession.value,
            ::onSessionRemovedFromScheduleSuccess,
            ::onRemovedFromScheduleSuccess,
            ::onError)

        loadingLiveDataMutable.value = false
    }

    fun setSessionAttendance(isAttending : Boolean) = viewModelScope.launch {
        loadingLiveDataMutable.value = true

        // The item-returning callback runs tracking and shows the add-to-schedule message; limit
        // text goes to limitReachedLiveData and a permission failure goes to the translated join
        // error.
        sessionUseCase.setAttendance(selectedSession.value, isAttending,
            ::onSessionAddedToScheduleSuccess,
            ::onLimitReached,
            ::onSessionPermissionError,
            ::onError)

        loadingLiveDataMutable.value = false
    }

    fun setSessionRating(rating : Int) = viewModelScope.launch {
        loadingLiveDataMutable.value = true

        // The rated item returns through onSession, so it replaces the selection and refreshes
        // feedback and attendance in the use case.
        sessionUseCase.submitRating(rating, selectedSession.value,
            onRated = ::onSession,
            onError = ::onError,
            onVideoType = ::onVideoType,
            onVideoExist = ::onVideoExist,
        )

        loadingLiveDataMutable.value = false
    }
}
