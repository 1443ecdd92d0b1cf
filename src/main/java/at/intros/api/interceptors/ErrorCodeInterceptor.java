/*
 * Sends each request on, then reports 402 and 403 responses to the error callback and returns
 * every response unchanged.
 */
package at.intros.api.interceptors;

import at.intros.api.callbacks.APIErrorCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Intercept specific http error codes
 */
public final class ErrorCodeInterceptor implements Interceptor {

	private final APIErrorCallback apiErrorCallback;


	public ErrorCodeInterceptor(APIErrorCallback apiErrorCallback) {
		this.apiErrorCallback = apiErrorCallback;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());

		// Only the callback is told; the 402 or 403 response still reaches the caller as it is.
		if (response.code() == 402) {
			this.apiErrorCallback.onMissingAccess();
		} else if (response.code() == 403) {
			this.apiErrorCallback.onForbiddenAccess();
		}
		return response;
	}
}
