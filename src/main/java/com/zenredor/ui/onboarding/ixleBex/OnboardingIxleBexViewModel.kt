/*
 * Drives the contact-sharing onboarding step: it loads the user's current sharing setting, keeps
 * the selection the screen edits, and sends that selection to OnboardingRepository. Repository
 * failures surface as a Unit event on errorEvent, and results arrive on sharingResults and
 * disabledFlag. Every launch runs in viewModelScope, so it ends when the ViewModel is cleared.
 */
package com.zenredor.ui.onboarding.ixleBex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.container.ContainerRepository
import app.login2.UserRepository
import app.user.OnboardingRepository
import appconfig.AppConfig
import appconfig.TranslationHolder
import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexInfo
import kotlinx.coroutines.launch

class OnboardingIxleBexViewModel(
    containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val onboardingRepository: OnboardingRepository,
    dictionary: TranslationHolder,
    private val properties: AppConfig,
) : ViewModel() {
    val dictionary = dictionary.getTranslations()

    private fun onError() {
        mutableErrorEvent.value = Unit
    }
    /**
     * Three cases: DISABLED calls loadDisabledFlag and leaves the selection alone, any other value
     * becomes the selection, and null keeps the current selection, which is PRIVATE at start.
     */
    private fun applySharingInfo(info: IxleBexInfo?) {
        if (info?.ixleBex == IxleBex.DISABLED) {
            loadDisabledFlag()
        } else if (info != null) {
            selectedSharing.value = info.ixleBex
        }
    }

    private val mutableErrorEvent: MutableLiveData<Unit> = MutableLiveData()
    val errorEvent: LiveData<Unit> get() = mutableErrorEvent

    val container = containerRepository.getContainer()
    val currentUserInfo = userRepository.getPendingLiveData()

    /**
     * Starts as PRIVATE, so loadSharingOptions has a value to send even before loadSharingInfo
     * returns.
     */
    val selectedSharing: MutableLiveData<IxleBex> = MutableLiveData(IxleBex.PRIVATE)

    private val mutableSharingResults: MutableLiveData<IxleBex> = MutableLiveData()
    val sharingResults: LiveData<IxleBex> get() = mutableSharingResults

    private val mutableDisabledFlag: MutableLiveData<Boolean> = MutableLiveData()
    val disabledFlag: LiveData<Boolean> get() = mutableDisabledFlag

    fun updatePhoneNumber(phoneNumber: String) = viewModelScope.launch {
        userRepository.updatePhoneNumber(phoneNumber)
    }

    fun loadDisabledFlag() = viewModelScope.launch {
        // The Boolean that putOnboardingSeen returns is published as the disabled flag.
        val isDisabled = onboardingRepository.putOnboardingSeen()
        mutableDisabledFlag.value = isDisabled
    }

    fun loadSharingInfo() = viewModelScope.launch {
        val sharingInfo = onboardingRepository.getIxleBex(::onError)
        applySharingInfo(sharingInfo)
    }

    fun loadSharingOptions() = viewModelScope.launch {
        // Sends the current selection. A null response from setIxleBex publishes nothing, and
        // errors go through onError.
        selectedSharing.value?.let {
            onboardingRepository.setIxleBex(it, ::onError)?.let { response ->
                mutableSharingResults.value = response
            }
        }
    }

    fun selectSharing(selectedValue: IxleBex) {
        this.selectedSharing.value = selectedValue
    }
}
