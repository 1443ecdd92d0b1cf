/*
 * Loads translations through a REST API and stores the result on the shared App data object.
 * Preferred translations for the configured application are tried first, language by language, and
 * default translations after that. The first language whose base download parses stops the search.
 * Language-specific entries are then merged into that base object. Downloads run on the IO
 * context, and failure or network-error responses become null.
 */
package app.launcher

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import appconfig.AppConfig
import com.zenredor.App
import com.zenredor.data.model.Parser
import app.language.LanguageRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TranslationLoader @JvmOverloads constructor(
    private val restApi: RestApi,
    private val languageRepository: LanguageRepository,
    private val properties: AppConfig,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) {
    suspend fun loadAllTranslations() {
        val token = properties.token
        val applicationId = properties.applicationId
        val languages = languageRepository.languages

        // Any missing config value ends loading and leaves the stored translation untouched; the
        // !! calls below depend on this check. An empty language list skips both loops.
        if (listOf(token, applicationId, languages).any { it == null }) {
            return
        }

        // try to load a specific language (example: en) for the application
        for (language in languages) {
            if (loadPreferredTranslations(token!!, applicationId!!, language)) return
        }

        // try to load a specific language (example: en) for the default application
        for (language in languages) {
            // Reached only when no language had preferred translations, so list order still sets
            // priority.
            if (loadDefaultTranslations(token!!, language)) return
        }
    }

    private suspend fun loadPreferredTranslations(
        token: String,
        applicationId: String,
        language: String
    ): Boolean {
        // This assignment replaces the stored translation even on failure, clearing it to null.
        // For languages [de, en], a failed de attempt stores null and a successful en attempt then
        // replaces it.
        App.instance.data.translation =
            fetchPreferredTranslations(token, applicationId, language)?.let { Parser.parseTranslation(JSONObject(it)) }
        val translation = App.instance.data.translation ?: return false

        // If this download fails, the base translation stays unmerged but the method still returns
        // true.
        fetchSpecificTranslations(token, language)?.let {
            Parser.mergeTranslation(JSONObject(it), translation)
        }

        return true
    }

    private suspend fun loadDefaultTranslations(
        token: String,
        language: String
    ): Boolean {
        App.instance.data.translation =
            fetchDefaultTranslations(token, language)?.let { Parser.parseTranslation(JSONObject(it)) }
        val translation = App.instance.data.translation ?: return false

        fetchSpecificTranslations(token, language)?.let {
            Parser.mergeTranslation(JSONObject(it), translation)
        }

        return true
    }

    private suspend fun fetchPreferredTranslations(
        token: String,
        applicationId: String,
        language: String
    ): Map<*, *>? =
        withContext(ioCoroutineContext) {
            // A successful response yields raw map data, which the callers wrap in a JSONObject
            // before parsing.
            when (val response = restApi.downloadPreferredTranslations(token, applicationId, language)) {
                is NetworkResponse.Success -> response.data
                is NetworkResponse.Error.Failure, is NetworkResponse.Error.NetworkError -> null
            }
        }

    private suspend fun fetchDefaultTranslations(token: String, language: String): Map<*, *>? =
        withContext(ioCoroutineContext) {
            when (val response = restApi.downloadDefaultTranslations(token, language)) {
                is NetworkResponse.Success -> response.data
                is NetworkResponse.Error.Failure, is NetworkResponse.Error.NetworkError -> null
            }
        }

    private suspend fun fetchSpecificTranslations(token: String, language: String): Map<*, *>? =
        withContext(ioCoroutineContext) {
            when (val response = restApi.downloadSpecificTranslations(token, language)) {
                is NetworkResponse.Success -> response.data
                is NetworkResponse.Error.Failure, is NetworkResponse.Error.NetworkError -> null
            }
        }
}
