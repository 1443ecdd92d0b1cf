/*
 * Serves container data: suspending lookups of filter facets and values, LiveData lists of
 * containers to observe, and join and load operations that report a ContainerResult and take an
 * optional error callback.
 */
package app.container

import androidx.lifecycle.LiveData
import app.results.ContainerResult
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.FilterValue
import com.zenredor.database.entity.container.ContainerModel

interface ContainerRepository {

    suspend fun getFacetValues(facet: String): List<FilterValue>?

    suspend fun getFilters(facet: String): List<AvailableFilter>?

    suspend fun getFiltersWithSearch(facet: String, search: String): List<AvailableFilter>?

    suspend fun getFacets(search: String): List<AvailableFilterFacet>?

    fun searchContainers(search: String): LiveData<List<ContainerModel>>

    /**
     * Unlike searchContainers, this takes no search text.
     */
    fun observeContainers(): LiveData<List<ContainerModel>>

    /**
     * Observes only the joined containers, as a separate LiveData from observeContainers.
     */
    fun observeJoinedContainers(): LiveData<List<ContainerModel>>

    /**
     * Reads the containers once by suspending, in contrast to the LiveData observers above, and
     * may return null.
     */
    suspend fun getCachedContainers(): List<ContainerModel>?

    suspend fun joinContainer(onError: ((String) -> Unit)? = null): ContainerResult

    /**
     * onError defaults to null, so callers may omit the callback.
     */
    suspend fun loadContainers(onError: ((String) -> Unit)? = null): ContainerResult

    /**
     * The container of the current user, kept current.
     */
    fun getContainer(): LiveData<ContainerModel?>

    /**
     * The stored container of the current user, read once.
     */
    suspend fun loadContainer(): ContainerModel?
}
