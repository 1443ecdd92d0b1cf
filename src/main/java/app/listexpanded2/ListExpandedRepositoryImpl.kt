/*
 * Turns list URLs and search arguments into a LiveData stream of paged items with group headers.
 * updateFromUrl is meant to run first. It stores type_id, caches the remaining query parameters
 * and resets FilterController to either the group filter or the name filter. getPagedList then
 * builds a Pager whose sources receive the cached parameters. It inserts a header item wherever
 * the sort value changes between adjacent users, computing that value with resolveSortValue
 * against the controller's current default filter. Featured users never receive a header.
 */
package app.listexpanded2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.liveData
import app.ads.AdsContainerRepository
import app.agenda.filter.FilterController
import app.connections.ThingRepository
import at.intros.api.models.AdLocation
import at.intros.api.models.AvailableFilter
import at.intros.api.models.ListExpandedModel
import filters.SortFilters

class ListExpandedRepositoryImpl(
    private val listExpandedFilterRepository: FilterController,
    private val adsContainerRepository: AdsContainerRepository,
    private val thingRepository: ThingRepository
) : SearchRepository {
    private var typeId: String? = null
    /**
     * Ids parsed from group_id_order, in URL order, and rebuilt on every updateFromUrl call.
     */
    private val groupSortIds: MutableList<Long> = ArrayList()
    /**
     * Query parameters cached by parseQueryParams and handed to each new paging source through
     * resolveQueryParams.
     */
    private val queryParams: HashMap<String, String> = HashMap()

    override fun updateFromUrl(url: String?) {
        typeId = Uri.parse(url).getQueryParameter("type_id")
        parseQueryParams(url)
        parseGroupSortIds(url)
    }

    override fun getPagedList(
        query: String?,
        typeId: String?,
        selectedIds: List<String>?,
        excludedIds: List<String>?,
        sortKey: String?,
        searchKey: String?
    ): LiveData<PagingData<ListExpandedModel>> {
        val config = PagingConfig(
            /* pageSize =*/ 20,
            /* prefetchDistance =*/ 40,
            /* enablePlaceholders =*/ false,
            /* initialLoadSize =*/ 40,
        )
        // The factory runs again on every refresh, so each new source picks up the current cached
        // parameters and ad state. The type id is trimmed of characters up to and including space.
        return Pager(
            config =  config,
            initialKey = 1 ,
            pagingSourceFactory = {
                ListExpandedPagingSource(
                    thingRepository,
                    query,
                    if (typeId != null) typeId.trim { it <= ' ' } else null,
                    selectedIds,
                    excludedIds,
                    sortKey,
                    searchKey,
                    resolveQueryParams(query),
                    adsContainerRepository.hasAds(AdLocation.LISTS)
                )
            }
        ).liveData.map { pagingData ->
            // A header goes before each non-featured user whose sort value starts a new group.
            pagingData.insertSeparators { before, after ->
                when {
                    // At the start of the list or right after the add entry, only a non-featured
                    // user gets a header.
                    before == null || before is ListExpandedModel.ListExpandedAdd -> when {
                        after is ListExpandedModel.ListExpandedUser ->
                            if(!after.isFeaturedThing()) {
                                ListExpandedModel.ListExpandedHeader(
                                    resolveSortValue(
                                        after,
                                        listExpandedFilterRepository.getDefaultFilter()
                                    )
                                )
                            } else {
                                null
                            }
                        else -> null
                    }

                    before is ListExpandedModel.ListExpandedUser ->
                            when {
                                after is ListExpandedModel.ListExpandedUser -> {
                                    val beforeGroup = resolveSortValue(
                                        before,
                                        listExpandedFilterRepository.getDefaultFilter()
                                    )
                                    val afterGroup = resolveSortValue(
                                        after,
                                        listExpandedFilterRepository.getDefaultFilter()
                                    )

                                    // A header also follows a featured user, so the first regular
                                    // user after the featured block opens a group. With the name
                                    // filter, "Anna" followed by "Ben" inserts header "B", while
                                    // "Anna" followed by "Alex" inserts nothing.
                                    if (beforeGroup != afterGroup || before.isFeaturedThing()) {
                                        if(!after.isFeaturedThing()) {
                                            ListExpandedModel.ListExpandedHeader(
                                                resolveSortValue(
                                                    after,
                                                    listExpandedFilterRepository.getDefaultFilter()
                                                )
                                            )
                                        } else {
                                            null
                                        }
                                    } else null
                                }

                                else -> null

                            }

                            else -> null
                }
            }
        }
    }

    override fun hasGroupIdOrder(url: String?): Boolean {
        // This is a plain substring test, so the text may appear anywhere in the URL.
        return url != null && url.contains("group_id_order")
    }

    override fun getTypeId(): String {
        // Returns an empty string when no URL has set type_id or the URL lacked it.
        return typeId ?: ""
    }

    /**
     * Clearing first drops keys from an earlier URL. Example: ?type_id=5&page=2&group_id_order=3,4
     * leaves {type_id=5}, and the result is null when nothing remains.
     */
    private fun parseQueryParams(url: String?): HashMap<String, String>? {
        queryParams.clear()
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames
        for (key in queryParameterNames) {
            if (key != "group_id_order" && key != "page") {
                val value = uri.getQueryParameter(key)
                if (value != null) {
                    queryParams[key] = value
                }
            }
        }
        return if (queryParams.isEmpty()) null else queryParams
    }

    private fun parseGroupSortIds(url: String?) {
        groupSortIds.clear()
        if (url != null && url.contains("group_id_order")) {
            val uri = Uri.parse(url)
            val idString = uri.getQueryParameter("group_id_order")
            val sortIds: MutableList<Long> = ArrayList()
            if (idString != null) {
                // Entries that are not numbers are skipped, so "3,x,7" yields [3, 7].
                val ids = idString.split(",").toTypedArray()
                for (id in ids) {
                    val sortId = id.toLongOrNull()
                    if (sortId != null) {
                        sortIds.add(sortId)
                    }
                }
            }
            groupSortIds.addAll(sortIds)
            // The ids are set on the group filter before it is made the default, so
            // resolveSortValue sees them.
            SortFilters.groupFilter.groupSortIds = groupSortIds
            listExpandedFilterRepository.resetFilter(SortFilters.groupFilter)
        } else {
            listExpandedFilterRepository.resetFilter(SortFilters.nameFilter)
        }
    }

    /**
     * Reads the user field named by the filter's searchFilterKey. The result is empty when the
     * user is null or the field has no value.
     */
    private fun getFieldSortValue(user: ListExpandedModel.ListExpandedUser?, filter: AvailableFilter?): String {
        var sortValue = ""
        var sortKey = ""
        if (user != null) {
            if (filter != null) {
                sortKey = filter.searchFilterKey ?: ""
            }
            val sortValuePub = user.getFieldValue(sortKey)
            if (sortValuePub != null) {
                // The \h class strips leading and trailing horizontal whitespace, including
                // non-breaking spaces.
                sortValue = sortValuePub.replace("(^\\h*)|(\\h*$)".toRegex(), "")
            }
        }
        return sortValue
    }

    private fun getGroupSortValue(user: ListExpandedModel.ListExpandedUser?, filter: AvailableFilter?): String {
        var sortValue = ""
        val sortIds = filter?.groupSortIds
        // Takes the user's first non-blank group value in id order: with ids [3, 7] and nothing
        // for 3, the value for 7 is used.
        if (!sortIds.isNullOrEmpty()) {
            for (id in sortIds) {

                val groupValue = user?.getGroupValue(id)
                if (!groupValue.isNullOrBlank()) {
                    sortValue = groupValue
                    break
                }
            }
        }
        return sortValue
    }

    private fun resolveSortValue(user: ListExpandedModel.ListExpandedUser?, filter: AvailableFilter?): String
    {
        // A null or name filter groups by the first character of the name, so "Anna" gives "A" and
        // a blank or missing name gives "".
        return if (filter == null || filter == SortFilters.nameFilter) {
            user?.name?.let {
                if (it.isNotBlank()) it.substring(0, 1)
                else null
            } ?: ""
        }
        else
            if (filter == SortFilters.groupFilter) {
                getGroupSortValue(user, filter)
            } else
                getFieldSortValue(user, filter)
    }

    private fun resolveQueryParams(url: String?) : HashMap<String, String>? {
        // The non-empty cache wins. Otherwise the given string is parsed as a URL, which also
        // refills the cache.
        return queryParams
            .takeIf { it.isNotEmpty() }
            ?: parseQueryParams(url)
    }
}
