/*
 * Reads chat items page by page and reads chat messages, and posts a message whose outcome comes
 * back as a MessageType.
 */
package app.chat

import app.results.MessageType
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage

interface ChatRepository {

    suspend fun getChatList(chatId: String, page: Int): List<ChatItem>?

    suspend fun getChatMessages(chatId: Long): List<ChatMessage>?

    suspend fun postChatMessages(chatId: Long, message: String): MessageType
}
