/*
 * A full-screen dialog that runs an SSO login inside a WebView. newInstance packs the SAML flag,
 * start URL, logo URL and request headers into the arguments, and lazy providers read them back
 * with defaults. onViewCreated shows loading texts and a pulse animation, installs an
 * SsoWebViewClient and loads the URL; LoginChromeClient hides the loading overlay at full
 * progress. The web client reports a login code, a SAML token or a cancellation through
 * WebClientCallback. Each of these is forwarded to the LoginCallbacks resolved in onCreate, and
 * the dialog then dismisses itself. LoginViewModel comes from the host activity's scope and
 * supplies translations and AppConfig properties.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.binding.LoginSsoDialogBinding;

import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;

import appconfig.AppConfig;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginFragment extends DialogFragment implements SsoWebViewClient.WebClientCallback {

	public static final Companion Companion = new Companion(null);
	/**
	 * Argument keys are written by newInstance and read by the lazy providers below, so both sides
	 * must use the same constants.
	 */
	private static final String ARG_HEADERS = "arg_headers";
	private static final String ARG_IS_SAML = "arg_is_saml";
	private static final String ARG_LOGO_URL = "arg_logo_url";
	private static final String ARG_URL = "arg_url";

	/**
	 * Set in onCreateView. Each access checks it and throws UninitializedPropertyAccessException
	 * if it is still unset.
	 */
	private LoginSsoDialogBinding binding;
	/**
	 * Each Lazy reads the arguments on first access and keeps that value for the fragment's
	 * lifetime, so arguments must be set before first use.
	 */
	private final Lazy isSaml;
	private final Lazy url;
	private final Lazy logoUrl;
	private final Lazy headers;
	private final Lazy viewModel;
	/**
	 * Resolved in onCreate and cleared in onDestroy. Every forwarding path null-checks it, so
	 * events arriving after destruction reach no host.
	 */
	private LoginCallbacks callbacks;

	public LoginFragment() {
		final class IsSamlProvider extends Lambda<Boolean> implements Function0<Boolean> {
			IsSamlProvider() {
				super(0);
			}

			@Override
			public final Boolean invoke() {
				BaseBundle bundle = LoginFragment.this.getArguments();
				// Without arguments the flow is treated as non-SAML.
				return bundle != null ? bundle.getBoolean(ARG_IS_SAML) : false;
			}
		}
		this.isSaml = LazyKt.lazy(new IsSamlProvider());
		final class UrlProvider extends Lambda<String> implements Function0<String> {
			UrlProvider() {
				super(0);
			}

			@Override
			public final String invoke() {
				BaseBundle bundle = LoginFragment.this.getArguments();
				String string;
				if (bundle != null) {
					string = bundle.getString(ARG_URL);
					if (string != null) {
						return string;
					}
				}
				return "";
			}
		}

		this.url = LazyKt.lazy(new UrlProvider());
		final class LogoUrlProvider extends Lambda<String> implements Function0<String> {
			LogoUrlProvider() {
				super(0);
			}

			@Override
			public final String invoke() {
				BaseBundle bundle = LoginFragment.this.getArguments();
				String string;
				if (bundle != null) {
					string = bundle.getString(ARG_LOGO_URL);
					if (string != null) {
						return string;
					}
				}
				return "";
			}
		}

		this.logoUrl = LazyKt.lazy(new LogoUrlProvider());
		final class HeadersProvider extends Lambda<HashMap<String, String>> implements Function0<HashMap<String, String>> {
			HeadersProvider() {
				super(0);
			}

			@Override
			public final HashMap<String, String> invoke() {
				Bundle bundle = LoginFragment.this.getArguments();
				Serializable serializable;
				if (bundle != null) {
					serializable = bundle.getSerializable(ARG_HEADERS);
				} else {
					serializable = null;
				}
				// A missing value or any non-HashMap value yields a fresh empty map, so the
				// initial load then sends no extra headers.
				HashMap hashMap = (HashMap)( serializable instanceof HashMap ? serializable : null);
				return hashMap == null ? new HashMap<String, String>() : hashMap;
			}
		}
		this.headers = LazyKt.lazy(new HeadersProvider());
		// The store, factory and default extras all come from the host activity, so LoginViewModel
		// is activity-scoped. It is resolved on the first getViewModel call, which requires an
		// attached fragment.
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));
	}

	private final String getUrl() {
		return (String)this.url.getValue();
	}

	private final void configureWebView(WebView webView) {
		// Cache, history, form data and SSL choices from an earlier session are cleared before the
		// new flow starts.
		clearWebView(webView);

		webView.requestFocus(View.FOCUS_DOWN);
		// With overview mode and wide viewport, this lets the login page start fitted to the
		// screen width.
		webView.setInitialScale(1);

		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// JavaScript, window opening and DOM storage are enabled for the login page's scripts.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(2);

		webView.setWebChromeClient(new LoginChromeClient());
		// The client needs this fragment as its callback and AppConfig for callback-URL matching.
		// The SAML flag picks which token callback it fires, and getViewModel here resolves the
		// view-model lazy.
		webView.setWebViewClient(new SsoWebViewClient(isSaml(), this, getViewModel().getProperties()));
	}

	private final boolean isSaml() {
		return (Boolean)this.isSaml.getValue();
	}

	private final void clearWebView(WebView webView) {
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearSslPreferences();
		webView.clearMatches();
	}

	private final Map<String, String> getHeaders() {
		return (Map)this.headers.getValue();
	}

	private final LoginViewModel getViewModel() {
		return (LoginViewModel)this.viewModel.getValue();
	}

	private final String getLogoUrl() {
		return (String)this.logoUrl.getValue();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		Activity activity = this.getActivity();
		if (activity != null) {
			Window window =  activity.getWindow();
			Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
			// The flag and the tint apply to the host activity's window, not to the dialog's own
			// window.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			ViewExtensionsKt.setStatusBarTint(window, AppConfig.getInstance().getPrimaryColor());
		}

		// The host context wins over the parent fragment as callback receiver.
		Context context = this.getContext();
		LoginCallbacks contextCallbacks = context instanceof LoginCallbacks ? (LoginCallbacks) context : null;
		if (contextCallbacks == null) {
			Fragment fragment = this.getParentFragment();
			contextCallbacks = fragment instanceof LoginCallbacks ? (LoginCallbacks) fragment : null;
		}
		this.callbacks = contextCallbacks;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Not attached to the container here; the dialog framework attaches the returned root.
		LoginSsoDialogBinding loginSsoDialogViewBinding = LoginSsoDialogBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(loginSsoDialogViewBinding, "inflate(...)");
		this.binding = loginSsoDialogViewBinding;
		if (loginSsoDialogViewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			loginSsoDialogViewBinding = null;
		}
		ConstraintLayout root = loginSsoDialogViewBinding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the callbacks means no result is forwarded after destroy, though the web client
		// may still fire.
		this.callbacks = null;
	}

	@Override
	public void onTokenReceived(String authorizationToken) {
		Intrinsics.checkNotNullParameter(authorizationToken, "authorizationToken");
		this.getViewModel().setClickState();
		LoginCallbacks localCallbacks = this.callbacks;
		if (localCallbacks != null) {
			// Non-SAML codes go to onAccessToken; only SAML tokens reach onLoginSuccess.
			localCallbacks.onAccessToken(authorizationToken);
		}

		// Dismiss only while the host activity is alive; a failing dismiss is swallowed.
		Activity activity = this.getActivity();
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Object result;
			try {
				Result.Companion companion = Result.Companion;
				this.dismiss();
				result = Unit.INSTANCE;
			} catch (Throwable throwable) {
				Result.Companion companion = Result.Companion;
				result = ResultKt.createFailure(throwable);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		LoginSsoDialogBinding loginSsoDialogViewBinding = this.binding;
		if (loginSsoDialogViewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			loginSsoDialogViewBinding = null;
		}

		TextView textView = loginSsoDialogViewBinding.loadingTitleTv;
		// Translations are read once from the view model's current value. A null value leaves both
		// texts empty, because setText(null) shows nothing.
		Translation translation =  (Translation)this.getViewModel().getTranslations().getValue();
		textView.setText(translation != null ? translation.getUtilLoading() : null);
		loginSsoDialogViewBinding = this.binding;
		if (loginSsoDialogViewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			loginSsoDialogViewBinding = null;
		}

		textView = loginSsoDialogViewBinding.loadingTitleLine1Tv;
		translation = (Translation)this.getViewModel().getTranslations().getValue();
		textView.setText(translation != null ? translation.getLoginLoadingText() : null);
		Activity activity = this.getActivity();
		// The pulse runs on the edge image until LoginChromeClient hides the whole loading
		// overlay.
		Animation pulse = AnimationUtils.loadAnimation(activity, events.grip.ngashow.R.anim.pulse);
		loginSsoDialogViewBinding = this.binding;
		if (loginSsoDialogViewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			loginSsoDialogViewBinding = null;
		}

		loginSsoDialogViewBinding.activityMainLoadingEdgeIv.startAnimation(pulse);
		Typeface typeface = App.Companion.getInstance().getLatoRegular();
		LoginSsoDialogBinding binding_1 = this.binding;
		if (binding_1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			binding_1 = null;
		}

		// Only the title gets the regular typeface; the second loading line keeps its layout font.
		TypefaceExtensions.applyTypeface(typeface, new TextView[]{binding_1.loadingTitleTv});
		binding_1 = this.binding;
		if (binding_1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			binding_1 = null;
		}

		WebView webView = binding_1.fragmentLoginWv;
		Intrinsics.checkNotNullExpressionValue(webView, "fragmentLoginWv");
		// The WebView is configured before loadUrl so that its settings and client apply to the
		// very first request, including referer tracking.
		this.configureWebView(webView);
		binding_1 = this.binding;
		if (binding_1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			binding_1 = null;
		}

		// The stored headers go with this initial load.
		binding_1.fragmentLoginWv.loadUrl(this.getUrl(), this.getHeaders());
		String logoUrl = this.getLogoUrl();
		if (logoUrl != null) {
			// An empty or blank logo URL skips loading, so logoImage keeps its layout default.
			if (!StringsKt.isBlank(logoUrl)) {
				binding_1 = this.binding;
				if (binding_1 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					binding_1 = null;
				}
				ImageLoader.loadUrl(binding_1.logoImage, logoUrl, ImageScale.NONE, false);
			}
		}
	}

	@Override
	public void onCancelled() {
		LoginCallbacks localCallbacks = this.callbacks;
		if (localCallbacks != null) {
			// Cancellation is forwarded first, and the dialog is then dismissed under the same
			// guard used for tokens.
			localCallbacks.onLoginCancelled();
		}

		Activity activity = this.getActivity();
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Object result;
			try {
				Result.Companion companion = Result.Companion;
				this.dismiss();
				result = Unit.INSTANCE;
			} catch (Throwable throwable) {
				Result.Companion companion = Result.Companion;
				result = ResultKt.createFailure(throwable);
			}
		}
	}

	@Override
	public void onSamlTokenReceived(String authorizationToken) {
		Intrinsics.checkNotNullParameter(authorizationToken, "authorizationToken");
		LoginCallbacks localCallbacks = this.callbacks;
		if (localCallbacks != null) {
			// A SAML token is forwarded as a completed login, without the view-model click-state
			// step of the non-SAML path.
			localCallbacks.onLoginSuccess(authorizationToken);
		}

		Activity activity = this.getActivity();
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Object result;
			try {
				Result.Companion companion = Result.Companion;
				this.dismiss();
				result = Unit.INSTANCE;
			} catch (Throwable throwable) {
				Result.Companion companion = Result.Companion;
				result = ResultKt.createFailure(throwable);
			}
		}
	}

	/**
	 * Hides the loading overlay when a page reaches 100 percent. Later pages reaching 100 only
	 * hide it again, and nothing here shows it anew.
	 */
	public final class LoginChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Intrinsics.checkNotNullParameter(view, "view");
			super.onProgressChanged(view, newProgress);
			if (newProgress == 100) {
				LoginSsoDialogBinding loginSsoDialogViewBinding = LoginFragment.this.binding;
				if (loginSsoDialogViewBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					loginSsoDialogViewBinding = null;
				}
				loginSsoDialogViewBinding.activityMainLoadingFl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Implemented by the host context or by the parent fragment; onCreate prefers the context.
	 */
	public interface LoginCallbacks {
		void onLoginSuccess(String authorizationToken);

		void onLoginCancelled();

		void onAccessToken(String token);
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Copying the headers into a new HashMap makes them serializable and detaches them from
		 * later changes by the caller. A null logoUrl is allowed and is read back as an empty
		 * string.
		 */
		public DialogFragment newInstance(boolean isSaml, String url, String logoUrl, Map<String, String> headers) {
			Intrinsics.checkNotNullParameter(url, "url");
			Intrinsics.checkNotNullParameter(headers, "headers");
			Bundle bundle = new Bundle();
			bundle.putBoolean(ARG_IS_SAML, isSaml);
			bundle.putString(ARG_URL, url);
			bundle.putString(ARG_LOGO_URL, logoUrl);
			bundle.putSerializable(LoginFragment.ARG_HEADERS, new HashMap(headers));
			LoginFragment loginDialog = new LoginFragment();
			loginDialog.setArguments(bundle);
			return loginDialog;
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
