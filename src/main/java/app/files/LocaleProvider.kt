package app.files

import java.util.Locale

/**
 * The languages the app offers and the device's current locale.
 */
object LocaleProvider {

    private val languages = listOf("en", "de")

    @JvmStatic
    fun getLanguages(): List<String> = languages

    /** The language used when the device language is not one of the app's. */
    @JvmStatic
    fun getDefaultLanguage(): String = "en"

    /** The device locale as a language tag, e.g. "en-GB". */
    @JvmStatic
    fun getLocaleCode(): String = Locale.getDefault().toLanguageTag()

    @JvmStatic
    fun locale(): String = getLocaleCode()
}
