/*
 * Gives a chat's items as observable pages and suspends to find a user's next meeting.
 */
package app.chat

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import at.intros.api.models.ChatItem
import at.intros.api.models.meeting.Meeting

interface ChatMeetingUseCase {

    fun getChatPages(chatId: String): LiveData<PagingData<ChatItem>>

    suspend fun getNextMeeting(userId: Long): Meeting?
}
