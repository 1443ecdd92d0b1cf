/*
 * Fetches and stores a container's home feed, then exposes the stored blocks as LiveData.
 */
package app.homefeed

import androidx.lifecycle.LiveData
import com.zenredor.database.entity.userfeed.BlockWithItems

interface HomeFeedRepository {

    suspend fun isHomeFeedAvailable(containerId: Long, userId: Long, useUserTimeZone: Boolean): Boolean

    fun getHomeFeed(): LiveData<List<BlockWithItems>>
}
