/*
 * Keeps the user's chosen IxleBex value in LiveData and saves it through OnboardingRepository,
 * with save success or failure published on saveStateLive. setOptions stores a list of option
 * keys, and the has*Option checks let the screen decide which choices to show. The select methods
 * post a value, and saveSharing later reads it back. Because postValue applies on the main thread
 * later, saveSharing launched right after a select call can still read the previous value.
 */
package com.zenredor.ui.main.profile.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.intros.api.models.IxleBex
import app.container.ContainerRepository
import kotlinx.coroutines.launch
import app.user.OnboardingRepository
import appconfig.TranslationHolder
import app.login2.UserRepository

class ProfileIxleBexViewModel(
    containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val onboardingRepository: OnboardingRepository,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * Replaced as a whole by setOptions and matched by exact, case-sensitive keys; for example
     * setOptions(listOf("public")) makes only hasPublicOption return true.
     */
    private val selectedOptions: MutableList<String> = ArrayList()
    private val sharingSelection: MutableLiveData<IxleBex> = MutableLiveData()
    private val connectionState: MutableLiveData<Boolean> = MutableLiveData()
    private val saveState: MutableLiveData<Boolean> = MutableLiveData()
    val sharingSelectionLive: LiveData<IxleBex> = sharingSelection
    val connectionStateLive: LiveData<Boolean> = connectionState
    val saveStateLive: LiveData<Boolean> = saveState
    val sharingLabels = dictionary.translations
    /**
     * Observers get a new emission only when the container differs by equals from the previous
     * one.
     */
    val containerState = containerRepository.getContainer().distinctUntilChanged()
    val sharingInfo = userRepository.getPendingLiveData()

    fun setOptions(options: List<String>) {
        selectedOptions.clear()
        selectedOptions.addAll(options)
    }

    /**
     * Posts whatever updatePhoneNumber returns; overlapping calls post results in the order they
     * finish.
     */
    fun checkConnection(connectionKey: String) = viewModelScope.launch {
        connectionState.postValue(userRepository.updatePhoneNumber(connectionKey))
    }

    /**
     * A null argument is ignored, keeping the current selection, and the call returns null.
     */
    fun selectSharing(sharing: IxleBex?) = sharing?.let { sharingSelection.postValue(it) }

    fun selectConnectionsOnly() {
        sharingSelection.postValue(IxleBex.CONNECTIONS_ONLY)
    }

    fun selectPrivate() {
        sharingSelection.postValue(IxleBex.PRIVATE)
    }

    fun selectPublic() {
        sharingSelection.postValue(IxleBex.PUBLIC)
    }

    fun hasConnectionOption(): Boolean {
        return selectedOptions.contains("connection")
    }

    fun hasPrivateOption(): Boolean {
        return selectedOptions.contains("private")
    }

    fun hasPublicOption(): Boolean {
        return selectedOptions.contains("public")
    }

    fun saveSharing() = viewModelScope.launch {
        // value holds only what has already been applied, not a postValue still pending.
        val sharing = sharingSelection.value
        if (sharing == null) {
            saveState.postValue(false)
            return@launch
        }

        // If the failure callback runs and the call then returns null, false is posted twice.
        val updated = onboardingRepository.setIxleBex(sharing) {
            saveState.postValue(false)
        }
        saveState.postValue(updated != null)
    }

    companion object
}
