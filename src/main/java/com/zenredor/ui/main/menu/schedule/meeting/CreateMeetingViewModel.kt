/*
 * Backs a screen that picks a meeting date, location and timeslot for a thing and then creates or
 * reschedules the meeting through MeetingRepository. The chosen values and their list indices are
 * stored in that repository, so the select and isSelected methods here only write and read that
 * shared state. loadTimeslots fetches the dates, keeps or randomly picks a day and timeslot, and
 * emits the date list. Each request sets the loading flag around the repository call, and the
 * callbacks report the outcome through the events and error message LiveData.
 */
package com.zenredor.ui.main.menu.schedule.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarRepository
import app.connections.ThingRepository
import app.container.ContainerRepository
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import app.meeting.MeetingRepository
import app.thing.CurrentUser
import appconfig.TranslationHolder
import at.intros.api.models.Location
import at.intros.api.models.Timeslot
import at.intros.api.models.meeting.MeetingDate
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ContainerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateMeetingViewModel(
    containerRepository: ContainerRepository,
    userRepository: UserRepository,
    private val thingRepository: ThingRepository,
    private val createMeetingUseCase: MeetingRepository,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val timeHelper: MeetingTimeFormatter,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * These sources are fetched once at construction, and each getter below hands out the same
     * instance, so every observer shares them.
     */
    private val translations = dictionary.getTranslations()
    private val container = containerRepository.getContainer()
    private val user = userRepository.getPendingLiveData()
    private val meetingDates = createMeetingUseCase.getMeetingDateLive()
    private val locations = createMeetingUseCase.getMeetingLocationLive()
    private val timeslots = createMeetingUseCase.getMeetingTimeLive()

    /**
     * Private mutable holders expose read-only views; postValue is used throughout so callbacks
     * may run on any thread.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = mutableLoading

    private val mutableEvents = MutableLiveData<Unit>()
    private val events: LiveData<Unit> = mutableEvents

    private val mutableErrorMessage = MutableLiveData<String?>()
    private val errorMessage: LiveData<String?> = mutableErrorMessage

    fun getMeetingList() = createMeetingUseCase.getMeetingList()
    fun getEvents(): LiveData<Unit> {
        return events
    }

    fun getMeetingDates() = meetingDates
    fun getTimeslots() = timeslots
    fun getLocations() = locations
    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getTranslations(): LiveData<Translation?> {
        return translations
    }

    fun getUser(): LiveData<CurrentUser?> {
        return user
    }

    /**
     * Each call builds a new LiveData that runs the fetch on the IO dispatcher and emits its
     * result once; the callback passed to getPendingMeetings is left empty.
     */
    fun getAvailableDates() = liveData(Dispatchers.IO) {
        val things = thingRepository.getPendingMeetings {
        }
        emit(things)
    }

    fun isDateSelected(index: Int): Boolean {
        return createMeetingUseCase.isDateSelected(index)
    }

    fun isLocationSelected(index: Int): Boolean {
        return createMeetingUseCase.isLocationSelected(index)
    }

    fun isTimeslotSelected(index: Int): Boolean {
        return createMeetingUseCase.isTimeslotSelected(index)
    }

    /**
     * The date and its index are stored together so that isDateSelected and loadTimeslots see a
     * consistent pair.
     */
    fun selectDate(date: MeetingDate, index: Int?) {
        createMeetingUseCase.setMeetingDate(date)
        createMeetingUseCase.setSelectedDateIndex(index)
    }

    fun selectLocation(location: Location?, index: Int?) {
        createMeetingUseCase.setMeetingLocation(location)
        createMeetingUseCase.setSelectedLocationIndex(index)
    }

    fun selectTimeslot(timeslot: Timeslot?, index: Int? = null) {
        createMeetingUseCase.setTimeslot(timeslot)
        createMeetingUseCase.setSelectedTimeslotIndex(index)
    }

    fun isContainerAvailable(): Boolean {
        // False both when the container has not loaded yet and when useUserTimeZone is false or
        // null.
        return container.value?.useUserTimeZone == true
    }

    fun createMeeting(thingId: Long?, message: String) = viewModelScope.launch {
        // The flag is cleared only after createMeeting returns, so it covers the whole call,
        // callbacks included if they run before it returns.
        mutableLoading.postValue(true)
        val userId = user.value?.id
        createMeetingUseCase.createMeeting(
            userId,
            thingId,
            message,
            { onCreateMeetingSuccess(it.toString()) },
            ::onFailure,
            ::onPendingMeetingsLimit,
            ::onNetworkError
        )
        mutableLoading.postValue(false)
    }

    fun rescheduleMeeting(meetingId: Int?, thingId: Long?, message: String) =
        viewModelScope.launch {
            mutableLoading.postValue(true)
            val userId = user.value?.id
            // Same flow as createMeeting, but with no pending limit callback.
            createMeetingUseCase.updateMeeting(
                meetingId,
                userId,
                thingId,
                message,
                { onRescheduleMeetingSuccess(it.toString()) },
                ::onFailure,
                ::onNetworkError
            )
            mutableLoading.postValue(false)
        }

    fun loadTimeslots(thingId: Long?, index: Int? = null): LiveData<List<MeetingDate>> =
        liveData {
            // The block runs on the main thread, where the selections below set their LiveData;
            // the store fetches the dates on its own IO context.
            mutableLoading.postValue(true)
            // Uses the same rule as isContainerAvailable, so a time zone id is asked for only when
            // the container wants the user's zone.
            val available = container.value?.useUserTimeZone == true
            val timezone = timeHelper.getOptionalTimeZoneId(available)
            val timeslots = createMeetingUseCase.loadMeeting(thingId, index, timezone)
            // Keeps the already chosen day position, otherwise picks a random one
            val finalPosition = createMeetingUseCase.getSelectedDateIndex().takeIf { it != -1 }
                ?: if (timeslots.isEmpty().not()) timeslots.indices.random() else {
                    mutableLoading.postValue(false)
                    return@liveData
                }
            // An already stored date wins over the one at finalPosition, so the position only
            // decides the date when none was set before.
            val date = createMeetingUseCase.getMeetingDate() ?: timeslots[finalPosition]
            selectDate(date, finalPosition)
            emit(timeslots)
            // The timeslot is chosen after the emit, from the date selected just above.
            selectBestTimeslot(date)
            mutableLoading.postValue(false)
        }

    fun getTimeZone(): String {
        return timeHelper.getDefaultTimeZoneId()
    }

    fun getContainer(): LiveData<ContainerModel?> {
        return container
    }

    fun getErrorMessage(): LiveData<String?> {
        return errorMessage
    }

    private fun onCreateMeetingSuccess(meetingId: String) = viewModelScope.launch {
        // Observers get the event first, then cdpTrackingActionUseCase.cancelMeeting is called
        // with the new meeting's id in the same coroutine.
        mutableEvents.postValue(Unit)
        cdpTrackingActionUseCase.cancelMeeting(meetingId)
    }

    private fun onRescheduleMeetingSuccess(meetingId: String) = viewModelScope.launch {
        mutableEvents.postValue(Unit)
        cdpTrackingActionUseCase.declineMeeting(meetingId)
    }

    private fun onFailure() {
        // Posts null when translations have not loaded yet, the same as the other two error
        // handlers.
        mutableErrorMessage.postValue(translations.value?.getErrorRandomErrorAlertText())
    }

    private fun onNetworkError() {
        mutableErrorMessage.postValue(translations.value?.getErrorConnectionAlertText())
    }

    private fun onPendingMeetingsLimit() {
        mutableErrorMessage.postValue(translations.value?.getPendingMeetingsLimitReachedPopupTitle())
    }

    /** Selects a random timeslot of the given date, if it has any. */
    private fun selectBestTimeslot(date: MeetingDate) {
        // A date with a null or empty slot list leaves the current timeslot selection unchanged.
        val timeslots = date.timeslots?.takeIf { it.isNotEmpty() } ?: return
        val index = timeslots.indices.random()
        val timeslot = timeslots[index]
        selectTimeslot(timeslot, index)
    }

    fun formatDate(meetingDate: MeetingDate) =
        timeHelper.formatCreateMeetingDate2(meetingDate, isContainerAvailable())

    fun formatTime(timeSlot: Timeslot) =
        timeHelper.formatTimeslotRange(timeSlot)
}
