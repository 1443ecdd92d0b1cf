/*
 * Backs a meeting detail screen by driving meeting actions through injected use cases and
 * repositories and publishing the outcomes as LiveData. Each private MutableLiveData is written by
 * callbacks handed to those collaborators and exposed read-only further down. The permission, time
 * zone and formatting helpers read the latest currentUser and containerModel snapshots, so they
 * answer from whatever those last held. The meeting is filled by saveMeetingChange's success
 * callback, by acceptance or by feedback. Until then, applyMeetingStatus, confirmMeeting and
 * hasMeetingEnded have no meeting to act on.
 */
package com.zenredor.ui.main.menu.schedule.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarRepository
import app.container.ContainerRepository
import app.files.DateRangeHelper
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import app.meeting.MeetingApi
import app.meeting.MeetingStatusActions
import com.zenredor.database.entity.container.ContainerModel
import app.thing.CurrentUser
import appconfig.AppPreferences
import appconfig.TranslationHolder
import at.intros.api.models.Attendee
import at.intros.api.models.ExtendedFeedbackItem
import at.intros.api.models.User
import at.intros.api.models.VirtualMeetingInfo
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingStatus
import at.intros.api.models.meeting.MeetingSupplierData
import com.zenredor.data.model.Translation
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ratings.RatingUseCase

/**
 * userRepository, containerRepository and dictionary are plain constructor parameters, used only
 * in the property initialisers below.
 */
