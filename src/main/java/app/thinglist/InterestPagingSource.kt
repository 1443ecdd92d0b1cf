package app.thinglist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.connections.ThingRepository
import at.intros.api.models.User

/**
 * Pages (from 1) of the things in one interest list of the user ("interested", "interested in
 * you", "skipped" ...), matching the search text when one is given.
 */
class InterestPagingSource(
    private val thingRepository: ThingRepository,
    private val interestType: String,
    private val query: String?
) : PagingSource<Int, User>() {

    override fun getRefreshKey(state: PagingState<Int, User>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        val page = params.key ?: 1
        var error: String? = null
        val things = thingRepository.getInterestedSearch(interestType, query, page) { error = it }
            ?: return LoadResult.Error(IllegalStateException(error ?: "No list for $interestType"))
        return LoadResult.Page(
            data = things,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (things.isNotEmpty()) page + 1 else null
        )
    }
}
