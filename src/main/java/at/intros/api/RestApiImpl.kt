package at.intros.api

import retrofit2.Response

suspend fun <T> executeBaseTracking(call: suspend () -> Response<T>): NetworkResponse<T> =
        try {
            val apiResult = call()
            val body = apiResult.body()

            // A 2xx reply with a null body becomes Failure carrying that status code, never
            // Success.
            if (apiResult.isSuccessful && body != null) {
                NetworkResponse.Success(body)
            } else {
                NetworkResponse.Error.Failure(
                        apiResult.code(),
                        apiResult.message()
                )
            }
        } catch (t: Throwable) {
            // Every Throwable lands here, coroutine cancellation included.
            NetworkResponse.Error.NetworkError(t)
        }
