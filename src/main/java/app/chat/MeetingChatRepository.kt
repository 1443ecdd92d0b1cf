package app.chat

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import app.meeting.MeetingApi
import at.intros.api.models.ChatItem
import at.intros.api.models.meeting.Meeting

class MeetingChatRepository(
    private val chatRepository: ChatRepository,
    private val meetingRepository: MeetingApi
) : ChatMeetingUseCase {

    override fun getChatPages(chatId: String): LiveData<PagingData<ChatItem>> {
        val config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 1
        )
        return Pager(config, initialKey = 1) {
            ChatPagingSource(chatRepository, chatId)
        }.liveData
    }

    override suspend fun getNextMeeting(userId: Long): Meeting? {
        return meetingRepository.fetchMeetingsByUser(userId) {  }?.let (this::findNextMeeting)
    }

    private fun findNextMeeting(list: List<Meeting>): Meeting? {
        val runningMeetings = list.filter { (it.isAccepted || it.isPending) && it.dateStartMillis > System.currentTimeMillis() }
        if (!runningMeetings.isNullOrEmpty()) {
            return runningMeetings.sortedWith(MeetingComparator())[0]
        }

        return null
    }
}
