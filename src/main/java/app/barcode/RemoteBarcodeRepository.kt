/*
 * Sends scans to the REST backend on the IO context, using the stored user's containerId as the
 * token. submitScan posts a session scan and reports the outcome through string callbacks.
 * postScanId posts a barcode and returns it paired with the response list, or null after reporting
 * an error type. If the user or a required value is missing, both methods return without calling
 * the API or any callback.
 */
package app.barcode

import app.results.MessageType
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.SessionScanResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.login2.UserRepository

class RemoteBarcodeRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO,
    ) : ScanApi {

    override suspend fun submitScan(code: String?, sessionId: String?, scanned: Long?,
                                    onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        withContext(ioCoroutineContext) {
            val user = userRepository.getUser()
            // Only submit when the user id and every scan value are present
            if (user != null && listOf(user.containerId, code, sessionId, scanned).all { it != null }) {
                // sessionId must be numeric: toLong throws NumberFormatException otherwise.
                val token = user.containerId.toString()
                when (val response = restApi.postSessionScanId(token, code!!, sessionId!!.toLong(), scanned!!)) {
                    is NetworkResponse.Success -> {
                        // A success with null data or a null thingName passes an empty string to
                        // onSuccess.
                        onSuccess((response.data as SessionScanResponse?)?.thingName ?: "")
                    }
                    is NetworkResponse.Error -> {
                        onError(response.message ?: "")
                    }
                }
            }
        }
    }

    override suspend fun postScanId(key: String, onError: (MessageType) -> Unit, addedOffline: Boolean) : Pair<String, List<String>>? {
        return withContext(ioCoroutineContext) {
            val user = userRepository.getUser()
            if (user != null && listOf(user.containerId, user.id).all { it != null }) {
                val token = user.containerId!!.toString()
                val accountId = user.id!!.toString()
                // addedOffline picks the endpoint. DedupBarcodeQueue always passes false.
                val response  = if (addedOffline) {
                    restApi.postScanIdsScannedOffline(token, accountId, key)
                } else {
                    restApi.postScanIds(token, accountId, key)
                }
                // A Failure maps to ERROR and a NetworkError maps to ERROR_NETWORK. Both yield
                // null, so the caller gets no pair.
                when (response) {
                    is NetworkResponse.Success -> {
                        // Null data becomes an empty list, so key "abc" returns Pair("abc", []).
                        val list = response.data as List<String>? ?: ArrayList()
                        Pair(key, list)
                    }
                    is NetworkResponse.Error.Failure -> {
                        onError(MessageType.ERROR)
                        null
                    }
                    is NetworkResponse.Error.NetworkError -> {
                        onError(MessageType.ERROR_NETWORK)
                        null
                    }
                }
            } else {
                // A missing user or id returns null without invoking onError.
                null
            }
        }
    }
}
