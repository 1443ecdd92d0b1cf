/*
 * Holds the state for a screen showing one user together with that user's meetings. Loads push
 * results through private mutable LiveData that the screen reads through read-only views. Failures
 * from both loads go to one error stream. It also maps program items to stored versions and reads
 * the time-zone flag from the container.
 */
package com.zenredor.ui.main.profile.thing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connections.ThingRepository
import app.container.ContainerRepository
import app.eventprogram.EventProgramUseCase
import app.meeting.MeetingStatusActions
import appconfig.TranslationHolder
import at.intros.api.models.EventProgramItem
import at.intros.api.models.User
import at.intros.api.models.meeting.Meeting
import kotlinx.coroutines.launch

internal class ObnoRelViewModel(
        containerRepository: ContainerRepository,
        private val thingRepository: ThingRepository,
        private val meetingUseCase: MeetingStatusActions,
        private val eventProgramUseCase: EventProgramUseCase,
        dictionary: TranslationHolder
) : ViewModel() {

    val dictionaryLiveData = dictionary.getTranslations()

    private val loadingMutable = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingMutable

    private val userMutable = MutableLiveData<User>()
    val userLiveData: LiveData<User> = userMutable

    private val meetingsMutable = MutableLiveData<List<Meeting>>()
    val meetingsLiveData: LiveData<List<Meeting>> = meetingsMutable

    private val errorMutable = MutableLiveData<String>()
    private val errorLiveData: LiveData<String> = errorMutable

    val containerLiveData = containerRepository.getContainer()

    /**
     * Returns the stored program item whose session id matches the item's id. It falls back to the
     * given item when the id is null or no stored match exists, so a caller always gets a non-null
     * item.
     */
    fun resolveEventProgramItem(item: EventProgramItem): EventProgramItem {
        return item.id?.let {
            eventProgramUseCase.findBySessionId(it) ?: item
        } ?: item
    }

    /**
     * viewModelScope runs on the main dispatcher, so the loading flag can be set directly. It
     * turns false once refreshMeeting returns. Results and errors reach the screen through the two
     * callbacks.
     */
    fun loadMeetings(id: Long) = viewModelScope.launch {
        loadingMutable.value = true
        meetingUseCase.refreshMeeting(id, { onMeetingsSuccess(it) }, { onError(it) })
        loadingMutable.value = false
    }

    /**
     * The user is published only when getThing returns non-null. The failure lambda ignores its
     * first argument and posts only the message to the error stream.
     */
    fun loadUser(id: Long) = viewModelScope.launch {
        thingRepository.getThing(id) { _, message ->
            onError(message)
        }?.let { user -> userMutable.value = user }
    }

    /**
     * postValue can be called from any thread. If several posts happen before the main thread
     * runs, observers see only the last one.
     */
    private fun onError(errorMessage: String) {
        errorMutable.postValue(errorMessage)
    }

    private fun onMeetingsSuccess(list: List<Meeting>){
        meetingsMutable.postValue(list)
    }

    /**
     * Returns the use case's live status for this meeting. Nothing is cached here, so each call
     * hands back whatever the use case returns.
     */
    fun updateMeeting(meeting: Meeting) = meetingUseCase.getStatusLive(meeting)

    /**
     * Returns false while the container has no value yet or its useUserTimeZone is null.
     */
    fun isContainerEnabled() : Boolean {
        return containerLiveData.value?.useUserTimeZone ?: false
    }
}
