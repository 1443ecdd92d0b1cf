/*
 * Base for a schedule store observed as blocks with their items; syncSchedules fetches entries for
 * a timestamp and then saves each block.
 */
package app.storage

import androidx.lifecycle.LiveData
import com.zenredor.database.entity.userfeed.BlockData
import com.zenredor.database.entity.userfeed.BlockItem
import com.zenredor.database.entity.userfeed.BlockWithItems

abstract class ScheduleSyncer {
    abstract fun observeSchedule(): LiveData<List<BlockWithItems>>

    abstract suspend fun fetchEntries(timestamp: Long)

    abstract suspend fun fetchCount(block: BlockData): Long

    abstract suspend fun saveEntries(entries: List<BlockItem>)

    open suspend fun syncSchedules(timestamp: Long, blocks: List<BlockWithItems>) {
        fetchEntries(timestamp)

        blocks.forEach { block ->
            val count = fetchCount(block.block)
            val list = block.items.map {
                // Every item in a block gets that block's fetched count as its blockId. An empty
                // blocks list saves nothing.
                it.copy(blockId = count)
            }
            saveEntries(list)
        }
    }
}