class MeetingViewModel(userRepository: UserRepository,
                       containerRepository: ContainerRepository,
                       private val meetingUseCase: MeetingStatusActions,
                       private val meetingRepository: MeetingApi,
                       private val ratingUseCase: RatingUseCase,
                       private val cdpTrackingActionUseCase: CalendarRepository,
                       private val timeHelper: MeetingTimeFormatter,
                       private val sharedPref: AppPreferences,
                       dictionary: TranslationHolder
) : ViewModel() {

    /**
     * Post extras
     */
    private val _selectedUser = MutableLiveData<Pair<User, Boolean>>()
    /**
     * Passed to saveMeetingChange, which reports the user together with a flag that travels with
     * it in the pair.
     */
    private fun onUserSuccess(user: User, isRequestor: Boolean) {
        _selectedUser.value = Pair(user, isRequestor)
    }

    private val _supplierData = MutableLiveData<MeetingSupplierData>()
    private fun onSupplierData(supplierData: MeetingSupplierData) {
        _supplierData.value = supplierData
    }

    private val _meetings = MutableLiveData<List<ExtendedFeedbackItem>>()

    /**
     * The Unit-typed fields carry no data: setting Unit is a one-shot signal that observers react
     * to.
     */
    private val _actionStarted = MutableLiveData<Unit>()

    private val _meetingUpdated = MutableLiveData<Unit>()

    private val _rescheduleUser = MutableLiveData<User?>()
    private fun postRescheduleUser(user: User?) {
        _rescheduleUser.value = user
    }

    private val _rescheduleRequested = MutableLiveData<Unit>()

    private val _virtualMeetingLoading = MutableLiveData<Boolean>()

    private val _ratingRequested = MutableLiveData<Unit>()
    /**
     * Handed to saveMeetingChange as its meeting error callback, so a failed meeting load shows up
     * as a ratingRequested signal.
     */
    private fun onMeetingError() {
        _ratingRequested.value = Unit
    }

    private val _refreshRequested = MutableLiveData<Unit>()
    private fun onUserError() {
        _refreshRequested.value = Unit
    }

    private val _retryRequested = MutableLiveData<Unit>()
    private fun onVirtualMeetingInfoError() {
        _retryRequested.value = Unit
    }

    private val _deleteRequested = MutableLiveData<Unit>()
    private fun onUserForRescheduleConnectionError() {
        _deleteRequested.value = Unit
    }

    private val _actionUnavailableError = MutableLiveData<String>()
    private fun onAcceptDeclineMeetingUnavailable() {
        // Falls back to an empty string if translations have not been delivered yet.
        _actionUnavailableError.value = translations.value?.meetingActionUnavailableError.orEmpty()
    }

    private val _meeting = MutableLiveData<Meeting?>()
    private fun onMeetingSuccess(meeting: Meeting) {
        _meeting.value = meeting
    }

    private val _virtualMeetingInfo = MutableLiveData<VirtualMeetingInfo>()
    private fun onVirtualMeetingInfoSuccess(meetingInfo: VirtualMeetingInfo) {
        _virtualMeetingInfo.value = meetingInfo
    }

    /*
     * Live Data
     */
    val virtualMeetingInfo: LiveData<VirtualMeetingInfo> = _virtualMeetingInfo
    val ratingRequested: LiveData<Unit> = _ratingRequested
    val selectedUser: LiveData<Pair<User, Boolean>> = _selectedUser
    val supplierData: LiveData<MeetingSupplierData> = _supplierData
    val rescheduleRequested: LiveData<Unit> = _rescheduleRequested
    val meetingUpdated: LiveData<Unit> = _meetingUpdated
    val refreshRequested: LiveData<Unit> = _refreshRequested
    val meeting: LiveData<Meeting?> = _meeting
    /**
     * distinctUntilChanged suppresses repeats of an equal value, and its value only stays current
     * while something observes it, which the helpers reading currentUser.value rely on.
     */
    val currentUser: LiveData<CurrentUser?> = userRepository.getPendingLiveData().distinctUntilChanged()
    val containerModel: LiveData<ContainerModel?> = containerRepository.getContainer().distinctUntilChanged()
    val translations: LiveData<Translation> = dictionary.translations
    val deleteRequested: LiveData<Unit> = _deleteRequested
    val actionUnavailableError: LiveData<String> = _actionUnavailableError
    val actionStarted: LiveData<Unit> = _actionStarted
    val rescheduleUser: LiveData<User?> = _rescheduleUser
    val meetings: LiveData<List<ExtendedFeedbackItem>> = _meetings
    val virtualMeetingLoading: LiveData<Boolean> = _virtualMeetingLoading

    /*
     * View Model Functions
     */
    fun saveMeetingChange(meetingId: String?): Job {
        // viewModelScope runs on the main thread, so the callbacks may set LiveData.value
        // directly. The fifth callback is deliberately a no-op.
        return viewModelScope.launch {
            meetingUseCase.saveMeetingChange(meetingId, ::onMeetingSuccess, ::onMeetingError,
                ::onUserSuccess, ::onUserError, {}, ::onSupplierData)
        }
    }

    fun canRescheduleMeeting(meeting: Meeting): Boolean {
        // With no current user, id.toString() yields the string "null", which is what the
        // meeting's check then receives. The same holds for the other can-checks.
        return meeting.canRescheduleMeeting(currentUser.value?.id.toString())
    }

    fun canCancelMeeting(meeting: Meeting): Boolean {
        return meeting.canCancelMeeting(currentUser.value?.id.toString())
    }

    fun canAcceptMeeting(meeting: Meeting): Boolean {
        return meeting.canAcceptMeeting(currentUser.value?.id.toString())
    }

    fun canDeclineMeeting(meeting: Meeting): Boolean {
        return meeting.canDeclineMeeting(currentUser.value?.id.toString())
    }

    fun isRequestor(meeting: Meeting): Boolean {
        // A meeting without a requestor is never the user's. A requestor id that is not numeric
        // throws NumberFormatException on toLong().
        val requestorId = meeting.requestorId ?: return false
        return requestorId.toLong() == currentUser.value?.id
    }

    fun applyMeetingStatus(): Job {
        return viewModelScope.launch {
            meeting.value?.also {
                // Only the reschedule user from the success callback is kept; its second argument
                // is ignored.
                meetingUseCase.applyStatus(it, { user, _ -> postRescheduleUser(user) }, {}, ::onUserForRescheduleConnectionError)
            }
        }
    }

    private fun acceptMeeting(meetingId: String): Job {
        return viewModelScope.launch {
            val thingId = currentUser.value?.id
            // The status update writes _meeting only inside the safeLet block, but the started
            // signal and tracking below run either way.
            DateRangeHelper.safeLet(thingId, meeting.value) { user, meeting ->
                _meeting.value = meetingUseCase.updateStatus(user, meeting, MeetingStatus.MEETING_ACCEPTED)}
            _actionStarted.value = Unit
            cdpTrackingActionUseCase.trackAcceptMeeting(meetingId)
        }
    }

    private fun cancelMeeting(meetingId: String): Job {
        return viewModelScope.launch {
            // Reached only as loadStatus's success callback. It signals the view and tracks the
            // cancellation without changing _meeting.
            _meetingUpdated.value = Unit
            _actionStarted.value = Unit
            cdpTrackingActionUseCase.trackCancelMeeting(meetingId)
        }
    }

    fun sendFeedback(meetingId: String, recommend: Int, extendedFeedbackIds: List<Long?>, selectedFeedbackItems: List<Long?>): Job {
        return viewModelScope.launch {
            // On success, the returned meeting replaces the current one, and the feedback is
            // tracked as extended when any extended feedback ids were sent.
            ratingUseCase.submitFeedback(meeting.value, meetingId, recommend, extendedFeedbackIds, selectedFeedbackItems,
                { meeting -> refreshMeetingState(meeting, extendedFeedbackIds.isNotEmpty()) })
        }
    }

    private fun refreshMeetingState(meeting: Meeting, hasExtendedFeedback: Boolean): Job {
        return viewModelScope.launch {
            _meeting.value = meeting
            // After feedback, the view is told to reload via the rescheduleRequested signal.
            _rescheduleRequested.value = Unit
            cdpTrackingActionUseCase.trackMeetingFeedback(hasExtendedFeedback)
        }
    }

    fun markFirstTimeRatingDone() = sharedPref.markFirstTimeRatingDone()

    fun isFirstTimeRating(): Boolean {
        return sharedPref.isFirstTimeRating()
    }

    fun areTimeZonesSet(timeZoneId: String?): Boolean {
        // The container names no zone of its own: its times are shown in the device zone.
        val thingTimeZone = containerModel.value?.let { timeHelper.getDefaultTimeZoneId() }

        // True only when a container is loaded and the meeting zone is non-blank, since
        // thingTimeZone is null without a container.
        return !thingTimeZone.isNullOrBlank() && !timeZoneId.isNullOrBlank()
    }

    fun deleteMeetings(meetingIds: Collection<Long?>?): Job {
        return viewModelScope.launch {
            // A null id collection does nothing. A null repository result clears the list to
            // empty.
            meetingIds ?: return@launch
            _meetings.value = meetingRepository.deleteMeetings(meetingIds) ?: ArrayList()
        }
    }

    fun defaultTimeZoneId(): String {
        return timeHelper.getDefaultTimeZoneId()
    }

    fun isTimeZoneChanged(meetingTimeZoneId: String?): Boolean {
        val currentTimeZone = TimeZone.getDefault()
        val useUserTz = containerModel.value?.useUserTimeZone == true

        // Only applies when the container opts into user time zones. A missing meeting zone counts
        // as changed, and an unknown id resolves to GMT in TimeZone.getTimeZone, so it usually
        // differs from the device rules.
        return useUserTz && (meetingTimeZoneId == null || !currentTimeZone.hasSameRules(TimeZone.getTimeZone(meetingTimeZoneId)))
    }

    fun formatMeetingRange(meeting: Meeting): String {
        return timeHelper.formatMeetingDateRange(meeting)
    }

    fun formatMeetingTimeRange(meeting: Meeting): String {
        return timeHelper.formatMeetingTimeRange(meeting)
    }

    fun formatMeetingTimeZone(meeting: Meeting): String {
        return timeHelper.formatMeetingRangeWithZone(meeting, translations.value?.eventTimezoneLabel.orEmpty())
    }

    fun formatMeetingDetailsDate2(meeting: Meeting): String {
        return timeHelper.formatMeetingDetailsDate2(meeting)
    }

    fun formatMeetingStartDetails(meeting: Meeting): String {
        return timeHelper.formatMeetingStartDetails(meeting)
    }

    fun isCurrentUserAttendee(attendee: Attendee): Boolean {
        return currentUser.value?.id.toString() == attendee.thingId
    }

    fun isBeforeCutoff(meeting: Meeting): Boolean {
        val cutoff = containerModel.value?.allowVirtualMeetingStartBefore

        // Without a container or cutoff there is no limit. Example: cutoff 300 s and start at
        // 10:00 gives true until 09:55.
        return if (cutoff != null) {
            System.currentTimeMillis() < (meeting.dateStartMillis - cutoff * 1000)
        } else {
            true
        }
    }

    fun cutoffMinutesText(): String {
        // Cutoff is in seconds, convert to minutes for user display
        val cutoff = containerModel.value?.allowVirtualMeetingStartBefore ?: 0

        // Integer division truncates, so 90 s shows "1" and 30 s shows "0".
        return (cutoff / 60).toString()
    }

    fun isMeetingLocked(meeting: Meeting): Boolean {
        // A missing container leaves this false, so only an explicit false locks on this ground.
        val tzPref = containerModel.value?.useUserTimeZone == false
        val withUser = !meeting.isRegularMeeting() && !meeting.isMultiUserMeeting()

        // The meeting is locked by any single condition: the container preference, a meeting that
        // is neither regular nor multi-user, a status other than accepted, or a past meeting.
        return (tzPref || withUser || meeting.status != MeetingStatus.MEETING_ACCEPTED.value || meeting.isInPast())
    }

    fun hasMeetingEnded(): Boolean {
        return meeting.value?.hasEnded() == true
    }

    fun loadVirtualMeetingInfo(meetingId: String?): Job {
        return viewModelScope.launch {
            // The loading flag clears after the repository call returns, including when meetingId
            // is null and nothing is requested.
            _virtualMeetingLoading.value = true
            if (meetingId != null) {
                meetingRepository.cancelMeeting(meetingId, ::onVirtualMeetingInfoSuccess, ::onVirtualMeetingInfoError)
            }
            _virtualMeetingLoading.value = false
        }
    }

    fun loadStatus(): Job {
        return viewModelScope.launch {
            // Success triggers the local cancel signals, and a null meeting id becomes the string
            // "null". Failure posts the translated unavailable message.
            meetingUseCase.loadStatus(meeting.value?.meetingId, {cancelMeeting(meeting.value?.meetingId.toString())}, ::onAcceptDeclineMeetingUnavailable)
        }
    }

    fun confirmMeeting(): Job {
        return viewModelScope.launch {
            // Does nothing until a meeting with an id is loaded. Success runs acceptMeeting with
            // the same id.
            meeting.value?.meetingId?.also { meetingId ->
                meetingRepository.confirmMeeting(meetingId.toString(), {acceptMeeting(meetingId.toString())}, ::onAcceptDeclineMeetingUnavailable)
            }
        }
    }

    fun isMeetingSeen(meeting: Meeting): Boolean {
        // Like the can-checks, a missing user is passed as "null".
        return meeting.isSeen(currentUser.value?.id.toString())
    }
}
