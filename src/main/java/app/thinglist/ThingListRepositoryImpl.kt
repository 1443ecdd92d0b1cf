/*
 * Builds a new Pager on each call, whose InterestPagingSource loads numbered pages from 1 for the
 * given list type and search text.
 */
package app.thinglist

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import app.connections.ThingRepository
import at.intros.api.models.User

/**
 * The user's interest lists, paged from the back end through [ThingRepository].
 */
class ThingListRepositoryImpl(private val thingRepository: ThingRepository) : ThingListRepository {

    override fun getProfilesByInterest(interestType: String, query: String?): LiveData<PagingData<User>> {
        // Twenty users per page, with no placeholders for unloaded rows.
        val config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        )
        return Pager(config, initialKey = 1) {
            // The factory runs again on every invalidation, so each refresh gets a new source.
            InterestPagingSource(thingRepository, interestType, query)
        }.liveData
    }
}
