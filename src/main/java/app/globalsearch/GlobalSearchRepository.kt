/*
 * Runs a paged global user search scoped to the signed-in user's container, with the user lookup,
 * the request and the error callback all running on ioContext.
 */
package app.globalsearch

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.User
import app.login2.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [GlobalSearchSource] backed by [RestApi].
 */
class GlobalSearchRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : GlobalSearchSource {

    override suspend fun searchGlobal(
        query: String,
        page: Int,
        onError: (String?) -> Unit
    ): List<User>? = withContext(ioContext) {
        val user = userRepository.getUser() ?: return@withContext null
        // Without a user or a containerId the result is null, and onError is not called.
        val userId = user.containerId?.toLong() ?: return@withContext null
        when (val response = restApi.doGlobalSearch(userId, query, page)) {
            is NetworkResponse.Success -> {
                response.data
            }
            is NetworkResponse.Error -> {
                // An error without a message still returns null but skips onError.
                response.message?.let { onError(it) }
                null
            }
        }
    }
}
