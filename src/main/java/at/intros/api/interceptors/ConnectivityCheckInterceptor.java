package at.intros.api.interceptors;

import at.intros.api.NetworkInfo;
import at.intros.api.exception.NoInternetException;

import zj.b0_2;
import zj.d0_2;
import zj.w_2;

public final class ConnectivityCheckInterceptor implements w_2 {

	private final NetworkInfo networkInfo;


	public ConnectivityCheckInterceptor(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	@Override
	public d0_2 intercept(w_2.a_2 chain) {
		b0_2 request = chain.e();
		// Fails before anything is sent. NoInternetException reaches the caller as the same
		// instance, not wrapped.
		if (!this.networkInfo.isInternetAvailable()) {
			throw rethrowUnchecked(new NoInternetException());
		}

		b0_2.a_2 builder = request.h();

		return chain.a(builder.b());
	}

	// Throws the exception without declaring it, as intercept has no throws clause
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
