/*
 * Backs a notifications screen, exposing translations, the current container, a notification feed,
 * a loading flag and error messages as LiveData. The feed first forwards stored notifications and
 * then starts a refresh. Refreshing and handling a notification both run on viewModelScope,
 * setting the loading flag around the repository call and passing error text to refreshData.
 */
package com.zenredor.ui.main.menu.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import appconfig.TranslationHolder
import app.container.ContainerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenredor.database.entity.notification.NotificationEntity
import app.notification.NotificationRepository

class NotificationsViewModel(
    private val notificationsRepository: NotificationRepository,
    containerRepository: ContainerRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    val dictionaryData = dictionary.getTranslations()

    val containerData = containerRepository.getContainer()
        .distinctUntilChanged()

    private val loadingSource = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loadingSource

    private val refreshSource = MutableLiveData<String>()
    val refreshData: LiveData<String> = refreshSource

    // Emits the stored notifications, then triggers a refresh.
    val notificationsFeed = liveData(context = Dispatchers.IO) {
        val data = notificationsRepository.observeNotifications()
        emitSource(data)
        refreshNotifications()
    }


    /**
     * The lock only covers launching the coroutine. If the returned Job is already cancelled, its
     * body may never run, so the loading flag is reset here.
     */
    fun refreshNotifications() = synchronized(this) {
        viewModelScope.launch {
            loadingSource.value = true
            notificationsRepository.refresh(::onError)
            loadingSource.value = false
        }
    }.also { cancelled ->
        if (cancelled.isCancelled) {
            loadingSource.value = false
        }
    }


    fun handleNotification(notification: NotificationEntity) {
        viewModelScope.launch {
            loadingSource.value = true
            notificationsRepository.processNotification(notification, ::onError)
            loadingSource.value = false
        }
    }

    /**
     * A null error is ignored; any other text is pushed to refreshData.
     */
    private fun onError(error: String?) = error?.let { refreshSource.value = error }
}
