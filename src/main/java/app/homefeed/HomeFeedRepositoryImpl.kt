package app.homefeed

import androidx.lifecycle.LiveData
import app.login2.UserRepository
import app.mapping.UserfeedSections
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import com.zenredor.database.GripDatabase
import com.zenredor.database.entity.userfeed.BlockWithItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The home feed of a container: fetched from the back end, turned into blocks with their items,
 * stored in the database (replacing the container's earlier blocks) and read back from there.
 */
class HomeFeedRepositoryImpl @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : HomeFeedRepository {

    /**
     * Fetches and stores the container's feed, its times in the user's time zone or (at an
     * in-person event) in the items' own. A failed request gives false and leaves the stored feed
     * as it is; otherwise true when the feed has at least one block.
     */
    override suspend fun isHomeFeedAvailable(containerId: Long, userId: Long, useUserTimeZone: Boolean): Boolean =
        withContext(ioCoroutineContext) {
            val response = restApi.getHomeFeed(containerId)
            if (response !is NetworkResponse.Success) return@withContext false
            val items = response.data ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val blocks = UserfeedSections.buildSections(items, containerId, useUserTimeZone, userId)
                    as List<BlockWithItems>
            db.getScheduleSyncer().syncSchedules(containerId, blocks)
            blocks.isNotEmpty()
        }

    override fun getHomeFeed(): LiveData<List<BlockWithItems>> = db.getScheduleSyncer().observeSchedule()
}
