/*
 * Contract for notifications: a LiveData of stored rows, plus suspending refresh and
 * per-notification processing that report failures through onError.
 */
package app.notification

import androidx.lifecycle.LiveData
import com.zenredor.database.entity.notification.NotificationEntity

interface NotificationRepository {

    fun observeNotifications(): LiveData<List<NotificationEntity>>

    suspend fun refresh(onError: (String?) -> Unit)

    suspend fun processNotification(notification: NotificationEntity, onError: (String?) -> Unit)
}
