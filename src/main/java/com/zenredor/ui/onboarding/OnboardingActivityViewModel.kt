/*
 * Gives the onboarding activity the container from ContainerRepository and a way to reload the
 * user from the server inside the ViewModel's coroutine scope.
 */
package com.zenredor.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.container.ContainerRepository
import app.login2.UserRepository
import kotlinx.coroutines.launch

class OnboardingActivityViewModel(
    private val userRepository: UserRepository,
    containerRepository: ContainerRepository
) : ViewModel() {

    val container = containerRepository.getContainer()

    fun refreshUser() = viewModelScope.launch {
        userRepository.refreshUserFromServer()
    }

}
