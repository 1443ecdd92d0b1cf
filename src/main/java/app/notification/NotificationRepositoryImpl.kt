package app.notification

import androidx.lifecycle.LiveData
import app.login2.UserRepository
import app.mapping.NotificationMapper
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.postmodels.PostNotificationAction
import com.zenredor.database.GripDatabase
import com.zenredor.database.entity.notification.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The user's notifications in the current container. The back end's list replaces the stored
 * one on each refresh; the screen observes the stored rows.
 */
class NotificationRepositoryImpl @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : NotificationRepository {

    override fun observeNotifications(): LiveData<List<NotificationEntity>> = db.getItemSyncSource().observeItems()

    /**
     * Fetches the notifications of the container the user is in and stores them in place of the
     * old ones. Without a user or container nothing is fetched; a failed request keeps the stored
     * rows and passes its message to onError.
     */
    override suspend fun refresh(onError: (String?) -> Unit) {
        val response = withContext(ioCoroutineContext) {
            val containerId = userRepository.getUser()?.containerId ?: return@withContext null
            restApi.getNotifications(containerId)
        } ?: return
        when (response) {
            is NetworkResponse.Success -> withContext(ioCoroutineContext) {
                val notifications = response.data?.notifications ?: emptyList()
                db.getItemSyncSource().syncItems(NotificationMapper.toNotificationModels(notifications))
            }
            is NetworkResponse.Error -> onError(response.message)
        }
    }

    /**
     * Reports the user's action on a notification that carries a broadcast id to the back end,
     * then marks the stored notification read. A failed report passes its message to onError and
     * leaves the notification unread.
     */
    override suspend fun processNotification(notification: NotificationEntity, onError: (String?) -> Unit) {
        val broadcastId = notification.broadcastId
        if (broadcastId != null) {
            val response = withContext(ioCoroutineContext) {
                restApi.postNotificationAction(
                    notification.containerId?.toLongOrNull(),
                    PostNotificationAction(broadcastId, notification.containerId ?: "")
                )
            }
            if (response is NetworkResponse.Error) {
                onError(response.message)
                return
            }
        }
        withContext(ioCoroutineContext) {
            db.getItemSyncSource().saveItems(listOf(notification.copy(readFlag = true)))
        }
    }
}
