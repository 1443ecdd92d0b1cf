/*
 * Loads numbered pages of list items from ThingRepository for the Paging library, starting at page
 * 1. The first page can be prefixed with an add entry and with promoted users, who are marked as
 * featured. The repository's separator logic relies on that flag. A page that comes back empty
 * ends paging, and any exception is returned as LoadResult.Error instead of being thrown.
 */
package app.listexpanded2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.connections.ThingRepository
import at.intros.api.models.ListExpandedModel
import filters.SortFilters

class ListExpandedPagingSource(
    private val thingRepository: ThingRepository,
    private val query: String?,
    private val typeId: String?,
    private val selectedIds: List<String>?,
    private val excludedIds: List<String>?,
    private val sortKey: String?,
    private val searchKey: String?,
    private val queryParams: Map<String, String>?,
    private val showAddButton: Boolean
) : PagingSource<Int, ListExpandedModel>() {
    /**
     * True only for an unfiltered listing: no type id, no selected or excluded ids, and a sort key
     * other than the group filter's. Only then are promoted users fetched for page 1.
     */
    private val defaultQuery: Boolean
        get() = (typeId.isNullOrBlank()
                && selectedIds.isNullOrEmpty()
                && excludedIds.isNullOrEmpty()
                && sortKey != SortFilters.groupFilter.searchFilterKey)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListExpandedModel> {
        return try {
            // A null key means the initial load, and pages are counted from 1.
            var page = params.key ?: 1
            var data:MutableList<ListExpandedModel> = mutableListOf()

            if (page == 1) {
                if (showAddButton) {
                    data.add(ListExpandedModel.ListExpandedAdd)
                }

                if (defaultQuery) {
                    // The safe cast yields null when the result is not an ArrayList, in which case
                    // no promoted users are added.
                    val featured = thingRepository.getPromotedList(
                        query,
                        { }
                    ) as? ArrayList<ListExpandedModel.ListExpandedUser>
                    featured?.let {
                        for (user in it) {
                            // The featured flag stops the repository from placing group headers
                            // before these users.
                            user.setFeaturedThing(true)
                        }
                    }
                    data.addAll(featured ?: arrayListOf())
                }
            }

            val remoteData =
                thingRepository.searchThings(
                    page,
                    typeId,
                    selectedIds,
                    excludedIds,
                    sortKey,
                    searchKey,
                    queryParams
                )

            data.addAll(remoteData ?: mutableListOf())

            // Example: page 3 with results gives prevKey 2 and nextKey 4, while an empty page 3
            // gives nextKey null.
            LoadResult.Page(
                data = data,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (data.isNotEmpty()) page + 1 else null
            )
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ListExpandedModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Recovers the anchor page's own key from a neighbour: prevKey 2 gives 3, and the first
        // page (prevKey null, nextKey 2) gives 1.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
