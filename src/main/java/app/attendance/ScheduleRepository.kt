package app.attendance

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.EventProgramItem
import at.intros.api.models.GenericModel
import app.login2.UserRepository
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [ScheduleSource] backed by [RestApi].
 */
class ScheduleRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : ScheduleSource {

    override suspend fun getSessionDetails(
        sessionId: String,
        onNetworkError: (String?) -> Unit,
        onFailure: (Boolean?) -> Unit
    ): EventProgramItem? {
        // Details are requested in the device's default locale, passed as a BCP 47 language tag.
        // Only the request runs on ioContext; the callbacks run on the caller's context.
        return when (val response = withContext(ioContext) { restApi.getSessionDetails(sessionId, Locale.getDefault().toLanguageTag()) }) {
            is NetworkResponse.Success -> response.data
            is NetworkResponse.Error.NetworkError -> {
                onNetworkError(response.message)
                null
            }
            is NetworkResponse.Error.Failure -> {
                // 402 : aucun rappel
                if (response.statusCode != 402) {
                    // onFailure receives true for 403, false for any other code, and null when
                    // there is no status code.
                    onFailure(response.statusCode?.let { it == 403 })
                }
                null
            }
        }
    }

    override suspend fun addToSchedule(
        sessionId: String,
        confirmChoice: Boolean,
        onConflict: (String?) -> Unit,
        onForbidden: () -> Unit,
        onError: (String?) -> Unit
    ): Boolean {
        // Without a profile or profile id the call returns false and no callback runs.
        val user = userRepository.getUser() ?: return false
        // The attendee id is sent as the decimal string of the profile (thing) id.
        val attId = user.id?.toLong()?.toString() ?: return false

        // Only the request runs on ioContext; the callbacks run on the caller's context.
        return when (val response = withContext(ioContext) { restApi.addToSchedule(sessionId, attId, confirmChoice) }) {
            is NetworkResponse.Success -> true
            is NetworkResponse.Error.Failure -> {
                when (response.statusCode) {
                    // 409 = conflit
                    409 -> onConflict(response.message)
                    // 403 = interdit
                    403 -> onForbidden()
                    else -> onError(response.message)
                }
                // Each failure path runs exactly one callback before returning false.
                false
            }
            is NetworkResponse.Error.NetworkError -> {
                // Network errors are not split by status and always go to onError.
                onError(response.message)
                false
            }
        }
    }

    override suspend fun removeFromSchedule(
        sessionId: String,
        onError: (String?) -> Unit
    ): Boolean {
        val user = userRepository.getUser() ?: return false
        val attId = user.id?.toLong()?.toString() ?: return false

        return when (val response = withContext(ioContext) { restApi.removeFromSchedule(sessionId, attId) }) {
            is NetworkResponse.Success -> true
            is NetworkResponse.Error -> {
                onError(response.message)
                false
            }
        }
    }

    override suspend fun getSessionSponsor(sessionId: String): GenericModel? =
        (withContext(ioContext) { restApi.getSessionSponsor(sessionId) } as? NetworkResponse.Success)?.data?.firstOrNull()
}
