/*
 * Exposes the translations, current container, pending user and home feed as LiveData for a
 * screen. The helper methods read the current `.value` of these streams, so they act as if no
 * container or user exists until an observer has made the stream deliver one. Container refresh
 * and screen-view tracking run as coroutines in viewModelScope and stop when the ViewModel is
 * cleared.
 */
package com.zenredor.ui.main.menu.homefeed

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarExportRepository
import com.zenredor.database.entity.userfeed.BlockItem
import app.container.ContainerRepository
import com.zenredor.database.entity.container.ContainerModel
import app.homefeed.HomeFeedRepository
import app.image.MeetingTimeFormatter
import app.login2.UserRepository
import appconfig.TranslationHolder
import com.zenredor.data.model.Translation
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    userRepository: UserRepository,
    homeFeedRepository: HomeFeedRepository,
    private val containerRepository: ContainerRepository,
    private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
    private val timeHelper: MeetingTimeFormatter,
    dictionary: TranslationHolder
) : ViewModel() {

    val dictionary: LiveData<Translation> = dictionary.getTranslations()

    /**
     * distinctUntilChanged drops emissions equal to the previous one, so observers aren't notified
     * again when the repository re-emits an unchanged container.
     */
    private val containerLiveData: LiveData<ContainerModel?> = containerRepository.getContainer().distinctUntilChanged()
    val container get() = containerLiveData

    private val userLiveData = userRepository.getPendingLiveData().distinctUntilChanged()
    val user get() = userLiveData

    private val homeFeedLiveData = homeFeedRepository.getHomeFeed().distinctUntilChanged()
    val homeFeed get() = homeFeedLiveData

    fun formatItem(item: BlockItem): Spannable {
        val container = containerLiveData.value
        // True only when a container is loaded, isn't virtual and is "in_person". A null
        // container gives false, because its format can't match.
        val showNothing = container?.isVirtual != true && container?.format == "in_person"
        return timeHelper.formatLiveTimeRange(item, showNothing)
    }

    fun findExtensionId(target: String?): Long? {
        // Takes the first extension whose url equals target; null when no container is loaded, it
        // has no extensions or none matches.
        return containerLiveData.value?.extensions?.find { it.url == target }?.id?.toLong()
    }

    /**
     * Both sides are compared as text, so the id's toString form must equal userId exactly.
     */
    fun isCurrentUser(userId: String?): Boolean = ((userLiveData.value?.id).toString() == userId)

    // The callback's string is not used here.
    fun refreshContainer() = viewModelScope.launch { containerRepository.joinContainer { } }

    /**
     * Returns the launched Job; callers may ignore it.
     */
    fun trackScreenView() = viewModelScope.launch { cdpTrackingScreenViewUseCase.trackHome() }

}
