/*
 * Sends meeting and session ratings to the REST API on the injected I/O context, tagged with the
 * current user's id. Each call returns true only on a success response, and false when no user id
 * is available or the request fails.
 */
package ratings

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import app.login2.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RatingRepositoryImpl @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : RatingRepository {

    override suspend fun sendMeetingRating(code: String, rating: Int, tags: List<Int>?) =
        withContext(ioCoroutineContext) {
            // No request is sent when there is no stored user or it has no id.
            val profileId = userRepository.getUser()?.id
                ?: return@withContext false

            when (restApi.sendMeetingRating(code, profileId, rating, tags)) {
                is NetworkResponse.Success -> return@withContext true
                is NetworkResponse.Error -> return@withContext false
            }
        }

    override suspend fun sendSessionRating(
        sessionId: String,
        rating: Int,
        onError: (String) -> Unit
    ): Boolean = withContext(ioCoroutineContext) {
        val profileId = userRepository.getUser()?.id
            ?: return@withContext false

        return@withContext when (val response = restApi.sendSessionRating(sessionId, profileId, rating)) {
            is NetworkResponse.Success -> true
            is NetworkResponse.Error.NetworkError -> {
                // Only network errors reach onError; other error responses return false without
                // calling it.
                onError(response.message)
                false
            }

            else -> false
        }
    }
}
