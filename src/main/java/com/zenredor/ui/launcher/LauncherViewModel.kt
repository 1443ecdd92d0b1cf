/*
 * Runs app launch: the auth provider is executed, and on success or error tracking starts and all
 * translations load. Then, if the provider name is null, the session is cleared and the login mode
 * is published; otherwise login runs. Results reach the screen only through the four LiveData
 * fields. The screen observes these to decide whether to show login, an error or the next step.
 */
package com.zenredor.ui.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppPreferences
import auth.AuthProvider
import app.data.DataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.results.AuthResult
import app.results.ContainerResult
import app.analytics.CalendarSyncRepository
import app.launcher.TranslationLoader
import app.login2.UserRepository
import com.zenredor.ui.launcher.LoginModeResolver.LoginMode

class LauncherViewModel(
  private val loginUseCase: AuthProvider,
  private val userRepository: UserRepository,
  private val globalRepository: DataProvider,
  private val translationsLoader: TranslationLoader,
  private val loginInfoProvider: LoginModeResolver,
  private val cdpTrackingAppInfoUseCase: CalendarSyncRepository,
  private val sharedPref: AppPreferences
) : ViewModel() {

  private val _errorMessage = MutableLiveData<String?>()
  val errorMessage: LiveData<String?>
    get() = _errorMessage

  private val _loginMode = MutableLiveData<LoginMode>()
  val loginInfo: LiveData<LoginMode>
    get() = _loginMode

  private val _success = MutableLiveData<Unit>()
  val success: LiveData<Unit>
    get() = _success

  private val _globalColor = MutableLiveData<Int>()
  val globalColor: LiveData<Int>
    get() = _globalColor

  /**
   * Any result other than SUCCESS or ERROR ends the coroutine, so no LiveData is set by this flow.
   */
  fun startLoginFlow(): Job = viewModelScope.launch {
    // execute gets onGlobalColorLoaded as a callback, which is how globalColor gets its value.
    when (loginUseCase.execute(::onGlobalColorLoaded)) {

      AuthResult.SUCCESS, AuthResult.ERROR -> {
        // This launches its own coroutine, so tracking runs alongside translation loading rather
        // than before it.
        startCdpTracking()
        translationsLoader.loadAllTranslations()
      }

      else -> return@launch
    }

    val credential = loginUseCase.getProviderName()

    if (credential == null) {
      loadTranslations()
      publishLoginInfo()
    } else {
      login()
    }
  }

  /**
   * First open is tracked once, because the flag is marked right after trackFirstOpen.
   */
  private fun startCdpTracking(): Job = viewModelScope.launch {
    cdpTrackingAppInfoUseCase.loadAppInfo()

    if (sharedPref.isAppFirstOpen()) {
      cdpTrackingAppInfoUseCase.trackFirstOpen()
      sharedPref.markAppOpened()
    }
  }

  /**
   * Clears the access token and notifications at once but refreshes the user in a separate
   * coroutine. Callers therefore publish the login mode before that refresh ends.
   */
  private fun loadTranslations() {
    globalRepository.clearAccessToken()
    globalRepository.clearNotifications()
    viewModelScope.launch {
      userRepository.refreshUserFromServer()
    }
  }

  private suspend fun login() {
    when (loginUseCase.authenticate()) {
      ContainerResult.SUCCESS -> {
        _success.value = Unit
      }
      ContainerResult.TOKEN_EXPIRED -> {
        loadTranslations()
        publishLoginInfo()
      }
      ContainerResult.PERMISSIONS_ERROR -> {
        _errorMessage.value = "Unable to get permissions, Please try later."
      }
      ContainerResult.USER_ERROR -> {
        _errorMessage.value = "Unable to get user data, Please try later."
      }
      ContainerResult.NO_CURRENT_CONTAINER -> {
        _errorMessage.value = "Unable to get container, Please try later."
      }
      ContainerResult.ALL_CONTAINERS_ERROR -> {
        _errorMessage.value = "Unable to get feed, Please try later."
      }
      // A network error is reported as success, like SUCCESS, so launch goes on without showing a
      // message.
      ContainerResult.NETWORK_ERROR -> {
        _success.value = Unit
      }
      else -> {}
    }
  }

  private fun onGlobalColorLoaded(res: Int) {
    _globalColor.value = res
  }

  private fun publishLoginInfo() {
    val mode = loginInfoProvider.resolveLoginMode()
    _loginMode.value = mode
  }
}
