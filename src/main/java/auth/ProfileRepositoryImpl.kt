/*
 * Implements AuthProvider by refreshing the signed-in session and loading the application config.
 * authenticate runs refreshSession on the IO dispatcher, which fetches the user, then the
 * containers, then registers the user id with OneSignal. If any step fails other than with a
 * network error, authenticate wipes local account state. execute fetches the app config, stores
 * its general settings, applies its color and persists the whole config.
 */
package auth

import app.results.ContainerResult
import app.results.AuthResult
import android.graphics.Color
import app.data.DataProvider
import at.intros.api.models.ConfigCallResultApplication
import account.AccountStorage
import app.container.ContainerRepository
import com.zenredor.App
import com.zenredor.external.click2connect.Click2ConnectManager
import com.onesignal.OneSignal
import com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import appconfig.AppConfig
import app.config.ApplicationRepository
import app.login2.UserRepository

class ProfileRepositoryImpl(
        private val applicationRepository: ApplicationRepository,
        private val userRepository: UserRepository,
        private val containerRepository: ContainerRepository,
        private val repository: DataProvider,
        private val properties: AppConfig
) : AuthProvider {

    companion object {}

    /**
     * Only SUCCESS and NETWORK_ERROR leave stored data alone, so a failed connection keeps the
     * session. Any other status clears the user, token, notifications, account storage and the
     * Click2Connect link before that status is returned.
     */
    override suspend fun authenticate(): ContainerResult {
        val status = refreshSession()
        if (status == ContainerResult.SUCCESS || status == ContainerResult.NETWORK_ERROR) {
            return status
        } else {
            userRepository.clearUserData()
            repository.clearAccessToken()
            repository.clearNotifications()
            AccountStorage.clear()
            Click2ConnectManager.disconnect()
        }
        return status
    }

    /**
     * Returns the access token kept in encrypted preferences, or null when none is stored.
     */
    override fun getProviderName(): String? {
        return App.instance.encryptedPrefs.getString("ACCESS_TOKEN", null)
    }

    override fun getScope(): String {
        return properties.banner
    }

    /**
     * Settings are saved before the null check, but saveApplicationSettings does nothing for null.
     * runCatching swallows both a malformed color string and any exception thrown by applyColor,
     * so a bad color never fails the call. For example, a color of #FF0000 is parsed to an int and
     * handed to applyColor.
     */
    override suspend fun execute(applyColor: (Int) -> Unit): AuthResult {
        val config: ConfigCallResultApplication? = applicationRepository.fetchAppConfig()
        val generalSettings = config?.generalSettings

        saveApplicationSettings(generalSettings)
        config?.styleSettings?.get("color")?.let { hex ->
            runCatching { applyColor(Color.parseColor(hex)) }
        }

        // SUCCESS needs both a fetched config and a successful save; otherwise the result is
        // ERROR.
        return if (config != null && repository.saveConfig(config)) {
            AuthResult.SUCCESS
        } else {
            AuthResult.ERROR
        }
    }

    /**
     * The result of refreshUserFromServer is ignored, and fetchUser decides whether to go on. If
     * fetchUser returns NETWORK_ERROR, that value is returned at once and no containers are
     * loaded. The OneSignal id is synced only after both steps succeed.
     */
    private suspend fun refreshSession(): ContainerResult = withContext(Dispatchers.IO) {
        userRepository.refreshUserFromServer()
        val userStatus = userRepository.fetchUser()

        if (userStatus != ContainerResult.SUCCESS) return@withContext userStatus
        val containerStatus = containerRepository.loadContainers()
        if (containerStatus != ContainerResult.SUCCESS) return@withContext containerStatus
        syncExternalUserId()
        containerStatus
    }

    /**
     * onSuccess starts a GlobalScope coroutine that is not tied to any lifecycle. The trailing let
     * turns the returned Job into Unit to match the handler's signature. Failures are ignored.
     */
    internal inner class ExternalUserCallback : OneSignal.OSExternalUserIdUpdateCompletionHandler {
        override fun onSuccess(result: JSONObject) = GlobalScope.launch(Dispatchers.IO) {
            userRepository.postOneSignalExternalUserId()
        }.let { }

        override fun onFailure(error: OneSignal.ExternalIdError) = Unit
    }

    /**
     * Builds an entity with id 0 from the general settings map, and any missing key becomes null
     * in the entity.
     */
    private suspend fun saveApplicationSettings(settings: Map<String, String>?) {
        settings?.let {
            applicationRepository.saveConfig(
                    ApplicationConfigEntity(
                            0L,
                            applicationId = it["application_id"],
                            applicationName = it["application_name"],
                            token =  it["token"],
                            gripCdpToken =  it["grip_cdp_token"]
                    )
            )
        }
    }

    private suspend fun syncExternalUserId() {
        val user = userRepository.getUser()
        OneSignal.setExternalUserId(user?.id.toString(), ExternalUserCallback())
    }
}
