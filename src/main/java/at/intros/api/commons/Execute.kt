package at.intros.api.commons

import at.intros.api.NetworkResponse
import at.intros.api.RestCallback
import at.intros.api.gson.GsonProvider
import at.intros.api.models.BaseArrayModel
import at.intros.api.models.BaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs a call whose reply is not enveloped (translations, container config, permissions, SAP):
 * a 2xx with a body is Success with that body; any other reply is Failure carrying the status
 * code and the server's message; a call that throws is NetworkError.
 */
suspend fun <T> execute(call: suspend () -> Response<T>): NetworkResponse<T> =
    try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            NetworkResponse.Success(body)
        } else {
            failure(response, null)
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        NetworkResponse.Error.NetworkError(t)
    }

/**
 * Runs a call answered with the {"success", "data", "message", "error"} envelope and unwraps data.
 * A 2xx whose envelope has no data, or says success false, is Failure with that status code and
 * the envelope's message.
 */
suspend fun <T> executeBase(call: suspend () -> Response<BaseModel<T>>): NetworkResponse<T> =
    try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null && body.success != false && body.data != null) {
            NetworkResponse.Success(body.data)
        } else {
            failure(response, body?.let { Envelope(it.message, it.error) })
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        NetworkResponse.Error.NetworkError(t)
    }

/**
 * Callback form of [executeBase]: the call runs in a coroutine of its own and the outcome goes to
 * restCallback on the main thread (onSuccess, onError with the status code and the server's
 * message, or onNetworkError).
 */
fun <T> executeBase(restCallback: RestCallback<T>, call: suspend () -> Response<BaseModel<T>>) {
    CoroutineScope(Dispatchers.Main).launch {
        when (val result = executeBase(call)) {
            is NetworkResponse.Success -> restCallback.onSuccess(result.data)
            is NetworkResponse.Error.Failure -> restCallback.onError(result.statusCode ?: 0, result.error ?: result.message)
            is NetworkResponse.Error.NetworkError -> restCallback.onNetworkError(result.t)
        }
    }
}

/**
 * List form of [executeBase]: the envelope's data is a JSON array.
 */
suspend fun <T> executeBaseArray(call: suspend () -> Response<BaseArrayModel<T>>): NetworkResponse<List<T>> =
    try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null && body.success != false && body.data != null) {
            NetworkResponse.Success(body.data)
        } else {
            failure(response, body?.let { Envelope(it.message, it.error) })
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        NetworkResponse.Error.NetworkError(t)
    }

/**
 * The message and error text of a reply: from the parsed envelope of a 2xx, else from the error
 * body (when it is an envelope), else the HTTP reason phrase.
 */
private fun failure(response: Response<*>, envelope: Envelope?): NetworkResponse.Error.Failure {
    val error = envelope ?: readErrorBody(response)
    return NetworkResponse.Error.Failure(
        response.code(),
        error?.message ?: response.message(),
        error?.error
    )
}

private fun readErrorBody(response: Response<*>): Envelope? =
    try {
        response.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
            GsonProvider.INSTANCE.gson.fromJson(it, Envelope::class.java)
        }
    } catch (e: Exception) {
        // A body that is not the JSON envelope leaves only the status line.
        null
    }

private data class Envelope(val message: String? = null, val error: String? = null)
