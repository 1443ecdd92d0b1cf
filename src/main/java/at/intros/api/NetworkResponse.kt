package at.intros.api

/**
 * Outcome of one API call. Success carries the unwrapped data; Failure a reply the server gave
 * (status code, its message and error text); NetworkError a call that never got a reply.
 */
sealed class NetworkResponse<out T> {

    data class Success<out T>(val data: T?) : NetworkResponse<T>()

    sealed class Error : NetworkResponse<Nothing>() {

        abstract val message: String

        data class Failure(
            val statusCode: Int?,
            override val message: String,
            val error: String? = null
        ) : Error()

        data class NetworkError(
            val t: Throwable,
            override val message: String = t.message ?: t.toString()
        ) : Error()
    }
}
