/*
 * Supplies the request values for RestDataProvider: the app authorization string resource, a
 * version string, the language code from LanguageRepository and the stored access token.
 */
package appconfig;

import at.intros.api.RestDataProvider;

import com.zenredor.App;

import events.grip.ngashow.R;

import kotlin.text.Regex;

import app.language.LanguageRepository;

public final class AppRestDataProvider implements RestDataProvider {

    private final LanguageRepository languageRepository;

    public AppRestDataProvider(LanguageRepository languageRepository) {
        this.languageRepository = languageRepository;
    }

    @Override
    public String getAppAuthorization() {
        return App.Companion.getInstance().getResources().getString(R.string.app_authorization);
    }

    @Override
    public String getGripVersion() {
        // Strips every non-alphanumeric character from the app name, so "My App!" becomes "MyApp",
        // then appends a fixed suffix.
        return new Regex("[^A-Za-z0-9]").replace(App.Companion.getInstance().getString(R.string.app_name), "") + "/10.17.14.4326121511/4326";
    }

    @Override
    public String getLanguage() {
        return languageRepository.getLanguageCode();
    }

    @Override
    public String getUserAuthorization() {
        // Returns null when no ACCESS_TOKEN is stored.
        return App.Companion.getInstance().getEncryptedPrefs().getString("ACCESS_TOKEN", null);
    }
}
