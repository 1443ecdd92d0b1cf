package com.zenredor.ui.main.menu.schedule.meeting

import app.analytics.CalendarRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.TranslationHolder
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.User
import com.zenredor.data.model.Translation
import app.connections.ThingRepository
import app.container.ContainerRepository
import app.eventprogram.EventProgramUseCase
import kotlinx.coroutines.launch
import app.login2.UserRepository
import app.meeting.MeetingApi
import app.meeting.MeetingSyncHelper
import ratings.RatingUseCase
import app.thing.CurrentUser
import app.image.MeetingTimeFormatter

class MeetingListViewModel(
    dictionary: TranslationHolder,
    userRepository: UserRepository,
    containerRepository: ContainerRepository,
    private val meetingUseCase: MeetingSyncHelper,
    private val thingRepository: ThingRepository,
    private val meetingRepository: MeetingApi,
    private val eventProgramUseCase: EventProgramUseCase,
    private val ratingUseCase: RatingUseCase,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val timeHelper: MeetingTimeFormatter
) : ViewModel() {

    private val translations: LiveData<Translation> = dictionary.getTranslations()
    private val containers = containerRepository.observeContainers()

    private val currentUser: LiveData<CurrentUser?> = userRepository.getPendingLiveData()
    private val mutableMeetings = MutableLiveData<List<ScheduleItem>>()
    private val meetings: LiveData<List<ScheduleItem>> = mutableMeetings

    private val mutableUserMeeting = MutableLiveData<Pair<User, ScheduleItem>>()
    private val userMeeting: LiveData<Pair<User, ScheduleItem>> = mutableUserMeeting

    private val mutableMeetingsError = MutableLiveData<Unit>()
    private val meetingsError: LiveData<Unit> = mutableMeetingsError

    private val mutableMaxAttendeesMessage = MutableLiveData<String>()
    private val maxAttendeesMessage: LiveData<String> = mutableMaxAttendeesMessage

    private val mutableActionUnavailableMessage = MutableLiveData<String>()
    private val actionUnavailableMessage: LiveData<String> = mutableActionUnavailableMessage

    private val mutableLoading = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = mutableLoading

    /**
     * loadMeetings starts its own coroutine and is not joined, so tracking runs right after the
     * reload starts, not after it finishes. A null id still reloads but tracks nothing.
     */
    private fun trackMeetingAccepted(id: String?) = viewModelScope.launch {
        loadMeetings()
        id?.let { currentId -> cdpTrackingActionUseCase.trackAcceptMeeting(currentId) }
    }

    private fun trackMeetingDeclined(id: String?) = viewModelScope.launch {
        loadMeetings()
        id?.let { currentId -> cdpTrackingActionUseCase.trackMeetingDeclined(currentId) }
    }

    private fun onMeetingActionUnavailable() {
        // If translations have not loaded yet, an empty message is posted.
        mutableActionUnavailableMessage.value = translations.value?.meetingActionUnavailableError ?: ""
    }

    private fun onMeetingAddedLimitReached() {
        mutableMaxAttendeesMessage.value = translations.value?.sessionMaxAttendeesReached ?: ""
    }

    private fun onMeetingsError() {
        // Each error posts Unit again, so observers fire on every failure, even repeated ones.
        mutableMeetingsError.value = Unit
    }

    private fun onMeetingsSuccess(list: List<ScheduleItem>) {
        mutableMeetings.value = list
    }

    // Reloads the meetings, then tracks whether the rating was submitted or skipped
    private fun handleRatingResult(isSubmitted: Boolean) = viewModelScope.launch {
        loadMeetings()

        if (isSubmitted) {
            cdpTrackingActionUseCase.trackRating(false)
        } else {
            cdpTrackingActionUseCase.trackRatingSkipped()
        }
    }

    private fun postUserMeeting(result: Pair<User, ScheduleItem>) {
        mutableUserMeeting.value = result
    }

    /**
     * This only resets the sync state and loads nothing itself. Call loadMeetings to fetch.
     */
    fun refreshMeetings() = meetingUseCase.resetSync()
    fun cancelMeeting(meeting: ScheduleItem) = viewModelScope.launch {
        // A meeting without an id is ignored, and neither callback runs.
        meeting.id?.let { currentId ->
            meetingRepository.updateMeetingStatus(currentId, !meeting.isRequestor(),
                { trackMeetingDeclined(meeting.id) },
                { onMeetingActionUnavailable() }
            )
        }
    }

    fun getContainers() = containers
    fun getEventProgramItem(id: String): EventProgramItem? = eventProgramUseCase.findBySessionId(id)
    fun getActionUnavailableMessage() = actionUnavailableMessage
    fun getMaxAttendeesMessage() = maxAttendeesMessage
    fun loadMeetings() = viewModelScope.launch {
        // viewModelScope dispatches on the main thread, so setting value directly is allowed here.
        mutableLoading.value = true
        meetingUseCase.syncMeetings({ onMeetingsSuccess(it) }, { onMeetingsError() })
        mutableLoading.value = false
    }

    fun getMeetings() = meetings
    fun getMeetingsError() = meetingsError
    fun getMeetingCount() = meetingUseCase.getSyncState()
    fun getLoading() = loading
    fun getTimeHelper() = timeHelper
    fun getTranslations() = translations
    fun getCurrentUser() = currentUser
    fun getUserMeeting() = userMeeting

    // A feedback value of -1 means the current user has not given feedback yet
    fun hasFeedback(meeting: ScheduleItem): Boolean {
        val number = currentUser.value?.id
        // With no current user loaded this reports no feedback. The id goes through toLong before
        // becoming the key passed to getFeedback.
        return number != null && meeting.getFeedback(number.toLong().toString()) != -1
    }

    fun isCurrentUser(userId: String): Boolean {
        val id = currentUser.value?.id
        // If no user is loaded, the id renders as the text "null". The match ignores case.
        return id.toString().equals(userId, true)
    }

    fun isMeetingSeen(meeting: ScheduleItem): Boolean {
        val id = currentUser.value?.id
        // Before the current user loads, isSeen receives the text "null" rather than an id.
        return meeting.isSeen(id.toString())
    }

    fun addMeeting(meeting: ScheduleItem) = viewModelScope.launch {
        meeting.id?.let { currentId ->
            meetingRepository.addMeeting(currentId) { onMeetingAddedLimitReached() }
        }
    }

    fun removeMeeting(meeting: ScheduleItem) = viewModelScope.launch {
        meeting.id?.let { currentId ->
            meetingRepository.deleteMeeting(currentId)
        }
    }

    fun loadMeetingUser(meeting: ScheduleItem) = viewModelScope.launch {
        // A meeting with no other party posts nothing.
        val id = meeting.otherPartyId?.toLong() ?: return@launch
        // Failure details are discarded. A null user leaves userMeeting unchanged.
        val user = thingRepository.getThing(id) { _, _ -> }
        user?.let { postUserMeeting(Pair(it, meeting)) }
    }

    fun searchMeetings(text: String) {
        // Search results replace the list in the same meetings LiveData that loadMeetings fills.
        meetingUseCase.createSyncTask(text) { onMeetingsSuccess(it) }
    }

    fun submitRating(meetingId: String, isPositive: Boolean) = viewModelScope.launch {
        ratingUseCase.submitRating(meetingId, isPositive) { handleRatingResult(true) }
    }

    fun updateRating(meetingId: String, isPositive: Boolean) = viewModelScope.launch {
        ratingUseCase.updateRating(meetingId, isPositive) { handleRatingResult(true) }
    }

    fun removeRating(meetingId: String, isPositive: Boolean) = viewModelScope.launch {
        ratingUseCase.removeRating(meetingId, isPositive) { handleRatingResult(isPositive) }
    }

    fun confirmMeeting(meeting: ScheduleItem) = viewModelScope.launch {
        meeting.id?.let { currentId -> meetingRepository.confirmMeeting(currentId,
            { trackMeetingAccepted(meeting.id) },
            { onMeetingActionUnavailable() }) }
    }

    /**
     * Before the current user loads, these checks receive the text "null" as the user id.
     */
    fun canAcceptMeeting(meeting: ScheduleItem) = meeting.canAcceptMeeting(currentUser.value?.id.toString())
    fun canCancelMeeting(meeting: ScheduleItem) = meeting.canCancelMeeting(currentUser.value?.id.toString())
    fun canDeclineMeeting(meeting: ScheduleItem) = meeting.canDeclineMeeting(currentUser.value?.id.toString())
    fun canRescheduleMeeting(meeting: ScheduleItem) = meeting.canRescheduleMeeting(currentUser.value?.id.toString())
}
