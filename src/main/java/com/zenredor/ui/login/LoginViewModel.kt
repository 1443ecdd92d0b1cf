/*
 * Drives the login screen: each public action starts a coroutine through launchScoped, calls
 * UserRemoteSource, and turns the returned result enum into a value on one of many LiveData fields
 * that the screen observes. Credential flows hand the repository a callback that stores the issued
 * token in encrypted preferences. On success they then call loginWithSsoToken, which authenticates
 * through AuthProvider and sets loginSuccess. Failures go to errorMessage, accountError or
 * passwordError, using translated text where the translations are loaded and fixed English text
 * otherwise. The loading flag is set to LOADING before each action's body and to IDLE after it.
 */
package com.zenredor.ui.login

import app.results.AccountCreateResult
import app.results.BadgeVerifyResult
import app.results.ContainerResult
import app.results.EmailVerifyResult
import app.results.LoginResult
import app.results.MessageType
import app.results.SsoLoginInfoResult
import app.results.SsoResult
import android.app.Activity
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarSyncRepository
import app.container.ContainerRepository
import app.login2.UserRemoteSource
import appconfig.AppConfig
import appconfig.TranslationHolder
import auth.AuthProvider
import com.zenredor.App
import com.zenredor.ui.launcher.LoginModeResolver
import kotlinx.coroutines.launch
import sso.SapSsoLauncher
import java.util.Locale

/**
 * Only properties and loginInfoProvider are read after construction; containerRepository and
 * dictionary are used once, to initialise containerLiveData and translations.
 */
