/*
 * Drives the user profile screen: it edits profile fields, uploads a profile image, and loads
 * IxleBex info and CPF onboarding metadata. loadingLive is set true before a profile update or
 * image upload and false after it returns. CPF data passes through the DataProvider: it is
 * fetched, stored, then read back to publish whether any entry is active.
 */
package com.zenredor.ui.main.profile.user

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.postmodels.PostMe
import bitmap.UriFileHandler
import app.container.ContainerRepository
import app.data.DataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.user.OnboardingRepository
import appconfig.TranslationHolder
import app.login2.UserRepository
import user.UserUseCase

class ProfileViewModel(
    containerRepository: ContainerRepository,
    private val userRepository: UserRepository,
    private val userUseCase: UserUseCase,
    private val onboardingRepository: OnboardingRepository,
    private val repository: DataProvider,
    private val bitmapUseCase: UriFileHandler,
    dictionary: TranslationHolder
) : ViewModel() {

    val labels = dictionary.translations
    var currentUser = userRepository.getPendingLiveData()
        private set
    val containerState = containerRepository.getContainer()
    private val profileEvent: MutableLiveData<Any?> = MutableLiveData()
    var profileEventLive: LiveData<Any?> = profileEvent
        private set
    private var uriState: MutableLiveData<Uri?> = MutableLiveData()
    var uriStateLive: LiveData<Uri?> = uriState
        private set
    private val ixleBexInfo: MutableLiveData<IxleBexInfo> = MutableLiveData()
    val ixleBexInfoLive: LiveData<IxleBexInfo> = ixleBexInfo
    private val hasActiveCpf: MutableLiveData<Boolean> = MutableLiveData()
    val hasActiveCpfLive: LiveData<Boolean> = hasActiveCpf
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLive: LiveData<Boolean> = loading

    /**
     * Passed to uploadImage as its error callback, so a failed upload clears uriStateLive to null.
     */
    private fun onError() {
        uriState.postValue(null)
    }

    // Publishes whether any stored CPF entry is active
    private fun updateCpfState() {
        // Reads the stored metadata, not a fresh fetch, and stops at the first active entry; an
        // empty list posts false.
        for (cpf in repository.getOnboardingMetadata()) {
            if (cpf.isActive) {
                hasActiveCpf.postValue(true)
                return
            }
        }
        hasActiveCpf.postValue(false)
    }

    /**
     * GlobalScope keeps the update running after the ViewModel is cleared, unlike the other
     * coroutines here.
     */
    fun updateProfile(postMe: PostMe) = GlobalScope.launch {
        loading.postValue(true)
        userRepository.updateProfile(postMe)
        loading.postValue(false)
    }

    fun uploadProfileImage(imageUri: Uri) = viewModelScope.launch {
        loading.postValue(true)
        val file = bitmapUseCase.createFile(imageUri)
        // loading is reset after this returns, whether or not onError was called.
        userUseCase.uploadImage(file, ::onError)
        loading.postValue(false)
    }

    fun loadIxleBexInfo() = viewModelScope.launch(Dispatchers.IO) {
        // The error callback is empty, so a null result leaves the last posted info unchanged.
        val info = onboardingRepository.getIxleBex {}
        if (info != null) {
            ixleBexInfo.postValue(info)
        }
    }

    fun loadCpfData() = viewModelScope.launch(Dispatchers.IO) {
        val list = onboardingRepository.getOnboardingMetadata {}
        // Must come before updateCpfState, which reads from the repository instead of this list.
        repository.saveOnboardingMetadata(list)
        updateCpfState()
    }
}
