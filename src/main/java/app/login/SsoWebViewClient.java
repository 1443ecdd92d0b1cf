/*
 * Watches the SSO WebView's traffic and turns it into one of three outcomes for WebClientCallback:
 * login code, SAML token or cancellation. In non-SAML mode, shouldInterceptRequest tracks the
 * latest Referer header. When a request hits the SSO login path, it stops the WebView and reports
 * the referer's code parameter. shouldOverrideUrlLoading matches navigations against the
 * configured callback URL and reads its token or access_denied error. shouldInterceptRequest runs
 * off the UI thread, which is why the stop is posted to the view's handler and the notify methods
 * synchronize on this.
 */
package app.login;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import appconfig.AppConfig;

import kotlin.text.StringsKt;

import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SsoWebViewClient extends WebViewClient {

	public static final Companion Companion = new Companion(null);
	private final boolean isSaml;
	private final WebClientCallback callback;
	private final AppConfig config;
	/**
	 * Set by the first notify call and never reset, so one client instance serves a single login
	 * attempt.
	 */
	private boolean callbackHandled;
	/**
	 * The latest non-null Referer; requests without that header keep the previous value.
	 */
	private String referer;

	public SsoWebViewClient(boolean isSaml, WebClientCallback webClientCallback, AppConfig properties) {
		super();
		Intrinsics.checkNotNullParameter(webClientCallback, "webClientCallback");
		Intrinsics.checkNotNullParameter(properties, "properties");
		this.isSaml = isSaml;
		this.callback = webClientCallback;
		this.config = properties;
	}

	// Only the first result of the notify methods reaches the callback.
	private final void notifyLoginToken(String token) {

		synchronized(this) {
			if (!this.callbackHandled) {
				this.callbackHandled = true;
				this.callback.onTokenReceived(token);
			}

			Unit unit = Unit.INSTANCE;
		}
	}

	private final void notifySamlToken(String token) {
		synchronized(this) {
			if (!this.callbackHandled) {
				this.callbackHandled = true;
				this.callback.onSamlTokenReceived(token);
			}

			Unit unit = Unit.INSTANCE;
		}
	}

	private final void notifyCancelled() {

		synchronized(this) {
			if (!this.callbackHandled) {
				this.callbackHandled = true;
				this.callback.onCancelled();
			}

			Unit unit = Unit.INSTANCE;
		}
	}

	/**
	 * Must run on the UI thread, so it is only invoked through the view's Handler. Besides
	 * stopping the load, it hides the WebView.
	 */
	private static final void stopWebView(WebView view) {
		Intrinsics.checkNotNullParameter(view, "$view");
		view.stopLoading();
		view.setVisibility(View.GONE);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(request, "request");
		// The SAML flow relies only on the callback URL in shouldOverrideUrlLoading.
		if (!this.isSaml) {
			String referer = (String)request.getRequestHeaders().get("Referer");
			if (referer != null) {
				this.referer = referer;
			}

			String urlString = request.getUrl().toString();
			Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
			// The login code is taken from the last page that referred to the SSO login endpoint.
			if (StringsKt.contains(urlString, "user/ssologin", false)) {
				String code = this.referer != null ? (new UrlQuerySanitizer(this.referer)).getValue("code") : null;
				Handler handler = view.getHandler();
				// A view with no handler is not stopped, but a found code is still reported.
				if (handler != null) {
					handler.post(() ->  stopWebView(view));
				}

				// Without a code nothing is reported, though the WebView is already stopped.
				if (code != null) {
					this.notifyLoginToken(code);
				}
			}
		}

		// Requests are never replaced; the default handling always serves them.
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
		Intrinsics.checkNotNullParameter(webResourceRequest, "webResourceRequest");
		String urlString = webResourceRequest.getUrl().toString();
		Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
		String url = urlString;
		// With no callback URL configured, the first navigation cancels the flow and is still
		// allowed to load.
		if (TextUtils.isEmpty(this.config.ssoCallbackUrl)) {
			this.notifyCancelled();
			return false;
		}
		else {
			Locale locale = Locale.ROOT;
			String lowerUrl = url.toLowerCase(locale);
			Intrinsics.checkNotNullExpressionValue(lowerUrl, "this as java.lang.String).toLowerCase(Locale.ROOT)");
			String callbackUrl = this.config.ssoCallbackUrl;
			Intrinsics.checkNotNullExpressionValue(callbackUrl, "ssoCallbackUrl");
			String lowerCallbackUrl = callbackUrl.toLowerCase(locale);
			Intrinsics.checkNotNullExpressionValue(lowerCallbackUrl, "this as java.lang.String).toLowerCase(Locale.ROOT)");
			String token = null;
			if (StringsKt.startsWith(lowerUrl, lowerCallbackUrl, false)) {
				Uri uri = Uri.parse(url);
				// An access_denied error, in any letter case, cancels and lets the callback page
				// load. Any other error falls through to the token check.
				if ((uri != null ? uri.getQueryParameter("error") : null) != null
						&& StringsKt.equals(uri.getQueryParameter("error"), "access_denied", true)) {
					this.notifyCancelled();
					return false;
				}

				if (uri != null) {
					token = uri.getQueryParameter("token");
				}
				// A callback URL without a token cancels and blocks the load by returning true.
				if (token == null) {
					this.notifyCancelled();
					return true;
				}
				if (this.isSaml) {
					this.notifySamlToken(token);
				} else {
					this.notifyLoginToken(token);
				}

				return true;
			} else {
				// Any URL that is not the callback loads normally.
				return false;
			}
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	/**
	 * LoginFragment implements this interface; each method fires at most once per client.
	 */
	public interface WebClientCallback {
		void onTokenReceived(String authorizationToken);

		void onCancelled();

		void onSamlTokenReceived(String authorizationToken);
	}
}
