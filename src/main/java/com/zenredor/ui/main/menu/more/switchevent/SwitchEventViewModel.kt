package com.zenredor.ui.main.menu.more.switchevent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import appconfig.TranslationHolder
import app.container.ContainerRepository
import app.data.DataProvider
import com.zenredor.database.entity.container.ContainerModel
import kotlinx.coroutines.launch
import app.login2.UserRepository

class SwitchEventViewModel(
    private val containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val globalRepository: DataProvider,
    dictionary: TranslationHolder
) : ViewModel() {

    val dictionaryData = dictionary.getTranslations()

        /**
         * Observers are notified only when the active container differs from the last value.
         */
        val containerData = containerRepository.getContainer()
                    .distinctUntilChanged()

    val userData = userRepository.getPendingLiveData()

        val containerState = containerRepository.observeContainers()
                    .distinctUntilChanged()

    private val switchStatusSource = MutableLiveData<Unit>()
    val switchStatusData: LiveData<Unit> = switchStatusSource

    private val switchStatusResultSource = MutableLiveData<Unit>()
    val switchStatusResult: LiveData<Unit> = switchStatusResultSource

    fun searchContainers(searchText: String) = containerRepository.searchContainers(searchText)

    // Activates the container for the user, reloads the user, joins the container and stores it globally.
    fun switchContainer(container: ContainerModel) = viewModelScope.launch {
        // Order matters: the container is activated before the user is reloaded, so the reloaded
        // user reflects it.
        userRepository.updateActiveContainer(container)
        userRepository.refreshUserFromServer()
        // Joined with the reloaded user, so the event's phase is asked for the user's thing there.
        containerRepository.joinContainer()
        globalRepository.storeUser(container)
        // Signals completion only after all four steps finish; viewModelScope runs on the main
        // thread, so value is set directly.
        switchStatusSource.value = Unit
    }
}
