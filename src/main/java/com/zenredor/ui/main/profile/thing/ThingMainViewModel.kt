/*
 * ViewModel for the profile screen of one thing: each public action launches a coroutine in
 * viewModelScope and calls ConnectionDataSource or ThingRepository with callbacks. The private on*
 * handlers turn those callbacks into values on paired private MutableLiveData and public LiveData
 * fields that the screen observes. userLive is the main shared state: loadThingData fills it, and
 * contact and interestedLive read it, so contact only passes real user flags once loadThingData
 * has stored a user. Successful answers also send tracking calls to the calendar repositories.
 */
package com.zenredor.ui.main.profile.thing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarExportRepository
import app.analytics.CalendarRepository
import app.analytics.CalendarReminderRepository
import app.container.ContainerRepository
import app.files.UserConverter
import appconfig.TranslationHolder
import at.intros.api.models.Connection
import at.intros.api.models.User
import app.connections.ConnectionDataSource
import app.connections.ConnectionUpdate
import app.connections.ThingRepository
import kotlinx.coroutines.launch

class ThingMainViewModel(
    containerRepository: ContainerRepository,
    private val thingUseCase: ConnectionDataSource,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val cdpTrackingScreenViewUseCaseImpl: CalendarExportRepository,
    private val cdpTrackingLeadNotesUseCase: CalendarReminderRepository,
    private val thingRepository: ThingRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    companion object {
        /**
         * Fallback text used when translations are not loaded yet or have no entry for an access
         * type.
         */
        private const val DEFAULT_MESSAGE = "Available to meet virtually only"
    }

    val containerLive = containerRepository.getContainer()

    /**
     * Each field pair exposes a private mutable holder through a read-only LiveData, so only this
     * ViewModel can set values.
     */
    private val scoreMutable: MutableLiveData<Int> = MutableLiveData()
    val scoreLive: LiveData<Int> = scoreMutable

    private val interestedMutable: MutableLiveData<Boolean> = MutableLiveData()
    // Interest only counts once the shown user has answered yes
    val interestedLive: LiveData<Boolean> = interestedMutable.switchMap {
        // userLive is read only when interestedMutable changes; a later change to the user does
        // not re-evaluate this. For example, interested true with didAnswerYes 1 gives true, but
        // with didAnswerYes 0 or no user loaded it gives false.
        MutableLiveData(userLive.value?.didAnswerYes == 1 && it)
    }
    /**
     * A Unit event, set after a skip or interested answer succeeds.
     */
    private val skipMutable: MutableLiveData<Unit> = MutableLiveData()
    val skipLive: LiveData<Unit> = skipMutable

    private val interestedAnswerMutable: MutableLiveData<Boolean> = MutableLiveData()
    val interestedAnswerLive: LiveData<Boolean> = interestedAnswerMutable

    /**
     * loadPendingMeetings sets either this event or the limit below, never both in one call.
     */
    private val pendingMeetingsReachedMutable: MutableLiveData<Unit> = MutableLiveData()
    val pendingMeetingsReachedLive: LiveData<Unit> = pendingMeetingsReachedMutable

    private val pendingMeetingsLimitMutable: MutableLiveData<Int> = MutableLiveData()
    val pendingMeetingsLimitLive: LiveData<Int> = pendingMeetingsLimitMutable

    private val hybridErrorMutable: MutableLiveData<String> = MutableLiveData()
    val hybridErrorLive: LiveData<String> = hybridErrorMutable

    private val errorMutable: MutableLiveData<String> = MutableLiveData()
    val errorLive: LiveData<String> = errorMutable

    private val contactMutable: MutableLiveData<ConnectionUpdate> = MutableLiveData()
    val contactLive: LiveData<ConnectionUpdate> = contactMutable

    private val contactErrorMutable: MutableLiveData<String> = MutableLiveData()
    val contactErrorLive: LiveData<String> = contactErrorMutable

    private val connectionMutable: MutableLiveData<Connection> = MutableLiveData()
    val connectionLive: LiveData<Connection> = connectionMutable

    private val connectionErrorMutable: MutableLiveData<String> = MutableLiveData()
    val connectionErrorLive: LiveData<String> = connectionErrorMutable

    private val userMutable: MutableLiveData<User> = MutableLiveData()
    val userLive: LiveData<User> = userMutable

    /**
     * Holds whatever pair dispatchLeadResult hands to onUserHybridStatus; its element types are
     * not fixed here.
     */
    private val hybridStatusMutable: MutableLiveData<Pair<*, *>> = MutableLiveData()
    val hybridStatusLive: LiveData<Pair<*, *>> = hybridStatusMutable

    val translation = dictionary.getTranslations()

    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLive: LiveData<Boolean> = loadingMutable

    private val leadsSuccessMutable: MutableLiveData<Boolean> = MutableLiveData()
    val leadsSuccessLive: LiveData<Boolean> = leadsSuccessMutable

    /**
     * True only when a container is loaded and its blocked flag is exactly false; a missing
     * container or editing state gives false.
     */
    val isProfileEditingEnabled: Boolean
        get() = containerLive.value?.profileEditingState?.blocked == false

    /**
     * The comparison with true turns a missing container into false.
     */
    val canEditProfile: Boolean
        get() = containerLive.value?.let {
            UserConverter.canEdit(it)
        } == true

    /**
     * 0 until the container LiveData has a value.
     */
    val containerId: Long
        get() = containerLive.value?.id ?: 0

    fun startContact(thingId: Long) = viewModelScope.launch {
        // The getThing callback ignores both values, so this call only has to finish before
        // contact is launched.
        thingRepository.getThing(thingId) { _, _ -> }
        contact(thingId)
    }

    fun removeSkipInterested(id: Long, answer: String) = viewModelScope.launch {
        // The loading flag wraps the data source call and is cleared once the call returns inside
        // this coroutine.
        loadingMutable.value = true
        thingUseCase.fetchConnection(
            id,
            answer,
            { connection, interested, thingId ->
                onRemoveSkipInterestedSuccess(connection, interested, thingId)
            }
        ) {
            onError(it)
        }
        loadingMutable.value = false
    }

    /**
     * A null id sends nothing to tracking.
     */
    fun trackView(id: Long?) = viewModelScope.launch {
        id?.let {
            cdpTrackingScreenViewUseCaseImpl.trackThing(it)
        }
    }

    fun answerInterestedWithMessage(id: Long, interestedAtWorld: Boolean, message: String) =
        viewModelScope.launch {
            loadingMutable.value = true
            thingUseCase.loadAcceptedThings(
                id,
                interestedAtWorld,
                message,
                this@ThingMainViewModel::onAnswerInterestedWithMessageSuccess
            ) {
                onError(it)
            }
            loadingMutable.value = false
        }

    fun skipInterested(id: Long, answer: String, doSkip: Boolean) = viewModelScope.launch {
        loadingMutable.value = true
        thingUseCase.loadThings(
            id,
            answer,
            doSkip,
            callback = { interested -> onSkipInterestedSuccess(interested, id) }
        ) { onError(it) }
        loadingMutable.value = false
    }

    fun flagThing(thingId: Long) = viewModelScope.launch {
        thingRepository.flagThing(thingId)
    }

    private val connectionRemovedMutable: MutableLiveData<Unit> = MutableLiveData()
    val connectionRemoved: LiveData<Unit> = connectionRemovedMutable

    /** Removes the connection with this thing; the screen hears of it once the back end agreed. */
    fun removeConnection(thingId: Long) = viewModelScope.launch {
        // A null result from deleteConnection sends no event, so the screen keeps its current
        // state.
        if (thingRepository.deleteConnection(thingId) != null) connectionRemovedMutable.value = Unit
    }

    fun loadPendingMeetings() = viewModelScope.launch {
        // Failures reach errorLive through this callback; a null result then sets neither
        // pending-meetings value.
        val pendingMeetings = thingRepository.getPendingMeetings {
            onError(it)
        }
        pendingMeetings?.let {
            // If the user already has pending meetings, the screen gets the reached event;
            // otherwise it gets the numeric limit to show.
            if (it.hasGotPendingMeetings()) {
                pendingMeetingsReachedMutable.value = Unit
            } else {
                pendingMeetingsLimitMutable.value = it.pendingMeetingsLimit
            }
        }
    }

    fun loadThingData(id: Long) = viewModelScope.launch {
        // Both helpers launch their own coroutines, so loadLeads starts without waiting for the
        // user to load.
        fetchHybridUser(id)
        loadLeads(id)
    }

    fun loadHybridStatus(user: User) = viewModelScope.launch {
        // Read when the call runs: before translations arrive, the built-in English text is used.
        val defaultMessage = translation.value?.meetingsAvailableVirtual ?: DEFAULT_MESSAGE
        thingUseCase.dispatchLeadResult(
            user,
            this@ThingMainViewModel::onUserHybridStatus,
            defaultMessage
        ) {
            getAccessTranslation(it)
        }
    }

    /**
     * Maps an access code to its translated text. For example, "hybrid" gives
     * meetingsAvailableHybrid, while an unknown code or a missing translation gives
     * DEFAULT_MESSAGE.
     */
    private fun getAccessTranslation(meetingAccess: String): String {
        val translations = translation.value
        return when (meetingAccess) {
            "hybrid" -> translations?.meetingsAvailableHybrid
            "virtual" -> translations?.meetingsAvailableVirtual
            "in_person" -> translations?.meetingsAvailableInPerson
            else -> null
        } ?: DEFAULT_MESSAGE
    }

    private fun contact(thingId: Long) = viewModelScope.launch {
        loadingMutable.value = true
        // Uses the user stored by fetchHybridUser; before that, null and false are passed for the
        // two flags.
        val thing = userLive.value
        thingUseCase.deliverConnectionUpdate(thingId,
            thing?.isCanSwipe,
            thing?.isUser == true, {
                onContactSuccess(it)
            }, {
                onConnectionError(it)
            }, {
                onContactError(it)
            })
        loadingMutable.value = false
    }

    private fun loadLeads(id: Long) = viewModelScope.launch {
        // Reports leads success, the current score and a team-login id through three separate
        // callbacks.
        thingUseCase.syncLeads(id,
            { onLeadsSuccess(it) },
            { onCurrentScore(it) },
            { onTeamLoginSuccess(it) })
    }

    private fun fetchHybridUser(id: Long) = viewModelScope.launch {
        // Reuses the contact and connection handlers of contact(). A user load error goes to
        // hybridErrorLive.
        val hybridUser = thingUseCase.loadUser(id, { _, error ->
            onHybridError(error)
        }, {
            onContactSuccess(it)
        }, {
            onConnectionError(it)
        }, {
            onContactError(it)
        })
        // A null result leaves any earlier user in userLive.
        hybridUser?.let {
            userMutable.value = it
        }
    }

    private fun onSkipInterestedSuccess(interested: Boolean, id: Long) = viewModelScope.launch {
        // This update also makes interestedLive re-evaluate against the current user.
        interestedMutable.value = interested
        skipMutable.value = Unit

        if (interested) {
            cdpTrackingActionUseCase.trackInterestedAnswer(id, "thing", false)
        } else {
            cdpTrackingActionUseCase.trackSkipInterested(id, "thing", false)
        }
    }

    /**
     * Tracking runs first, then the connection is published to the screen.
     */
    private fun onRemoveSkipInterestedSuccess(connection: Connection,
                                              interested: Boolean, userId: Long) = viewModelScope.launch {
        if (interested) {
            cdpTrackingActionUseCase.trackInterested(userId, "thing")
        } else {
            cdpTrackingActionUseCase.trackNotInterested(userId, "thing")
        }
        connectionMutable.value = connection
    }

    private fun onTeamLoginSuccess(id: Long) = viewModelScope.launch {
        cdpTrackingLeadNotesUseCase.scheduleReminder(id)
    }

    /**
     * Called directly from the data source callback, not in a new coroutine. It updates both the
     * gated interestedLive source and the raw answer.
     */
    private fun onAnswerInterestedWithMessageSuccess(interested: Boolean) {
        interestedMutable.value = interested
        interestedAnswerMutable.value = interested
    }

    /**
     * Contact errors, connection errors and general errors use separate LiveData, so the screen
     * can react to each kind differently.
     */
    private fun onContactError(error: String) {
        contactErrorMutable.value = error
    }

    private fun onConnectionError(error: String) {
        connectionErrorMutable.value = error
    }

    private fun onContactSuccess(connection: ConnectionUpdate) {
        contactMutable.value = connection
    }

    private fun onCurrentScore(score: Int) {
        // postValue may be called from any thread and delivers on the main thread later; if
        // several posts come before delivery, only the last is kept.
        scoreMutable.postValue(score)
    }

    private fun onLeadsSuccess(success: Boolean) {
        leadsSuccessMutable.postValue(success)
    }

    /**
     * Shared by the answer, skip and pending-meetings flows.
     */
    private fun onError(error: String) {
        errorMutable.value = error
    }

    private fun onHybridError(error: String) {
        hybridErrorMutable.value = error
    }

    /**
     * Uses postValue like the score and leads handlers, so callers need not be on the main thread.
     */
    private fun onUserHybridStatus(result: Pair<*, *>) {
        hybridStatusMutable.postValue(result)
    }
}