class LoginViewModel(
    private val loginInfoProvider: LoginModeResolver,
    private val loginUseCase: AuthProvider,
    private val cdpTrackingAppInfoUseCase: CalendarSyncRepository,
    private val loginRepository: UserRemoteSource,
    containerRepository: ContainerRepository,
    val properties: AppConfig,
    dictionary: TranslationHolder
) : ViewModel() {



    /**
     * The container stream is fetched once, when the view model is created, and the same LiveData
     * is shared with every observer.
     */
    val containerLiveData = containerRepository.getContainer()

    val containerIdLiveDataPublic: LiveData<Pair<String, String>?> get() = _containerId
    private val _containerId = MutableLiveData<Pair<String, String>?>()
    private val _emailSent = MutableLiveData<Unit?>()
    /**
     * Despite its name, this exposes the badge check from verifyBadge: the result paired with the
     * badge id that was checked, so the screen knows which badge it refers to.
     */
    val getPasswordSuccessLiveData: LiveData<Pair<BadgeVerifyResult, String>?>
        get() = _ssoLoginInfo

    val emailSentState: LiveData<Unit?> get() = _emailSent
    private val _loginSuccess = MutableLiveData<Unit?>()
    private val _loadingState = MutableLiveData<LoadingState>()
    private val _badgeStatus = MutableLiveData<Pair<String, EmailVerifyResult>?>()
    private val _verifiedEmail = MutableLiveData<String?>()
    private val _badgeVerified = MutableLiveData<Unit?>()
    private val _errorMessage = MutableLiveData<String?>()
    /**
     * The first string is the text to show. The only writer in this class pairs it with an empty
     * second string.
     */
    private val _ssoMessage = MutableLiveData<Pair<String?, String?>?>()
    private val _passwordSuccess = MutableLiveData<Unit?>()
    private val _passwordError = MutableLiveData<String?>()
    private val _accountCreated = MutableLiveData<Unit?>()
    private val _accountError = MutableLiveData<String?>()
    private val _ssoLoginInfo = MutableLiveData<Pair<BadgeVerifyResult, String>?>()
    /**
     * Starts as null so observers get nothing until fetchSsoLoginInfo sets it. The Boolean is
     * false for the non-SAML URL case, and the map is then empty.
     */
    private val _translationTrigger = MutableLiveData<Triple<Boolean, String, Map<String, String>>?>(null)
    /**
     * Seeded from loginUseCase.scope at construction; no method in this class writes it again.
     */
    private val _containerState = MutableLiveData<String>(loginUseCase.scope)

    val containerState: LiveData<String> get() = _containerState


    val badgeLiveData: LiveData<Boolean> get() = _ssoState
    /**
     * Set to false while the anonymous badge login runs and back to true when it finishes,
     * whatever the result; badgeLiveData exposes it.
     */
    private val _ssoState = MutableLiveData<Boolean>()
    val translations = dictionary.translations
    /**
     * Shared final step of every successful login. On SUCCESS it raises loginSuccess before
     * loading app info, so observers can react before that load finishes.
     */
    private suspend fun loginWithSsoToken() {
        val loginResult = loginUseCase.authenticate()
        when(loginResult){
            ContainerResult.SUCCESS -> {
                _loginSuccess.value = Unit
                cdpTrackingAppInfoUseCase.loadAppInfo()
            }
            ContainerResult.TOKEN_EXPIRED -> {
                _errorMessage.value = "Unable to get user token, Please try later."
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
            ContainerResult.NETWORK_ERROR -> {
                _errorMessage.value = "Network error. Please try later."
            }
            else -> Unit
        }


    }

    val loginSuccess: LiveData<Unit?> get() = _loginSuccess
    val badgeStatus: LiveData<Pair<String, EmailVerifyResult>?> get() = _badgeStatus
    val translationTrigger: LiveData<Triple<Boolean, String, Map<String, String>>?> get() = _translationTrigger
    val verifiedEmail: LiveData<String?> get() = _verifiedEmail
    val badgeVerified: LiveData<Unit?> get() = _badgeVerified
    val errorMessage: LiveData<String?> get() = _errorMessage
    val ssoMessage: LiveData<Pair<String?, String?>?> get() = _ssoMessage
    val passwordSuccess: LiveData<Unit?> get() = _passwordSuccess
    val passwordErrorLiveData: LiveData<String?> get() = _passwordError
    val accountCreatedLiveDataPublic: LiveData<Unit?> get() = _accountCreated
    val accountError: LiveData<String?> get() = _accountError

    /**
     * The loading flag brackets the whole block. A block that calls loginWithSsoToken also keeps
     * LOADING/IDLE around that inner step, apart from the early IDLE some success branches set
     * themselves.
     */
    private fun launchScoped(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loadingState.value = LoadingState.LOADING
            block()
            _loadingState.value = LoadingState.IDLE
        }
    }

    private suspend fun loginWithPassword(email: String, password: String) {
        // The repository calls the lambda with the access token, which is saved before the result
        // is matched here.
        when (loginRepository.login(email, password) { saveAccessToken(it) }) {
            LoginResult.SUCCESS -> {
                _emailSent.value = Unit
                // IDLE is set before loginWithSsoToken runs, so the screen shows idle during
                // authentication; launchScoped sets IDLE again when the block ends.
                _loadingState.value = LoadingState.IDLE
                loginWithSsoToken()
            }
            LoginResult.LOGIN_PASSWORD_INVALID -> {
                // If translations have not loaded yet, this sets errorMessage to null rather than
                // to any text.
                _errorMessage.value = translations.value?.loginPasswordInvalid
            }
            LoginResult.USER_NOT_FOUND -> {
                _errorMessage.value = translations.value?.newLoginUserNotFound
            }
            LoginResult.UNKNOWN -> {
                _errorMessage.value = "Unknown error occurred."
            }
        }
    }

    /**
     * Invoked from the SapSsoLauncher callback in loginWithSapSso with the credentials collected
     * there. It is not marked suspend, so it starts its own coroutine.
     */
    private fun loginSapSsoProprietary(username: String, password: String) {
        launchScoped {
            when (loginRepository.loginWithUsername(
                username,
                password,
                properties.ssoProtocol,
                properties.ssoIdpName
            ) {
                saveAccessToken(
                    it
                )
            }) {
                SsoResult.SUCCESS -> loginWithSsoToken()
                SsoResult.NOT_VALID -> {
                    val isSapPassthru = "".isNotBlank()
                    if (isSapPassthru) {
                        _ssoMessage.value = Pair(translations.value?.sapPassthruLoadingText, "")
                    } else {
                        _errorMessage.value = translations.value?.gripIdNotValidMessage
                    }
                }
                SsoResult.ERROR -> _errorMessage.value = "SAP SSO error"
                SsoResult.NETWORK_ERROR -> _errorMessage.value = "SAP SSO network error."
            }
        }
    }

    /**
     * Unlike the other flows, the outcome comes back through the two callbacks instead of a
     * returned result, and no token is saved here.
     */
    fun loginWithPasswordOnly(password: String) {
        launchScoped {
            loginRepository.checkPassword(
                password,
                { onPasswordSuccess() },
                { msg -> onPasswordError(msg) }
            )
        }
    }

    private fun onPasswordError(message: String) {
        // postValue hands the update to the main thread, so these callbacks work from whichever
        // thread the repository uses.
        _passwordError.postValue(message)
    }

    private fun onPasswordSuccess() {
        _passwordSuccess.postValue(Unit)
    }

    /**
     * Every successful flow writes under the same key, so the latest token replaces any earlier
     * one. The core-ktx edit block applies asynchronously by default.
     */
    private fun saveAccessToken(token: String) {
        App.instance.encryptedPrefs.edit {
            putString("ACCESS_TOKEN", token)
        }
    }
    fun loginWithEmail(email: String, password: String) {
        launchScoped { loginWithPassword(email, password) }
    }

    /**
     * On SUCCESS both accountCreated and the normal password login run, with the same credentials,
     * so observers of accountCreated should expect a login result afterwards.
     */
    fun createAccount(email: String, password: String, badgeId: String) {
        launchScoped {
            when (loginRepository.createAccount(email, password, badgeId)) {
                AccountCreateResult.SUCCESS -> {
                    _accountCreated.value = Unit
                    loginWithPassword(email, password)
                }
                AccountCreateResult.WRONG_COMBO -> {
                    // This branch reads its text from App.instance.data rather than from the
                    // translations LiveData used elsewhere.
                    _accountError.value = App.instance.data.translation.loginEmailBadgeComboError
                }
                AccountCreateResult.ERROR -> {
                    _accountError.value = "Create account error."
                }
                AccountCreateResult.ERROR_NETWORK -> {
                    _accountError.value = "Create account network error."
                }
            }
        }
    }

    /**
     * A non-success result is ignored, so only the _ssoState flip back to true shows that the
     * attempt ended.
     */
    fun loginWithBadgeAccount() {
        launchScoped {
            _ssoState.value = false
            when (loginRepository.loginAnonymous {
                saveAccessToken(it)
            }) {
                LoginResult.SUCCESS -> {
                    _emailSent.value = Unit
                    _loadingState.value = LoadingState.IDLE
                    loginWithSsoToken()
                }
                else -> {}
            }
            _ssoState.value = true
        }
    }
    /**
     * Resolved again on every read, so a change in the resolver shows up on the next access.
     */
    val translationState: LoginModeResolver.LoginMode get() = loginInfoProvider.resolveLoginMode()

    /**
     * The device language is narrowed to the supported list before launch. For example, "de" stays
     * "de" and "fr" becomes "en".
     */
    fun loginWithSapSso(activity: Activity) {
        val detectedCode = Locale.getDefault().language
        val normalizedCode = detectedCode.takeIf { it in supportedLanguages } ?: "en"

        SapSsoLauncher.instance.startLogin(
            activity,
            normalizedCode
        ) { username, password ->
            loginSapSsoProprietary(username, password)
        }
    }

    /**
     * Unlike the email and SAML flows, this one also sends the configured default container id
     * with the authorization code.
     */
    fun loginWithSso(authorizationToken: String) {
        launchScoped {
            when (loginRepository.loginWithAuthCode(
                authorizationToken,
                properties.defaultContainerId,
                properties.ssoProtocol,
                properties.ssoIdpName
            ) {
                saveAccessToken(
                    it
                )
            }) {
                SsoResult.SUCCESS -> loginWithSsoToken()
                SsoResult.NOT_VALID -> _errorMessage.value = translations.value?.gripIdNotValidMessage
                SsoResult.ERROR -> _errorMessage.value = "SSO Proprietary error"
                SsoResult.NETWORK_ERROR -> _errorMessage.value = "SSO Proprietary network error."
            }
        }
    }

    fun loginWithSsoEmailPassword(username: String, password: String) {
        launchScoped {
            when (loginRepository.loginWithEmail(
                username,
                password,
                properties.ssoProtocol,
                properties.ssoIdpName
            ) {
                saveAccessToken(
                    it
                )
            }) {
                SsoResult.SUCCESS -> loginWithSsoToken()
                SsoResult.NOT_VALID -> _errorMessage.value = translations.value?.gripIdNotValidMessage
                SsoResult.ERROR -> _errorMessage.value = "SSO email/pass error"
                SsoResult.NETWORK_ERROR -> _errorMessage.value = "SSO email/pass network error."
            }
        }
    }

    fun loginWithSamlSso(authorizationToken: String) {
        launchScoped {
            when (loginRepository.loginWithSaml(authorizationToken) { saveAccessToken(it) }) {
                SsoResult.SUCCESS -> loginWithSsoToken()
                SsoResult.NOT_VALID -> _errorMessage.value = translations.value?.gripIdNotValidMessage
                SsoResult.ERROR -> _errorMessage.value = "SSO SAML error"
                SsoResult.NETWORK_ERROR -> _errorMessage.value = "SSO SAML network error."
            }
        }
    }

    /**
     * badgeReminder picks between resending the badge email (true) and sending a password reset
     * link (false). Success and any other non-error result set no LiveData; only the loading flag
     * changes.
     */
    fun sendBadgeReminderOrReset(email: String, badgeReminder: Boolean) {
        launchScoped {
            if (!badgeReminder) {
                when (loginRepository.sendPasswordResetLink(email)) {
                    MessageType.ERROR -> _errorMessage.value = "Password reset error."
                    MessageType.ERROR_NETWORK -> {
                        _errorMessage.value = "Password reset network error."
                    }
                    else -> Unit
                }
            } else {
                when (loginRepository.resendBadgeEmail(email)) {
                    MessageType.ERROR -> _errorMessage.value = "Badge reminder error."
                    MessageType.ERROR_NETWORK -> {
                        _errorMessage.value = "Badge reminder network error."
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * A null ssoMetadata counts as disabled.
     */
    val isLoginSettingEnabled: Boolean get() = properties.ssoMetadata?.enabled == true

    /**
     * Reads hasAnonymousType from the config under this name.
     */
    val hasSapSso: Boolean get() = properties.hasAnonymousType()

    val hasProprietarySso: Boolean get() = properties.isGuestLoginAllowed

    val hasSsoIdpIssuer: Boolean get() = !properties.imprintUrl.isNullOrBlank()

    /**
     * Sets LOADING outside any coroutine. Nothing here resets it until a launchScoped action
     * finishes.
     */
    fun setClickState() {
        _loadingState.value = LoadingState.LOADING
    }

    /**
     * A non-SAML login needs only a URL from the resolver. SAML asks the repository, which returns
     * a result paired with the full trigger triple.
     */
    fun fetchSsoLoginInfo() {
        launchScoped {
            if (!loginInfoProvider.isSamlLogin()) {
                val ssoUrl = loginInfoProvider.getSsoUrl()
                if (ssoUrl != null) {
                    _translationTrigger.value = Triple(false, ssoUrl, emptyMap())
                } else {
                    _errorMessage.value = "SSO IDP issuer is missing."
                }
                // This returns from the lambda only, so launchScoped still sets IDLE afterwards.
                return@launchScoped
            }

            val result = loginRepository.getSSOLoginInfo()
            when (result.first) {
                SsoLoginInfoResult.SUCCESS -> _translationTrigger.value = result.second
                SsoLoginInfoResult.SSO_MISSING -> _errorMessage.value = "SSO login is missing."
                // On ERROR and NETWORK_ERROR the message text is the triple's second element, and
                // it is null if the repository supplied no triple.
                SsoLoginInfoResult.ERROR -> _errorMessage.value = result.second?.second
                SsoLoginInfoResult.NETWORK_ERROR -> _errorMessage.value = result.second?.second
            }
        }
    }

    val loadingState: LiveData<LoadingState> get() = _loadingState
    /**
     * Each of the four badge outcomes is passed on with the id, so the screen can branch on it.
     * Only ERROR and ERROR_NETWORK become error text.
     */
    fun verifyBadge(badgeId: String) {
        launchScoped {
            when (loginRepository.verifyBadge(badgeId)) {
                BadgeVerifyResult.VERIFIED -> _ssoLoginInfo.value =
                    Pair(BadgeVerifyResult.VERIFIED, badgeId)
                BadgeVerifyResult.BADGE_NOT_FOUND -> _ssoLoginInfo.value =
                    Pair(BadgeVerifyResult.BADGE_NOT_FOUND, badgeId)
                BadgeVerifyResult.BADGE_CLAIMED -> _ssoLoginInfo.value =
                    Pair(BadgeVerifyResult.BADGE_CLAIMED, badgeId)
                BadgeVerifyResult.BADGE_CLAIMED_NO_PASSWORD_CREATED -> _ssoLoginInfo.value =
                    Pair(BadgeVerifyResult.BADGE_CLAIMED_NO_PASSWORD_CREATED, badgeId)
                BadgeVerifyResult.ERROR -> _errorMessage.value = "Badge verification error"
                BadgeVerifyResult.ERROR_NETWORK -> _errorMessage.value = "Badge verification network error."
            }
        }
    }

    fun verifyEmail(email: String) {
        launchScoped {
            // The result pairs a string with the verification outcome. On SUCCESS the email and
            // that string go to containerIdLiveDataPublic; any other outcome forwards the whole
            // pair to badgeStatus.
            val result = loginRepository.verifyEmail(email)
            when (result.second) {
                EmailVerifyResult.SUCCESS -> _containerId.value = Pair(email, result.first)
                else -> _badgeStatus.value = result
            }
        }
    }

    fun fetchContainerAndLogin(email: String) {
        launchScoped {
            // A default container id that is not a number is sent as 0. For example, "42" becomes
            // 42L and "" becomes 0L.
            val containerIdValue = properties.defaultContainerId.toLongOrNull() ?: 0L
            val result = loginRepository.verifyGuest(
                email,
                containerIdValue,
                properties.guestRegistrationId,
                "",
                properties.locationAgreementId,
                { saveAccessToken(it) },
                { _badgeVerified.postValue(Unit) }
            )
            // result.first is a nullable Boolean: true continues into the token login, false shows
            // the returned email in verifiedEmail, and null changes nothing.
            when (result.first) {
                true -> {
                    _emailSent.value = Unit
                    _loadingState.value = LoadingState.IDLE
                    loginWithSsoToken()
                }
                false -> _verifiedEmail.value = result.second

                null -> {}
            }
        }
    }

    /**
     * Published through loadingState; launchScoped and setClickState are the main writers, and a
     * few success branches set IDLE early.
     */
    enum class LoadingState {
        IDLE, LOADING
    }

    companion object {
        /**
         * Device languages outside this list fall back to "en" in loginWithSapSso.
         */
        private val supportedLanguages = listOf("en", "de")
    }

}
