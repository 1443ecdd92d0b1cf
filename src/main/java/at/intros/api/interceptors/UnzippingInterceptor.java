package at.intros.api.interceptors;

import at.intros.api.BuildConfig;

import fk.h_2;

import pk.d_2;
import pk.i_2;
import pk.l_2;

import zj.d0_2;
import zj.e0_2;
import zj.u_2;
import zj.w_2;

/**
 * Catches gzipped response and automatically unzip it.
 */
public final class UnzippingInterceptor implements w_2 {

	private d0_2 unzip(final d0_2 response) {
		e0_2 responseBody = response.b();
		// A response without a body is passed through untouched.
		if (responseBody == null) {
			return response;
		}
		long contentLength = responseBody.k();
		String contentType = d0_2.Q(response, "Content-Type", null, 2, null);

		// Wrap the body in a gzip source and drop the encoding and length headers
		d_2 source = response.b()
			.p();
		i_2 gzipSource =
			new i_2(source);
		// Content-Encoding and Content-Length are removed because the body handed on is the
		// decompressed stream, whose size differs from the compressed one.
		d0_2.a_2 parsedResponse =
			response.h0()
				.j(
					response.T()
						.k()
						.h("Content-Encoding")
						.h("Content-Length")
						.f())
				.b(
					new h_2(contentType,
						contentLength, l_2.b(gzipSource)
					));
		return parsedResponse.c();
	}

	@Override
	public d0_2 intercept(w_2.a_2 chain) {
		d0_2 response = chain.a(chain.e());
		// unzip only 200, 403 and 404 responses that are not from analytics or the stoplight mock api
		if ((response
			.n() == 200 || response
			.n() == 403 || response
			.n() == 404) &&
			!gj.l_2.I(chain.e()
				.j()
				.toString(), BuildConfig.ANALYTICS_BASE_URL, false, 2, null) &&
			!gj.l_2.I(chain.e()
				.j()
				.toString(), BuildConfig.STOPLIGHT_BASE_URL, false, 2, null)) {
			response = unzip(response);
		}
		return response;
	}
}
