package at.intros.api.interceptors;

import at.intros.api.BuildConfig;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * Catches gzipped response and automatically unzip it.
 */
public final class UnzippingInterceptor implements Interceptor {

	private Response unzip(final Response response) throws IOException {
		ResponseBody responseBody = response.body();
		// A response without a body is passed through untouched.
		if (responseBody == null) {
			return response;
		}
		// A body that does not start with the gzip magic bytes 1f 8b is passed through untouched.
		BufferedSource peek = responseBody.source();
		if (!peek.request(2) || peek.getBuffer().getByte(0) != (byte) 0x1f || peek.getBuffer().getByte(1) != (byte) 0x8b) {
			return response;
		}
		long contentLength = responseBody.contentLength();
		String contentType = response.header("Content-Type");

		// Wrap the body in a gzip source and drop the encoding and length headers
		BufferedSource source = response.body()
			.source();
		GzipSource gzipSource =
			new GzipSource(source);
		// Content-Encoding and Content-Length are removed because the body handed on is the
		// decompressed stream, whose size differs from the compressed one.
		Response.Builder parsedResponse =
			response.newBuilder()
				.headers(
					response.headers()
						.newBuilder()
						.removeAll("Content-Encoding")
						.removeAll("Content-Length")
						.build())
				.body(
					new RealResponseBody(contentType,
						-1L, Okio.buffer(gzipSource)
					));
		return parsedResponse.build();
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		// unzip only 200, 403 and 404 responses that are not from analytics or the stoplight mock api
		if ((response
			.code() == 200 || response
			.code() == 403 || response
			.code() == 404) &&
			!StringsKt.contains(chain.request()
				.url()
				.toString(), BuildConfig.ANALYTICS_BASE_URL, false) &&
			!StringsKt.contains(chain.request()
				.url()
				.toString(), BuildConfig.STOPLIGHT_BASE_URL, false)) {
			response = unzip(response);
		}
		return response;
	}
}
