package app.swipe

import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The things the back end recommends to the user for matching (swiping) in the container the
 * user is in now.
 */
class SwipeRepositoryImpl @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : SwipeRepository {

    /** Null without a user or container, and on a failed request, whose message goes to onError. */
    override suspend fun fetchMatches(onError: (String) -> Unit): List<User>? {
        val response = withContext(ioCoroutineContext) {
            val containerId = userRepository.getUser()?.containerId ?: return@withContext null
            restApi.getMatches2(containerId)
        } ?: return null
        return when (response) {
            is NetworkResponse.Success -> response.data ?: emptyList()
            is NetworkResponse.Error -> {
                onError(response.message)
                null
            }
        }
    }
}
