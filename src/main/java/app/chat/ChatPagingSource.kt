package app.chat

import androidx.paging.PagingSource
import androidx.paging.PagingState
import at.intros.api.models.ChatItem

class ChatPagingSource(
    private val chatRepository: ChatRepository,
    private val chatId: String
) : PagingSource<Int, ChatItem>() {

    override fun getRefreshKey(state: PagingState<Int, ChatItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatItem> {
        return try {
            val page = params.key ?: 1
            val response = chatRepository.getChatList(chatId, page) ?: ArrayList()
            LoadResult.Page(
                data = response,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (response.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
