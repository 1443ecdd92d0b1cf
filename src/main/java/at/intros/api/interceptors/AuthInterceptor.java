package at.intros.api.interceptors;

import at.intros.api.BuildConfig;
import at.intros.api.RestDataProvider;
import at.intros.api.callbacks.APIErrorCallback;
import at.intros.api.commons.NetworkUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Add the http headers to each outgoing request.
 */
public final class AuthInterceptor implements Interceptor {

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
	private Request.Builder addAppAuthHeader(String authorization, Request.Builder builder) {
		// String.valueOf sends the text "null" when no app token is given; the header is still
		// added.
		return builder.header("Authorization", String.valueOf(authorization));
	}

	/**
	 * Add general headers to the request
	 *
	 * @param builder header builder
	 * @return new builder
	 */
	private Request.Builder addHeaders(Request.Builder builder) {
		// Language and version are read from restDataProvider on every request, so a change
		// applies to the next call.
		return builder.addHeader("Accept-Encoding", "gzip, deflate")
			.addHeader("Accept-Language", restDataProvider.getLanguage())
			.addHeader("login-source", "android;" + NetworkUtils.getMacAddress())
			.addHeader("Content-Type", "application/json")
			.addHeader("X-Grip-Version", restDataProvider.getGripVersion());
	}

	/**
	 * Add X-Authorization header to the request
	 *
	 * @param authorization authorization token
	 * @param builder       header builder
	 * @return new builder
	 */
	private Request.Builder addXAuthHeader(String authorization, Request.Builder builder) {
		// A null token is sent as the text "null".
		return builder.addHeader("X-Authorization", String.valueOf(authorization));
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
	private Request.Builder createFinalBuilder(String userAuthorization, Request request, Request.Builder builder) {
		if ((userAuthorization != null && !StringsKt.isBlank(userAuthorization))
			&& isXRequest(request)
			&& !StringsKt.contains(request.url().toString(), BuildConfig.STOPLIGHT_BASE_URL, false)) {
			return addXAuthHeader(userAuthorization, builder);
		} else {
			// If the incoming request already holds an Authorization value, the builder is
			// returned unchanged and the app token is only a fallback.
			String authorization = request.header("Authorization");
			if (authorization == null || StringsKt.isBlank(authorization)) {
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
	private boolean isXRequest(Request request) {
		return !StringsKt.endsWith(request.url().toString(), "/config", false)
			&& !StringsKt.contains(request.url().toString(), "/application-languages/", false);
	}

	// Token refresh is not supported, so no new token is ever returned
	private String refreshToken() {
		return null;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = addHeaders(request.newBuilder());

		// Read once per request. The same value picks the header and is compared with the
		// refreshed token after a 401.
		String userAuthorization = restDataProvider.getUserAuthorization();

		Request.Builder finalBuilder = createFinalBuilder(userAuthorization, request, builder);

		// The original request, not the rebuilt one, is still used for the URL check below.
		Response response = chain.proceed(finalBuilder.build());

		// refreshToken always returns null, so every 401 that passes the team/login check calls
		// onAuthInvalid and the 401 response is returned.
		if (response.code() == 401 && !StringsKt.contains(request.url().toString(), "team/login", false)) {
			String refreshedToken = refreshToken();
			if ((refreshedToken == null || StringsKt.isBlank(refreshedToken))
				|| Intrinsics.areEqual(userAuthorization, refreshedToken)) {
				apiErrorCallback.onAuthInvalid();
			} else {
				builder = addXAuthHeader(refreshedToken, builder);
				return chain.proceed(builder.build());
			}
		}

		return response;
	}
}
