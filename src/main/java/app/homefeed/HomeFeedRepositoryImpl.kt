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
     * Fetches and stores the container's feed. A container without the feed enabled, or a failed
     * request, gives false and leaves the stored feed as it is; otherwise true when the feed has at
     * least one block.
     */
    override suspend fun isHomeFeedAvailable(containerId: Long, userId: Long, isEnabled: Boolean): Boolean =
        withContext(ioCoroutineContext) {
            if (!isEnabled) return@withContext false
            val response = restApi.getHomeFeed(containerId)
            if (response !is NetworkResponse.Success) return@withContext false
            val items = response.data ?: emptyList()
            // In-person events show their items in the items' own time zones, others in the
            // device's, as the event program does.
            val container = db.getDao2().getAllContainers().firstOrNull { it.id == containerId }
            val useDefaultTimeZone = container?.format != "in_person"
            @Suppress("UNCHECKED_CAST")
            val blocks = UserfeedSections.buildSections(items, containerId, useDefaultTimeZone, userId)
                    as List<BlockWithItems>
            db.getScheduleSyncer().syncSchedules(containerId, blocks)
            blocks.isNotEmpty()
        }

    override fun getHomeFeed(): LiveData<List<BlockWithItems>> = db.getScheduleSyncer().observeSchedule()
}
