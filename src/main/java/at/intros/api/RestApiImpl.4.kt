package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.commons.execute
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.ConfigResult
import at.intros.api.models.FilterValue
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.User
import at.intros.api.service.ApiService
import at.intros.api.service.ContainerService
import at.intros.api.service.ThingService
import at.intros.api.service.TranslationsService

/**
 * Implements [RestApi]: REST calls for searches, translations, flags, app configuration
 * and filters, each run through the shared call helpers.
 */
class RestApiImpl(
    private val restDataProvider: RestDataProvider,
    private val apiService: ApiService,
    private val translationsService: TranslationsService,
    private val thingService: ThingService,
    private val containerService: ContainerService
) : RestApi {

    /**
     * Search Profiles
     */
    override suspend fun doFiltersAndSearchUrl(
        containerId: Long, page: Int?, search: String?, filters: List<String?>?,
        facets: List<String?>?, sort: String?, groupSort: String?,
        additional: Map<String?, String?>?
    ): NetworkResponse<out List<ListExpandedModel.ListExpandedUser?>?> {
        // Blank or empty arguments become null, so the service receives either a real value or
        // null, never an empty string, list or map.
        val searchText = if (search.isNullOrBlank()) null else search
        val filterList = if (filters.isNullOrEmpty()) null else filters
        val facetList = if (facets.isNullOrEmpty()) null else facets
        val sortOrder = if (sort.isNullOrBlank()) null else sort
        val groupSortOrder = if (groupSort.isNullOrEmpty()) null else groupSort
        val additionalMap = if (additional.isNullOrEmpty()) null else additional

        // Named arguments keep each value on its own parameter. Several neighbouring parameters
        // share a nullable type, so passing them by position in the wrong order would still
        // compile.
        return executeBaseArray { containerService.doFiltersAndSearchUrl(
            containerId = containerId,
            searchText = searchText,
            filters = filterList,
            facets = facetList,
            page = page,
            sort = sortOrder,
            groupSort = groupSortOrder,
            additional = additionalMap
        ) }
    }

    /**
     * Global Search
     */
    override suspend fun doGlobalSearch(containerId: Long, searchText: String, page: Int)
    : NetworkResponse<out List<User?>?> {
        // Unlike the profile search, the search text and page are passed on unchanged, with no
        // blank-to-null step.
        return executeBaseArray { containerService.doGlobalSearch(containerId, searchText, page) }
    }

    /**
     * Translations
     */
    override suspend fun downloadDefaultTranslations(authToken: String?, locale: String?)
    : NetworkResponse<out Map<String, String?>?> {
        // Translation calls use execute rather than executeBase. The payload is a map from key to
        // text, whose values may be null.
        return execute { translationsService.downloadDefaultTranslations(authToken, locale) }
    }

    override suspend fun downloadPreferredTranslations(
        authToken: String?,
        applicationId: String?, locale: String?
    ): NetworkResponse<out Map<String, String?>?> {
        return execute { translationsService.downloadPreferredTranslations(authToken, applicationId, locale) }
    }

    override suspend fun downloadSpecificTranslations(authToken: String?, locale: String?)
    : NetworkResponse<out Map<String, String?>?> {
        return execute { translationsService.downloadSpecificTranslations(authToken, locale) }
    }

    /**
     * Action calls for profiles
     */
    override suspend fun flagThing(thingId: Long): NetworkResponse<out Any?> {
        return executeBase { thingService.flagUser(thingId) }
    }

    /**
     * Configuration
     */
    override suspend fun getAppConfig(): NetworkResponse<ConfigResult?> {
        // The app authorization is read inside the block, so each call uses the value current at
        // that moment rather than one captured when this object was built.
        return executeBase { apiService.configCall(restDataProvider.getAppAuthorization()) }
    }

    /**
     * Filters
     */
    override suspend fun getAvailableFacets(containerId: Long, typeId: String)
    : NetworkResponse<out List<AvailableFilterFacet?>?> {
        return executeBaseArray { containerService.getAvailableFacets(containerId, typeId) }
    }

    override suspend fun getAvailableFacetsValues(containerId: Long, facetId: String)
    : NetworkResponse<out List<FilterValue?>?> {
        return executeBaseArray { containerService.getAvailableFacetsValues(containerId, facetId) }
    }

    override suspend fun getAvailableFilters(containerId: Long, typeId: String)
    : NetworkResponse<out List<AvailableFilter?>?> {
        return executeBaseArray { containerService.getAvailableFilters(containerId, typeId) }
    }

    override suspend fun getAvailableFiltersWithSearchText(
        containerId: Long, typeId: String,
        searchText: String
    ): NetworkResponse<out List<AvailableFilter?>?> {
        return executeBaseArray {
            containerService.getAvailableFiltersWithSearchText(
                containerId, typeId,
                searchText
            )
        }
    }

}
