package app.language

interface LanguageRepository {

    val languages: List<String>

    fun getLanguageCode(): String

    fun getLocaleCode(): String

    fun setLocaleSettings(localeSettings: Map<String, String>)

    fun resolveLocaleKey(values: Map<String, *>): String
}
