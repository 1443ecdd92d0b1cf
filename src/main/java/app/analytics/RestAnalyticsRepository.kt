/*
 * Sends analytics events over the REST API. trackEvent switches to ioCoroutineContext, which is
 * Dispatchers.IO unless another is given, so the network call stays off the caller's dispatcher.
 * @JvmOverloads adds a constructor that Java callers can use with only restApi.
 */
package app.analytics

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.CDPAnalyticsEventPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class RestAnalyticsRepository @JvmOverloads constructor(
	private val restApi: RestApi,
	private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : AnalyticsRepository {

	override suspend fun trackEvent(
		basicToken: String,
		payload: CDPAnalyticsEventPayload
	) {
		return withContext(ioCoroutineContext) {
			val response = restApi.trackEvent(basicToken, payload)
			val success = response is NetworkResponse.Success
		}
	}
}
