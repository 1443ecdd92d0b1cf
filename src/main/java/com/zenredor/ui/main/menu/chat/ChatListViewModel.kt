package com.zenredor.ui.main.menu.chat

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.analytics.CalendarExportRepository
import app.chat.ChatMeetingUseCase
import app.container.ContainerRepository
import app.image.DateFormatter
import app.login2.UserRepository
import app.thing.CurrentUser
import appconfig.TranslationHolder
import at.intros.api.models.ChatItem
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ContainerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list of the user's chats, searchable by name, with the unread counts.
 */
class ChatListViewModel(
    private val chatUseCase: ChatMeetingUseCase,
    containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * Emits only when the container really changes: the chat list itself updates the user's
     * unread count, and a new list for each user update would load the list again and again.
     */
    val containerState: LiveData<ContainerModel?> = containerRepository.getContainer().distinctUntilChanged()
    val dictionaryState: LiveData<Translation> = dictionary.translations
    val userState: LiveData<CurrentUser?> = userRepository.getPendingLiveData()

    /**
     * Pages of chats whose partner matches the keyword. Without a keyword every chat is listed.
     */
    fun searchChats(searchKeyword: String?): LiveData<PagingData<ChatItem>> =
        chatUseCase.getChatPages(searchKeyword ?: "")

    /**
     * Emits how many messages stay unread once the given number of messages of one chat are read.
     */
    fun loadRemainingUnread(readCount: Int): LiveData<Int> = liveData(Dispatchers.IO) {
        val unread = userRepository.getUser()?.unreadMesagesCount ?: 0
        emit(maxOf(0, unread - readCount))
    }

    /**
     * The time of the last message: the clock time for a message of today, else day and month.
     * The date is in epoch seconds; without one the text is empty.
     */
    fun formatTime(lastMessageDate: Int?): String {
        val seconds = lastMessageDate?.toLong() ?: return ""
        return DateFormatter.getInstance().formatCompactDate(seconds, DateUtils.isToday(seconds * 1000))
    }

    fun trackScreenView() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackConnections()
    }
}
