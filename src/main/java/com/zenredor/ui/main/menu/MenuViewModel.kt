package com.zenredor.ui.main.menu

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.agenda.filter.FilterState
import app.container.ContainerRepository
import app.login2.UserRepository
import app.thing.CurrentUser
import appconfig.TranslationHolder
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ContainerModel
import kotlinx.coroutines.launch

/**
 * The main menu's state: the signed-in user (avatar and unread badges), the current container
 * (theme, tab set, search bar) and the translations, plus the flags the menu reads from the
 * container it shows.
 */
class MenuViewModel(
    private val userRepository: UserRepository,
    containerRepository: ContainerRepository,
    private val eventProgramFilterUseCase: FilterState,
    private val application: Application,
    dictionary: TranslationHolder
) : ViewModel() {

    val userState: LiveData<CurrentUser?> = userRepository.getPendingLiveData()

    /**
     * Emits only when the container really changes, so a user update alone does not rebuild the
     * menu's pages.
     */
    val containerState: LiveData<ContainerModel?> = containerRepository.getContainer().distinctUntilChanged()

    val dictionaryState: LiveData<Translation> = dictionary.translations

    private var appliedContainerId: Long? = null

    private val container: ContainerModel?
        get() = containerState.value

    /**
     * True when the user may chat in the current container; only then does the menu have a chat
     * page.
     */
    fun isPremium(): Boolean = container?.profileEditingState?.chatPermission == true

    /**
     * True when the container blocks the user's profile; the event logo and the search bar are then
     * kept hidden.
     */
    fun isSubscribed(): Boolean = container?.profileEditingState?.blocked == true

    /**
     * False while the user is in a hosted buyer phase of the current container: networking happens
     * on the web platform, and the menu shows the hosted buyer pages for a profile that is not
     * limited.
     */
    fun isProfileLimited(): Boolean = container?.belvaVoPhase.isNullOrBlank()

    fun isNotificationsEnabled(): Boolean = NotificationManagerCompat.from(application).areNotificationsEnabled()

    /**
     * True while an event program filter is selected (for example one opened from the home feed).
     */
    fun isEventProgramActive(): Boolean = eventProgramFilterUseCase.hasActiveFilters()

    /**
     * Called once the menu shows a container. The first time for each container, the user is
     * fetched again, so the avatar and the unread badges are those of that container.
     */
    fun onContainerApplied() {
        val containerId = container?.id ?: return
        if (containerId == appliedContainerId) return
        appliedContainerId = containerId
        viewModelScope.launch {
            userRepository.fetchUser()
        }
    }
}
