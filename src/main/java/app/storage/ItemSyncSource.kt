/*
 * Base for a notification store exposed as LiveData; by default, syncItems fetches first and then
 * saves the given items.
 */
package app.storage

import androidx.lifecycle.LiveData
import com.zenredor.database.entity.notification.NotificationEntity

abstract class ItemSyncSource {
    abstract fun observeItems(): LiveData<List<NotificationEntity>>

    abstract suspend fun fetchItems()

    abstract suspend fun saveItems(items: List<*>)

    open suspend fun syncItems(items: List<*>) {
        fetchItems()
        saveItems(items)
    }
}
