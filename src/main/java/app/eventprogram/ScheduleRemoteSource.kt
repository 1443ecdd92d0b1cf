/*
 * Implements EventProgramRepository over RestApi, looking up the current user in UserRepository
 * before each request and running only the network call on ioCoroutineContext, which defaults to
 * Dispatchers.IO. getEventProgram maps a response to the item list or null. removeFromSchedule and
 * addToSchedule return true on success. On an error response they first report it through the
 * caller's callbacks and then return false.
 */
package app.eventprogram

import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.EventProgramItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleRemoteSource @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : EventProgramRepository {

    override suspend fun getEventProgram(programId: String): List<EventProgramItem>? {
        return withContext(ioCoroutineContext) {
            // The program request uses the user's containerId, unlike the schedule calls, which
            // use id. A missing user or containerId returns null without sending any request.
            val userId = userRepository.getUser()?.containerId
            if (userId == null) {
                return@withContext null
            }
            val response = restApi.getEventProgram(
                userId, programId
            )
            // HTTP failures and network errors both become null, so callers cannot tell them apart
            // from having no user.
            when (response) {
                is NetworkResponse.Success -> response.data
                is NetworkResponse.Error -> null
            }
        }
    }

    override suspend fun removeFromSchedule(
        entryId: String,
        index: Int,
        onPaymentRequired: (String) -> Unit,
        onError: (Int) -> Unit
    ): Boolean {
        run {
            // With no user, the method returns false before any request, and no callback runs.
            val userId = userRepository.getUser()?.id
            if (userId == null) {
                return false
            }
            // Only the request runs on ioCoroutineContext; the callbacks run on the caller's
            // context.
            val response = withContext(ioCoroutineContext) { restApi.removeFromSchedule(
                entryId,
                userId.toString()
            ) }
            return when (response) {
                is NetworkResponse.Success -> true
                is NetworkResponse.Error -> {
                    when (response) {
                        is NetworkResponse.Error.Failure -> {
                            // A 402 Failure passes the server message to onPaymentRequired, or an
                            // empty string if there is none. Every other error, including
                            // non-Failure ones, reports the index through onError.
                            if (response.statusCode == 402) {
                                onPaymentRequired(response.message ?: "")
                            } else {
                                onError(index)
                            }
                        }

                        else -> onError(index)
                    }
                    false
                }
            }
        }
    }

    override suspend fun addToSchedule(
        entryId: String,
        index: Int,
        onConflict: (Int) -> Unit,
        onForbidden: () -> Unit,
        onError: (String) -> Unit,
        onPaymentRequired: (Int) -> Unit
    ): Boolean {
        run {
            val userId = userRepository.getUser()?.id
            if (userId == null) {
                return false
            }
            val response = withContext(ioCoroutineContext) { restApi.addToSchedule(
                entryId,
                userId.toString(),
                true
            ) }
            return when (response) {
                is NetworkResponse.Success -> true
                is NetworkResponse.Error -> {
                    when (response) {
                        is NetworkResponse.Error.Failure -> {
                            // Only Failure responses carry a status code. 409 and 402 report the
                            // index, 403 takes no argument, and any other code passes the error
                            // text, or an empty string, to onError.
                            when (response.statusCode) {
                                409 -> onConflict(index)
                                403 -> onForbidden()
                                402 -> onPaymentRequired(index)
                                else -> onError(response.error ?: "")
                            }
                        }

                        is NetworkResponse.Error.NetworkError -> onError(response.message ?: "")
                    }
                    false
                }
            }
        }
    }
}
