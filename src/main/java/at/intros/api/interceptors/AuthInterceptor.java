package at.intros.api.interceptors;

import at.intros.api.BuildConfig;
import at.intros.api.RestDataProvider;
import at.intros.api.callbacks.APIErrorCallback;
import at.intros.api.commons.NetworkUtils;

import gj.l_2;

import xi.n_2;

import zj.b0_2;
import zj.d0_2;
import zj.w_2;

/**
 * Add the http headers to each outgoing request.
 */
public final class AuthInterceptor implements w_2 {

	private final RestDataProvider restDataProvider;
	private final APIErrorCallback apiErrorCallback;

	public AuthInterceptor(RestDataProvider restDataProvider, APIErrorCallback apiErrorCallback) {
		this.restDataProvider = restDataProvider;
		this.apiErrorCallback = apiErrorCallback;
	}

	/**
	 * Add authorization header to the request
	 *
	 * @param authorization authorization token
	 * @param builder       header builder
	 * @return new builder
	 */
	private b0_2.a_2 addAppAuthHeader(String authorization, b0_2.a_2 builder) {
		// String.valueOf sends the text "null" when no app token is given; the header is still
		// added.
		return builder.e("Authorization", String.valueOf(authorization));
	}

	/**
	 * Add general headers to the request
	 *
	 * @param builder header builder
	 * @return new builder
	 */
	private b0_2.a_2 addHeaders(b0_2.a_2 builder) {
		// Language and version are read from restDataProvider on every request, so a change
		// applies to the next call.
		return builder.a("Accept-Encoding", "gzip, deflate")
			.a("Accept-Language", restDataProvider.getLanguage())
			.a("login-source", "android;" + NetworkUtils.getMacAddress())
			.a("Content-Type", "application/json")
			.a("X-Grip-Version", restDataProvider.getGripVersion());
	}

	/**
	 * Add X-Authorization header to the request
	 *
	 * @param authorization authorization token
	 * @param builder       header builder
	 * @return new builder
	 */
	private b0_2.a_2 addXAuthHeader(String authorization, b0_2.a_2 builder) {
		// A null token is sent as the text "null".
		return builder.a("X-Authorization", String.valueOf(authorization));
	}

	/**
	 * The final builder:
	 * <ul>
	 * <li>x-authorization will be applied when a user authorization is present, the request needs it
	 * and it does not go to the stoplight mock api</li>
	 * <li>Authorization header will be sent only if no other header authorization was added previously
	 * and will be given by {@link RestDataProvider#getAppAuthorization()}</li>
	 * </ul>
	 * <p>
	 * Remark: the final builder should apply only one authorization header type!
	 *
	 * @param userAuthorization apply x-authorization only if userAuthorization is valid
	 * @param request           request
	 * @param builder           current builder
	 * @return final header builder
	 */
	private b0_2.a_2 createFinalBuilder(String userAuthorization, b0_2 request, b0_2.a_2 builder) {
		if ((userAuthorization != null && !l_2.t(userAuthorization))
			&& isXRequest(request)
			&& !l_2.I(request.j().toString(), BuildConfig.STOPLIGHT_BASE_URL, false, 2, null)) {
			return addXAuthHeader(userAuthorization, builder);
		} else {
			// If the incoming request already holds an Authorization value, the builder is
			// returned unchanged and the app token is only a fallback.
			String authorization = request.d("Authorization");
			if (authorization == null || l_2.t(authorization)) {
				return addAppAuthHeader(restDataProvider.getAppAuthorization(), builder);
			}
		}

		return builder;
	}

	/**
	 * Check if request needs x-auth header: config and application-languages requests don't.
	 *
	 * @param request request
	 * @return true if request needs x-auth header
	 */
	private boolean isXRequest(b0_2 request) {
		return !l_2.q(request.j().toString(), "/config", false, 2, null)
			&& !l_2.I(request.j().toString(), "/application-languages/", false, 2, null);
	}

	// Token refresh is not supported, so no new token is ever returned
	private String refreshToken() {
		return null;
	}

	@Override
	public d0_2 intercept(w_2.a_2 chain) {
		b0_2 request = chain.e();
		b0_2.a_2 builder = addHeaders(request.h());

		// Read once per request. The same value picks the header and is compared with the
		// refreshed token after a 401.
		String userAuthorization = restDataProvider.getUserAuthorization();

		b0_2.a_2 finalBuilder = createFinalBuilder(userAuthorization, request, builder);

		// The original request, not the rebuilt one, is still used for the URL check below.
		d0_2 response = chain.a(finalBuilder.b());

		// refreshToken always returns null, so every 401 that passes the team/login check calls
		// onAuthInvalid and the 401 response is returned.
		if (response.n() == 401 && !l_2.I(request.j().toString(), "team/login", false, 2, null)) {
			String refreshedToken = refreshToken();
			if ((refreshedToken == null || l_2.t(refreshedToken))
				|| n_2.a(userAuthorization, refreshedToken)) {
				apiErrorCallback.onAuthInvalid();
			} else {
				builder = addXAuthHeader(refreshedToken, builder);
				return chain.a(builder.b());
			}
		}

		return response;
	}
}
