/*
 * Declares the paged, searchable interest lists of users as observable LiveData.
 */
package app.thinglist

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import at.intros.api.models.User

interface ThingListRepository {

    fun getProfilesByInterest(interestType: String, query: String?): LiveData<PagingData<User>>
}
