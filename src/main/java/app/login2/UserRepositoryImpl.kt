/*
 * Implements the user repository by pairing RestApi calls with the GripDatabase user DAO, and runs
 * each suspend operation on ioCoroutineContext. When the server returns a user DTO, it is mapped
 * with UserMapper.toCurrentUser and stored through insertUser, which first looks up a scan id and
 * then updates the stored user. Several requests need the stored user's containerId or id, so
 * without a local user they return early and send nothing. Depending on the method, results come
 * back as Booleans, ContainerResult values, nullable values or callbacks.
 */
package app.login2

import androidx.lifecycle.LiveData
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.User
import at.intros.api.models.postmodels.PostMe
import app.mapping.UserMapper
import com.zenredor.database.entity.container.ContainerModel
import app.results.ContainerResult
import app.results.withFailure
import app.thing.CurrentUser
import com.zenredor.database.GripDatabase
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserRepositoryImpl @JvmOverloads constructor(
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : UserRepository {

    override suspend fun logout() = restApi.logout()

    override suspend fun getUser() =
        withContext(ioCoroutineContext) { db.userDao().getUser() }


    override fun getUserLiveData() = db.userDao().observeAll()

    /**
     * The result of fetchAll is discarded, so nothing reaches the caller.
     */
    override suspend fun syncUser() {
        withContext(ioCoroutineContext) {
            db.userDao().fetchAll()
        }
    }

    /**
     * Observes the DAO's observeCurrentUser stream, whereas getUserLiveData observes observeAll.
     */
    override fun getPendingLiveData() = db.userDao().observeCurrentUser()

    override suspend fun getLatestSession(): CurrentUser? {
        return withContext(ioCoroutineContext) {
            db.userDao().loadCurrentUser()
        }
    }

    /**
     * Local rows are deleted only after the server deletion succeeds. On an error the local data
     * is kept, onError gets the message only when it is non-null, and false is returned.
     */
    override suspend fun deleteAccount(onError: (String) -> Unit) = withContext(ioCoroutineContext) {
       val response = restApi.deleteUser()
        when (response) {
            is NetworkResponse.Error -> {
                response.message?.let { onError(it) }
                false
            }
            is NetworkResponse.Success -> {
                db.userDao().deleteAll()
                true
            }
        }
    }

    /**
     * clearCache runs before clearAllTables. Room's clearAllTables must not run on the main
     * thread, and the default IO context keeps it off that thread.
     */
    override suspend fun clearUserData() {
        withContext(ioCoroutineContext) {
            db.userDao().clearCache()
            db.clearAllTables()
        }
    }

    override suspend fun updatePhoneNumber(newPhone: String): Boolean = withContext(ioCoroutineContext) {
        val user = getUser() ?: return@withContext false
        val id = user.containerId ?: return@withContext false
        val currentPhone = user.phoneNumber
        // No request is sent when no user or id exists, or when the number is unchanged; all of
        // these return false.
        if (newPhone == currentPhone) return@withContext false
        val response = restApi.updatePhoneNumber(id, newPhone)
        when (response) {
            is NetworkResponse.Error -> false
            is NetworkResponse.Success -> {
                // A success with a null body still returns true but stores nothing.
                response.data?.let { insertUser(UserMapper.toCurrentUser(it)) }
                true
            }
        }

    }

    override suspend fun fetchUser(): ContainerResult = withContext(ioCoroutineContext) {
        val user = getUser()
        val id = user?.containerId ?: return@withContext ContainerResult.USER_ERROR
        val response = restApi.getUser(id)
        // A Failure keeps its details through withFailure, while a NetworkError maps to plain
        // NETWORK_ERROR. For example, a success with a null body gives USER_ERROR and leaves the
        // stored user unchanged.
        when (response) {
            is NetworkResponse.Error.Failure ->
                return@withContext ContainerResult.USER_ERROR.withFailure(response)

            is NetworkResponse.Error.NetworkError ->
                return@withContext ContainerResult.NETWORK_ERROR

            is NetworkResponse.Success -> {
                val dto: User = response.data ?: return@withContext ContainerResult.USER_ERROR
                insertUser(UserMapper.toCurrentUser(dto))
                ContainerResult.SUCCESS
            }
        }

    }

    /**
     * Returns null when no request is sent. Otherwise the when yields Unit for both success and
     * error, so the caller cannot tell a failed patch from a successful one.
     */
    override suspend fun updateProfile(me: PostMe) = withContext(ioCoroutineContext) {
         val user = getUser() ?: return@withContext null
         val id = user.containerId ?: return@withContext null
       val response = restApi.patchMe(id, me)
        when (response) {
            is NetworkResponse.Error -> {}
            is NetworkResponse.Success -> {
                 (response.data)?.let { dto->
                     insertUser(UserMapper.toCurrentUser(dto))
                 }
            }
        }
    }

    override suspend fun syncCalendar(): String? = withContext(ioCoroutineContext) {
        val localUser  = getLatestSession() ?: return@withContext null
        // The calendar request uses the session's id, not its containerId.
        val calendarId = localUser.id ?: return@withContext null


       val response = restApi.calendarSync(calendarId)
        when (response) {
            is NetworkResponse.Error -> {}
            is NetworkResponse.Success -> {
                // Only a success with a non-null body yields a URL, while errors and empty bodies
                // fall through to the null below.
                return@withContext response.data?.url
            }
        }
        return@withContext null
    }

    /**
     * Uses the same result mapping as fetchUser, but getUser is called without a container id, so
     * no stored user is needed before the request.
     */
    override suspend fun refreshUserFromServer(): ContainerResult = withContext(ioCoroutineContext) {
       val response = restApi.getUser()

        when (response) {
            is NetworkResponse.Error.Failure ->
               ContainerResult.USER_ERROR.withFailure(response)

            is NetworkResponse.Error.NetworkError ->
               ContainerResult.NETWORK_ERROR

            is NetworkResponse.Success -> {
               val dto: User = response.data ?: return@withContext ContainerResult.USER_ERROR
               insertUser(UserMapper.toCurrentUser(dto))
                ContainerResult.SUCCESS
            }
        }
    }

    /**
     * The interval is passed unchanged to the DAO's setStatus.
     */
    override suspend fun setSyncInterval(interval: Int) {
        withContext(ioCoroutineContext) {
            db.userDao().setStatus(interval)
        }
    }

    override suspend fun uploadPicture(
        mimeType: String,
        file: File,
        onComplete: () -> Unit,
    ) = withContext(ioCoroutineContext) {
        // The request body and the form part named "picture" are built before the user checks, so
        // they are created even when the method returns early.
        val requestBody = file.asRequestBody(mimeType.toMediaType())
        val part = MultipartBody.Part.createFormData("picture", file.name, requestBody)
        val user = getUser() ?: return@withContext null
        val id        = user.containerId ?: return@withContext Unit
        val profileId = user.id ?: return@withContext Unit
        val response =  restApi.userPostImage(id, profileId, part)
        // For a Failure with status 500 or a NetworkError, onComplete runs. For a success with a
        // null body, onComplete also runs. For a success with an image, its url goes to setToken
        // and no callback runs.
        when (response) {
            is NetworkResponse.Error -> {
                when(response) {
                    is NetworkResponse.Error.Failure -> {
                        // a 402 status does not trigger the callback
                        if (response.statusCode != 402) onComplete()
                    }
                    is NetworkResponse.Error.NetworkError -> {
                        onComplete()
                    }
                }
            }
            is NetworkResponse.Success -> {
                val img = response.data
                if (img != null) {
                    db.userDao().setToken(img.url)
                } else {
                    onComplete()
                }
            }
        }
        Unit
    }

    override suspend fun saveScanRecord(
        container: ContainerModel?,
    ) = withContext(ioCoroutineContext) {
        // A null container sends nothing and returns null; otherwise only the local row with
        // container.id is removed through deleteById.
        container ?: return@withContext null
        db.userDao().deleteById(container.id)
    }

    /**
     * Makes the container the user's current one at the back end, which opens (joins) it for the
     * user. Once it is, the stored user of the earlier container is dropped, so the next refresh
     * stores the user of this one. A null container returns null and sends nothing.
     */
    override suspend fun updateActiveContainer(
        container: ContainerModel?,
    ) = withContext(ioCoroutineContext) {
        container ?: return@withContext null
        if (restApi.getContainerJoined(container.id) is NetworkResponse.Success) {
            db.userDao().clearCache()
        }
        Unit
    }

    override suspend fun postOneSignalExternalUserId() {
        withContext(ioCoroutineContext) {
            restApi.postOneSignalExternalUserId()
        }
    }

    /**
     * Uses the stored session's containerId. Any non-success response gives null, and a success
     * may still carry a null body.
     */
    suspend fun fetchQrScanId() = withContext(ioCoroutineContext) {
        val latestUser = getLatestSession() ?: return@withContext null
        val id      = latestUser.containerId ?: return@withContext null
        val response= restApi.getQRCodeScanId(id)
        if (response is NetworkResponse.Success) {
            return@withContext response.data
        } else {
            return@withContext null
        }
    }

    /**
     * The scan id is fetched before the write, using the containerId of the session already stored
     * rather than that of currentUser.
     */
    private suspend fun insertUser(currentUser: CurrentUser) {
        withContext(ioCoroutineContext) {
            //prefetch qrScanId
            val payload = fetchQrScanId()
            // A failed lookup writes null into scanId, replacing any value currentUser already
            // carried.
            currentUser.scanId = payload?.scanId
            db.userDao().updateUser(currentUser)
        }
    }
}
