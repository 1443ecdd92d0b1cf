/*
 * Fetches the current user's profile-editing permission and a per-container permission map from
 * the REST API, running each call on the injected I/O context. The profile request needs the
 * stored user's container id and id plus the language code. The map request turns each container's
 * named permissions into chat and scan flags. Missing user data or any non-success response yields
 * null.
 */
package permissions

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import app.container.ContainerPermissionEntry
import app.login2.UserRepository
import app.language.LanguageRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPermissionRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val languageRepository: LanguageRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : UserPermissionsRepository {

    override suspend fun fetchProfileEditingPermission() = withContext(ioCoroutineContext) {
        val currentUser = userRepository.getUser() ?: return@withContext null
        // Both ids are required for the request
        if (!listOf(currentUser.containerId, currentUser.id).all { it != null }) {
            return@withContext null
        }

        // The !! assertions hold because the check above returns early when either id is null.
        when (val response = restApi.getProfileEditingPermission(
            currentUser.containerId!!,
            currentUser.id!!,
            languageRepository.getLanguageCode()
        )) {
            is NetworkResponse.Success -> response.data
            else -> null
        }
    }

    override suspend fun fetchPermissions(): Map<Long, ContainerPermissionEntry>? =
        withContext(ioCoroutineContext) {
            when (val response = restApi.getPermissions()) {
                is NetworkResponse.Success -> {
                    // A success whose body, data or containerPermissions is null gives an empty
                    // map rather than null.
                    val permissions = response.data
                        ?.data
                        ?.containerPermissions
                        ?.mapNotNull { (containerId, permissions) ->
                            if (containerId != null && permissions != null) {
                                // The match is a case-insensitive substring test, so a name such
                                // as "CAN_CHAT_GROUP" also sets the chat flag.
                                val canChat = permissions.any { (name) -> name.contains("can_chat", ignoreCase = true) }
                                val canScan = permissions.any { (name) -> name.contains("can_scan", ignoreCase = true) }
                                containerId to ContainerPermissionEntry(canChat, canScan)
                            } else {
                                null
                            }
                        }
                        ?.toMap()
                        .orEmpty()
                    permissions
                }

                is NetworkResponse.Error.Failure -> {
                    response.message
                    // Failures and network errors both give null, so callers cannot tell them
                    // apart.
                    null
                }

                is NetworkResponse.Error.NetworkError -> {
                    response.message
                    null
                }
            }
        }
}
