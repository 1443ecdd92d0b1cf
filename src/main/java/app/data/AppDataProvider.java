/*
 * Connects the DataProvider contract to app-wide singletons (AppConfig, DateFormatter, the
 * application's encrypted preferences and data holder) and to the injected language and onboarding
 * repositories. saveConfig merges the server config into AppConfig and reapplies the date and time
 * patterns from it. storeUser can then replace those patterns with the user's own, and a later
 * saveConfig call resets them again. Onboarding metadata is cached on the application data holder
 * and read back as a copy.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import at.intros.api.models.ConfigCallResultApplication;
import at.intros.api.models.cpf.CpfData;

import com.zenredor.App;
import com.onesignal.OneSignal;

import com.zenredor.database.entity.container.ContainerModel;

import app.image.DateFormatter;

import app.user.OnboardingRepository;

import appconfig.AppConfig;

import app.language.LanguageRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppDataProvider implements DataProvider {
	public static final Companion Companion = new Companion(null);
	/**
	 * Preferences key of the access token. Only its removal is handled here, by clearAccessToken.
	 */
	private static final String ACCESS_TOKEN_KEY = "ACCESS_TOKEN";

	private final LanguageRepository languageRepository;
	private final OnboardingRepository onboardingRepository;

	/**
	 * The context is used only to set the app name on the AppConfig singleton and is not kept.
	 */
	public AppDataProvider(Context context, LanguageRepository languageRepository, OnboardingRepository onboardingRepository) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(languageRepository, "languageRepository");
		Intrinsics.checkNotNullParameter(onboardingRepository, "onboardingRepository");
		this.languageRepository = languageRepository;
		this.onboardingRepository = onboardingRepository;
		AppConfig.getInstance().setAppName(context);
	}

	// Uses the user's own formats when both are set, the configured ones otherwise.
	private final void saveCredentials(ContainerModel user) {
		String nullString = null;
		// A null user counts as empty, and formats are never mixed: a user with date format
		// dd.MM.yyyy but an empty time format gets both patterns from AppConfig.
		if (TextUtils.isEmpty(user != null ? user.getDateFormat() : null) || TextUtils.isEmpty(user != null ? user.getTimeFormat() : null)) {
			DateFormatter.getInstance().setPatterns(AppConfig.getInstance().getDateFormat(), AppConfig.getInstance().getTimeFormat());
		} else {
			DateFormatter.getInstance().setPatterns(user != null ? user.getDateFormat() : null,
					user != null ? user.getTimeFormat() : nullString );
		}
	}

	@Override
	public void clearNotifications() {
		OneSignal.clearOneSignalNotifications();
	}

	@Override
	public void clearAccessToken() {
		SharedPreferences.Editor editor = App.Companion.getInstance().getEncryptedPrefs().edit();
		Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
		editor.remove(ACCESS_TOKEN_KEY);
		// apply() commits asynchronously. Only the token entry is removed, and the other encrypted
		// preferences stay.
		editor.apply();
	}

	@Override
	public Object resetOnboarding(Continuation<Object> continuation) {
		// Delegates to the repository with a do-nothing action and passes the coroutine
		// continuation through, so the returned Object follows the suspend-call convention.
		return onboardingRepository.getOnboardingMetadata(NoOpAction.INSTANCE, continuation);
	}

	@Override
	public void storeUser(ContainerModel user) {
		saveCredentials(user);
	}

	@Override
	public boolean saveConfig(ConfigCallResultApplication appConfig) {
		Intrinsics.checkNotNullParameter(appConfig, "appConfig");
		boolean success;
		try {
			languageRepository.setLocaleSettings(appConfig.getLocaleSettings());
			AppConfig config = AppConfig.fromConfig(appConfig);
			AppConfig.getInstance().mergeFrom(config);
			DateFormatter.getInstance().setPatterns(AppConfig.getInstance().getDateFormat(), AppConfig.getInstance().getTimeFormat());
			success = true;
		}
		catch ( Throwable throwable) {
			Log.d("DataProvider", "SaveConfig", throwable);
			success = false;
		}
		return success;
	}

	@Override
	public void saveOnboardingMetadata(List<CpfData> cpfExtraData) {
		Intrinsics.checkNotNullParameter(cpfExtraData, "metadata");
		App.Companion.getInstance().getData().setCachedOnboardingMetadata(cpfExtraData);
	}

	@Override
	public List<CpfData> getOnboardingMetadata() {
		List<CpfData> cachedOnboardingMetadata = App.Companion.getInstance().getData().getCachedOnboardingMetadata();
		// toMutableList copies the cache, so callers may change the result without touching it.
		// When nothing is cached, a new empty list is returned.
		return cachedOnboardingMetadata != null ? CollectionsKt.toMutableList(cachedOnboardingMetadata) : new ArrayList<>();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
