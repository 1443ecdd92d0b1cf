package at.intros.api.interceptors;

import at.intros.api.callbacks.APIErrorCallback;

import zj.d0_2;
import zj.w_2;

/**
 * Intercept specific http error codes
 */
public final class ErrorCodeInterceptor implements w_2 {

	private final APIErrorCallback apiErrorCallback;


	public ErrorCodeInterceptor(APIErrorCallback apiErrorCallback) {
		this.apiErrorCallback = apiErrorCallback;
	}

	@Override
	public d0_2 intercept(w_2.a_2 chain) {
		// The callbacks run after the response arrives. The response is always returned unchanged,
		// so callers still see the 402 or 403.
		d0_2 response = chain.a(chain.e());

		if (response.n() == 402) {
			this.apiErrorCallback.onMissingAccess();
		} else if (response.n() == 403) {
			this.apiErrorCallback.onForbiddenAccess();
		}
		return response;
	}
}
