package app.language

import app.files.LocaleProvider
import java.util.Locale

/**
 * The app's language: the device language when the app offers it, otherwise [defaultLanguage].
 * [languages] is the order in which translations are tried: the chosen language first, then the
 * other offered languages.
 */
class LanguageRepositoryImpl(
    private val supportedLanguages: List<String>,
    private val defaultLanguage: String
) : LanguageRepository {

    @Volatile
    private var localeSettings: Map<String, String> = emptyMap()

    override val languages: List<String>
        get() {
            val current = getLanguageCode()
            return listOf(current) + supportedLanguages.filter { it != current }
        }

    override fun getLanguageCode(): String {
        val device = Locale.getDefault().language
        return supportedLanguages.firstOrNull { it.equals(device, ignoreCase = true) } ?: defaultLanguage
    }

    override fun getLocaleCode(): String = LocaleProvider.getLocaleCode()

    /** Keeps the "locale" section of the application config (date and time formats). */
    override fun setLocaleSettings(localeSettings: Map<String, String>) {
        this.localeSettings = HashMap(localeSettings)
    }

    /**
     * The key of [values] for the current locale: the full locale code ("en-GB", also written
     * "en_GB"), else the language code, else a key of that language ("en-US"), else the default
     * language. When none of them is present the language code is returned.
     */
    override fun resolveLocaleKey(values: Map<String, *>): String {
        val localeCode = getLocaleCode()
        val languageCode = getLanguageCode()
        val keys = values.keys
        return keys.firstOrNull { it.replace('_', '-').equals(localeCode, ignoreCase = true) }
            ?: keys.firstOrNull { it.equals(languageCode, ignoreCase = true) }
            ?: keys.firstOrNull { it.replace('_', '-').substringBefore('-').equals(languageCode, ignoreCase = true) }
            ?: keys.firstOrNull { it.equals(defaultLanguage, ignoreCase = true) }
            ?: languageCode
    }
}
