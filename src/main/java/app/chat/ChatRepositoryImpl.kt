package app.chat

import app.results.MessageType
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage
import com.zenredor.database.GripDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ChatRepositoryImpl @JvmOverloads constructor(
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
): ChatRepository {

    override suspend fun getChatList(chatId: String, page: Int): List<ChatItem>? = withContext(ioCoroutineContext) {
        val currentUser = db.userDao().loadCurrentUser()
        val containerId = currentUser?.containerId ?: return@withContext null
        when (val response = restApi.getChatList(containerId, chatId, page)) {
            is NetworkResponse.Success -> {
                val data = response.data
                // A later page adds its unread messages to those of the pages before it.
                updateUnreadCount(data, if (page > 1) currentUser?.unreadMesagesCount ?: 0 else 0)
                data
            }
            is NetworkResponse.Error -> null
        }
    }

    override suspend fun getChatMessages(chatId: Long): List<ChatMessage>? = withContext(ioCoroutineContext) {
        when (val response = restApi.getChatMessages(chatId)) {
            is NetworkResponse.Success -> response.data
            is NetworkResponse.Error -> null
        }
    }

    override suspend fun postChatMessages(chatId: Long, message: String): MessageType = withContext(ioCoroutineContext) {
        when (restApi.postChatMessages(chatId, message)) {
            is NetworkResponse.Success -> MessageType.SUCCESS
            is NetworkResponse.Error.Failure -> MessageType.ERROR
            is NetworkResponse.Error.NetworkError -> MessageType.ERROR_NETWORK
        }
    }

    private fun updateUnreadCount(list: List<ChatItem>?, earlierPages: Int) {
        val messages = earlierPages + (list?.sumBy { it.newMessagesCount ?: 0 } ?: 0)
        if (!list.isNullOrEmpty()) {
            db.userDao().setStatus(messages)
        }
    }
}
