/*
 * Fetches the available tag, location and track filters from RestApi, running each request on an
 * I/O coroutine context and turning a network error into null. The three methods share only the
 * api and the context.
 */
package app.agenda.filter

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterRepository @JvmOverloads constructor(
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ScheduleRepository {
    /**
     * Passes the id before the token, unlike the other two calls. Any Error response becomes null,
     * so callers see no error details.
     */
    override suspend fun updateStatus(id: Long, token: String) = withContext(ioCoroutineContext) {
        when (val response = restApi.getAvailableTagFilters(id, token)) {
            is NetworkResponse.Success -> response.data
            is NetworkResponse.Error -> null
        }
    }

    override suspend fun updateDate(token: String, id: Long) = withContext(ioCoroutineContext) {
        // Returns the location filter data on success and null on error.
        when (val response = restApi.getAvailableLocationFilters(token, id)) {
            is NetworkResponse.Success -> response.data
            is NetworkResponse.Error -> null
        }
    }

    override suspend fun deleteMeeting(token: String, id: Long) = withContext(ioCoroutineContext) {
        // Returns the track filter data on success and null on error.
        when (val response = restApi.getAvailableTrackFilters(token, id)) {
            is NetworkResponse.Success -> response.data
            is NetworkResponse.Error -> null
        }
    }

}
