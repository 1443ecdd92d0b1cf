/*
 * The view model backs a chat screen. It loads a contact, their connection, chat history and next
 * meeting from repositories, and exposes each one as read-only LiveData backed by a private
 * mutable field. Connection answers, message sends and meeting join or leave run in viewModelScope
 * or in liveData builders on Dispatchers.IO, and several of them also report tracking events
 * through cdpTrackingActionUseCase. Accepting with a message chains into startChat. loadConnection
 * pairs the connection with whatever user is held at that moment, so loadPartner should have
 * finished first for the pair to carry a user.
 */
package com.zenredor.ui.main.menu.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarRepository
import app.chat.ChatMeetingUseCase
import app.chat.ChatRepository
import app.connections.ThingRepository
import app.container.ContainerRepository
import com.zenredor.database.entity.container.ContainerModel
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import app.meeting.MeetingApi
import appconfig.TranslationHolder
import app.thing.CurrentUser
import app.results.MessageType
import com.zenredor.data.model.Translation
import at.intros.api.models.ChatMessage
import at.intros.api.models.Connection
import at.intros.api.models.User
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingLimitInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatViewModel(
    private val chatUseCase: ChatMeetingUseCase,
    private val thingRepository: ThingRepository,
    containerRepository: ContainerRepository,
    userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val meetingRepository: MeetingApi,
    private val cdpTrackingActionUseCase: CalendarRepository,
    private val timeHelper: MeetingTimeFormatter,
    dictionary: TranslationHolder
) :
    ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableMessages = MutableLiveData<List<ChatMessage>>()
    val messages: LiveData<List<ChatMessage>> = mutableMessages

    private val mutableUser = MutableLiveData<User>()
    val user: LiveData<User> = mutableUser

    /**
     * Holds the connection paired with the value of user when loadConnection got its result; the
     * second part is null if loadPartner has not set a user yet.
     */
    private val mutableSending = MutableLiveData<Pair<Connection, User?>?>()
    val sending: LiveData<Pair<Connection, User?>?> = mutableSending

    /**
     * Pairs the result type of a send with the text that was posted, so observers can tell which
     * message the result belongs to.
     */
    private val mutableNewMessage = MutableLiveData<Pair<MessageType, String>?>()
    val newMessage: LiveData<Pair<MessageType, String>?> = mutableNewMessage

    private val mutablePartner = MutableLiveData<Meeting?>()
    val partner: LiveData<Meeting?> = mutablePartner

    private val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError

    private val mutableChatLoading = MutableLiveData<Boolean>()
    val chatLoading: LiveData<Boolean> = mutableChatLoading

    /**
     * True while joinMeetingData or leaveMeetingData waits on its meeting call, and false after it
     * or after resetFlagValue.
     */
    private val mutableResetFlag = MutableLiveData<Boolean>()
    val resetFlag: LiveData<Boolean> = mutableResetFlag

    val dictionaryData: LiveData<Translation> = dictionary.translations
    val containerData: LiveData<ContainerModel?> = containerRepository.getContainer()
    val userData: LiveData<CurrentUser?> = userRepository.getPendingLiveData()

    /**
     * Serves as the onSuccess callback for acceptConnection and declineConnection; the boolean
     * that postAnswer passes becomes the loading value.
     */
    private fun onAnswerSuccess(loading: Boolean) {
        mutableLoading.value = loading
    }

    /**
     * loadPartner and loadMessages each launch their own coroutine, so the chat-start tracking is
     * sent without waiting for either one.
     */
    private fun startChat(contactId: Long) = viewModelScope.launch {
        loadPartner(contactId)
        loadMessages(contactId)
        cdpTrackingActionUseCase.trackChatStarted(contactId)
    }

    private fun onError(error: String) {
        mutableError.value = error
    }

    private fun sendMessageRequest(meetingId: String) = viewModelScope.launch {
        cdpTrackingActionUseCase.trackMessageRequest(meetingId)
    }

    private fun sendMessageAction(meetingId: String) = viewModelScope.launch {
        cdpTrackingActionUseCase.trackMessageAction(meetingId)
    }


    fun formatMeetingDate(meeting: Meeting): String {
        // Reads only the current container value. A null container or a null flag makes the
        // comparison false, so the formatter gets false unless useUserTimeZone is exactly false.
        return timeHelper.formatChatMeetingTime2(meeting, (containerData.value as ContainerModel?)?.useUserTimeZone == false)
    }

    /**
     * The fetched list replaces the whole message list. chatLoading brackets the fetch so the
     * screen can show progress.
     */
    fun loadMessages(contactId: Long) = viewModelScope.launch {
        mutableChatLoading.value = true
        mutableMessages.value = chatRepository.getChatMessages(contactId)
        mutableChatLoading.value = false
    }

    /**
     * A null contactId or a null result from getThing leaves user unchanged, and the error
     * callback ignores its arguments.
     */
    fun loadPartner(contactId: Long?) = viewModelScope.launch {
        contactId?.let { id ->
            thingRepository.getThing(id, { _, _ -> })?.let {
                mutableUser.value = it
            }
        }
    }

    fun loadConnection(contactId: Long) = viewModelScope.launch {
        // A null connection leaves sending unchanged.
        thingRepository.getConnection(contactId, {})?.let {
            mutableSending.value = Pair(it, user.value)
        }
    }

    fun loadUserInfo(userId: Long) = viewModelScope.launch {
        val result = chatUseCase.getNextMeeting(userId)
        // A null meeting is stored as well, which clears any meeting shown before.
        mutablePartner.value = result
    }

    /**
     * Each call builds a new LiveData that runs getPendingMeetings on IO once it is observed and
     * emits the result, null included; the error callback does nothing.
     */
    fun getMeetingLimitInfo(): LiveData<MeetingLimitInfo?> =
        liveData(Dispatchers.IO) {
            emit(
                with(
                    thingRepository.getPendingMeetings({

                    })
                ) {
                    this
                })
        }

    fun resetFlagValue() {
        mutableResetFlag.value = false
    }

    /** Drops the meeting held in partner; loadUserInfo fetches it again. */
    fun clearPartner() {
        mutablePartner.value = null
    }

    /**
     * With a null userId this LiveData never emits. Otherwise it emits getThing's result, which
     * may be null.
     */
    fun observeUser(userId: Long?): LiveData<User?> =
        liveData(Dispatchers.IO) {
            userId?.let { id ->
                emit(
                    with(
                        thingRepository.getThing(id, { _, _ ->

                        })
                    ) {
                        this
                    })
            }
        }


    /**
     * On success, startChat opens the chat for the same id. A null id posts nothing.
     */
    fun acceptWithMessage(id: Long?, message: String) = viewModelScope.launch {
        id?.let { userId ->
            thingRepository.postAnswer(
                userId,
                "yes",
                comments = message,
                onSuccess = {
                    startChat(userId)
                },
                onError = ::onError)
        }
    }

    /**
     * Posts the answer "yes" with no comment, while declineConnection posts "no"; both leave
     * loading to onAnswerSuccess.
     */
    fun acceptConnection(id: Long?) = viewModelScope.launch {
        id?.let { userId ->
            thingRepository.postAnswer(
                userId,
                "yes",
                onSuccess = ::onAnswerSuccess,
                onError = ::onError)

        }
    }

    fun declineConnection(id: Long?) = viewModelScope.launch {
        id?.let { userId ->
            thingRepository.postAnswer(
                userId,
                "no",
                onSuccess = ::onAnswerSuccess,
                onError = ::onError)

        }
    }

    /**
     * After posting, the full history is fetched again instead of appending the text locally. The
     * chat-start event is tracked on every send, whatever result type came back.
     */
    fun sendMessage(text: String, userId: Long) = viewModelScope.launch {
        mutableChatLoading.value = true
        val result = chatRepository.postChatMessages(userId, text)
        mutableNewMessage.value = Pair(result, text)
        mutableMessages.value = chatRepository.getChatMessages(userId)
        mutableChatLoading.value = false

        cdpTrackingActionUseCase.trackChatStarted(userId)

    }


    /**
     * postValue is used because the builder runs on Dispatchers.IO. The emitted value is true only
     * when confirmMeeting returns exactly true, so a null result counts as false. Its success
     * callback records a message-action event.
     */
    fun joinMeetingData(meetingId: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            mutableResetFlag.postValue(true)
            emit(
                with(
                    meetingRepository.confirmMeeting(
                        meetingId,
                        { sendMessageAction(meetingId) },
                        { }) == true
                ) {
                    this
                })
            mutableResetFlag.postValue(false)
        }

    /**
     * Follows the same shape as joinMeetingData, but calls updateMeetingStatus with true and
     * records a message-request event on success.
     */
    fun leaveMeetingData(meetingId: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            mutableResetFlag.postValue(true)
            emit(
                with(
                    meetingRepository.updateMeetingStatus(
                        meetingId,
                        true,
                        { sendMessageRequest(meetingId) },
                        {
                        }) == true
                ) {
                    this
                })
            mutableResetFlag.postValue(false)
        }
}
