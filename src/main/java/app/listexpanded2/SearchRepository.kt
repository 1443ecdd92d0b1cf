package app.listexpanded2

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import at.intros.api.models.ListExpandedModel

interface SearchRepository {

    fun updateFromUrl(url: String?)

    fun getPagedList(query: String?, typeId: String?, selectedIds: List<String>?, excludedIds: List<String>?, sortKey: String?, searchKey: String?): LiveData<PagingData<ListExpandedModel>>

    fun hasGroupIdOrder(url: String?): Boolean

    fun getTypeId(): String
}
