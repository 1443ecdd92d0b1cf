/*
 * Fails a request before it is sent when the supplied NetworkInfo reports no internet; otherwise
 * it forwards a copy of the request down the chain.
 */
package at.intros.api.interceptors;

import at.intros.api.NetworkInfo;
import at.intros.api.exception.NoInternetException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectivityCheckInterceptor implements Interceptor {

	private final NetworkInfo networkInfo;


	public ConnectivityCheckInterceptor(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		if (!this.networkInfo.isInternetAvailable()) {
			// The throw aborts the chain, so later interceptors and the network are never reached.
			throw rethrowUnchecked(new NoInternetException());
		}

		Request.Builder builder = request.newBuilder();

		return chain.proceed(builder.build());
	}

	// Throws the exception without declaring it, as intercept has no throws clause
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original exception propagates unchanged.
		throw (T) thrown;
	}
}
