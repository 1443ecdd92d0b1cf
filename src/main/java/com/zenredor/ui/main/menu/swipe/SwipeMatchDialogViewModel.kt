/*
 * Supports the dialog shown after a swipe match: it checks whether the matched user can take
 * another meeting request and posts a chat message into an existing meeting. The limit check
 * reports through separate LiveData, with messageShown firing when pending meetings exist,
 * pendingLimit carrying the limit otherwise, and error receiving the repository's failure message
 * through onError.
 */
package com.zenredor.ui.main.menu.swipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatRepository
import app.connections.ThingRepository
import app.container.ContainerRepository
import appconfig.TranslationHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeMatchDialogViewModel(
	containerRepository: ContainerRepository,
	private val thingRepository: ThingRepository,
	private val chatRepository: ChatRepository,
	dictionary: TranslationHolder
) : ViewModel() {

	val dictionaryLiveData = dictionary.translations
	val containerLiveData = containerRepository.getContainer()

	private val mutableMessageShown = MutableLiveData<Unit>()
	val messageShown: LiveData<Unit> = mutableMessageShown

	private val mutablePendingLimit = MutableLiveData<Int>()
	val pendingLimit: LiveData<Int> = mutablePendingLimit

	private val mutableError = MutableLiveData<String>()
	val error: LiveData<String> = mutableError

	private fun onError(message: String) {
		mutableError.value = message
	}

	fun checkMeetingLimit(userId: Long?): Job {
		return viewModelScope.launch {
			// A null id ends the coroutine without emitting anything, not even an error.
			if (userId == null) return@launch
			thingRepository.getPendingMeetingCountFor(
					id = userId.toString(),
					onError = ::onError)
					?.let { mutableLimitInfo ->
						if (mutableLimitInfo.hasGotPendingMeetings()) {
							mutableMessageShown.value = Unit
						} else {
							mutablePendingLimit.value = mutableLimitInfo.pendingMeetingsLimit
						}
					}
		}
	}

	fun sendMessage(meetingId: Long?, message: String): Job {
		return viewModelScope.launch {
			// A null meetingId sends nothing, and no success or failure is surfaced here.
			meetingId?.let {
				chatRepository.postChatMessages(it, message)
			}
		}
	}
}
