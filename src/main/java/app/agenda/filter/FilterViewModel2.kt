/*
 * Keeps the agenda filter screen's selections, loads the available filters and facet trees from
 * the container repository, and turns selections into search key strings. Two LiveData maps hold
 * the selections: filterValues is keyed by AvailableFilter and changed through selectValue, and
 * selectedValues is keyed by facet name and changed through toggleValue. loadOptions fills the
 * facets and treeNodes lists, which getFilters and getAvailableFilters return. Each change edits
 * the held map in place and then assigns the same map back, so observers are notified; that
 * assignment uses LiveData.setValue, which must run on the main thread.
 */
package app.agenda.filter

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.container.ContainerRepository
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.FilterValue
import at.intros.api.models.IFilter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.files.DateRangeHelper.safeLet
import filters.SortFilters

class FilterViewModel2 @JvmOverloads constructor(private val containerRepository: ContainerRepository,private val ioCoroutineContext: CoroutineContext = Dispatchers.IO) : FilterController {


    companion object

    /**
     * Starts as an empty map, so reads find a map until something assigns null.
     */
    private val filterValues = MutableLiveData<HashMap<AvailableFilter,HashSet<FilterValue>>>(hashMapOf())
    private val filterValueMap: LiveData<HashMap<AvailableFilter,HashSet<FilterValue>>> = filterValues

    /**
     * Keys are the facet strings from AvailableFilterFacet.facet, not facet objects.
     */
    private val selectedValues = MutableLiveData<HashMap<String,HashSet<FilterValue>>>(hashMapOf())
    private val selectedValuesMap: LiveData<HashMap<String,HashSet<FilterValue>>> = selectedValues

    /**
     * Replaced wholesale by loadTreeNodes and returned as is by getAvailableFilters, so callers
     * hold this same list instance.
     */
    private val treeNodes = ArrayList<AvailableFilterFacet>()
    private val facets = ArrayList<AvailableFilter>()

    private val currentFilter = MutableLiveData<AvailableFilter>()
    private val currentFilterLiveData: LiveData<AvailableFilter> = currentFilter

    private fun countFilterValues(): Int{
        // Counts the values in every set; for example, {A: {x, y}, B: {}} gives 2, and a null map
        // gives 0.
        return  filterValues.value?.values?.sumOf { it.size } ?: 0
    }

    private fun countFacetValues(): Int{
        return  selectedValues.value?.values?.sumOf { it.size } ?: 0
    }

    private fun addFilterValue(filter: AvailableFilter,value: FilterValue) {
        val values = filterValues.value
        // getOrPut creates the set on the first value for a filter.
        values?.getOrPut(filter) { HashSet() }?.add(value)
        filterValues.value = values
    }

    /**
     * Returns null and records nothing when the facet has no facet name.
     */
    private fun addFacetValue(facet: AvailableFilterFacet, value: FilterValue): Unit? {
        return facet.facet?.let {
            val values = selectedValues.value
            values?.getOrPut(it) { HashSet() }?.add(value)
            selectedValues.value = values
        }
    }

    private fun removeFacetValue(facet: AvailableFilterFacet, value: FilterValue): Unit? {
        return facet.facet?.let {
            val values = selectedValues.value
            // getOrPut leaves an empty set behind for the key; getAllFacets skips empty sets, so
            // this adds no key.
            values?.getOrPut(it) { HashSet() }?.remove(value)
            selectedValues.value = values
        }
    }

    private fun removeFilterValue(filter: AvailableFilter,value: FilterValue) {
        val values = filterValues.value
        values?.getOrPut(filter) { HashSet() }?.remove(value)
        filterValues.value = values
    }

    /**
     * A null list clears treeNodes. The old nodes stay visible until the IO load finishes, because
     * clear and addAll run only after it.
     */
    private suspend fun loadTreeNodes(facetSet: List<AvailableFilterFacet>?) {
        val loaded = facetSet?.let { f ->
            val result = ArrayList(f)
            withContext(ioCoroutineContext) { loadFacetTrees(result) }
        }
        treeNodes.clear()
        loaded?.let { treeNodes.addAll(it) }
    }

    private fun setFacets(facetSet: List<AvailableFilter>?) {
        facets.clear()
        facetSet?.let { f ->
            facets.addAll(f)
        }
    }

    // Prefixes the value with the path of its parent (one level up) in the facet tree, recursively.
    private fun buildFacetPath(facet: AvailableFilterFacet, fV: FilterValue): String {
        // Starts from the value's own text and, for each value exactly one level up whose valueId
        // occurs in this value's path, recurses into that parent. For example, "Red" at level 1
        // and "Dark" at level 2 give "Red>>Dark". If several parents match, the last one in the
        // list wins.
        var facetPath: String? = fV.value
        facet.getValues().forEach { otherVal ->
            safeLet(fV.level, otherVal.level, fV.value, fV.path) { level, otherLevel, filterValueValue, filterValuePath ->
                if (level - 1 == otherLevel && filterValuePath.contains(otherVal.valueId)) {
                    facetPath = buildFacetPath(facet, otherVal) + ">>" + filterValueValue
                }
            }
        }
        // A value with null text yields an empty string.
        return facetPath ?: ""
    }

    private fun buildFacetKey(name: String, valueSet: HashSet<FilterValue>): String{
        val keyValues = valueSet.map { it.fullFacetPath }.joinToString(separator = "|")
        // Only facet keys are lowercased, independent of the device locale. For example, "color" with paths
        // "Red>>Dark" and "Blue" gives "color:red>>dark|blue". The joined order follows HashSet
        // iteration.
        return "$name:${keyValues.lowercase(Locale.ROOT) }"
    }
    private fun buildSearchKey(avFilter: AvailableFilter,valueSet: HashSet<FilterValue>): String{
        // Uses the raw values, unlike buildFacetKey, and keeps their case; searchFilterKey "room"
        // with values "A" and "B" gives "room:A|B", in set order.
        val keyValues = valueSet.map { it.value }.joinToString(separator = "|")
        return "${avFilter.searchFilterKey}:$keyValues"
    }

    private suspend fun loadFacetTrees(facetList: ArrayList<AvailableFilterFacet>): List<AvailableFilterFacet> {
        val result = ArrayList<AvailableFilterFacet>()
        for(facet in facetList) {
            // Only "tree" facets are refilled. Their value list is cleared and refilled in place,
            // so the passed facet objects change. A null fetch leaves the facet with no values.
            if (facet.getFacetType() == "tree") {
                (facet.getValues() as MutableList<FilterValue>).clear()
                val fetchedValues = facet.facet?.let { containerRepository.getFacetValues(it) }
                (facet.getValues() as MutableList<FilterValue>).addAll(fetchedValues ?: arrayListOf())
            }
            result.add(facet)
        }
        return result
    }




    override fun getDisplayName(url: String?): String? {
        // Returns the group_id_order query parameter only while the group sort filter is current;
        // for example, "...?group_id_order=5" gives "5".
        return if (url != null && url.contains("group_id_order") && currentFilter.value == SortFilters.groupFilter) {
            Uri.parse(url).getQueryParameter("group_id_order")
        } else null
    }

    override fun getSelectionCount(): Int =
        countFilterValues() + countFacetValues()

    override fun hasSelection(): Boolean =
        getSelectionCount() > 0

    override fun getActiveKey(): String? =
        currentFilter.value?.searchFilterKey


    override fun getFilterLiveData(): LiveData<HashMap<AvailableFilter,HashSet<FilterValue>>> =
        filterValueMap


    override fun getOptionsLiveData(): LiveData<HashMap<String,HashSet<FilterValue>>> =
        selectedValuesMap

    override fun getDefaultFilter(): AvailableFilter? =
        currentFilter.value

    override fun getSelectedLiveData(): LiveData<AvailableFilter> =
        currentFilterLiveData

    override fun getAvailableFilters(): List<AvailableFilterFacet> =
        treeNodes


    override fun getFilters(): List<AvailableFilter> =
        facets

    /**
     * Builds one key per facet name whose set is not empty. getOptionsLiveData returns the same
     * map as selectedValues, so each lookup finds the set being iterated.
     */
    override fun getAllFacets(): List<String> {
            val searchKeys = mutableSetOf<String>()
            val selectedFacetsByValues = selectedValues.value
            selectedFacetsByValues?.let { selections ->
                selections.keys.forEach { key ->
                    getOptionsLiveData().value?.get(key)?.let { facetValues ->
                        if(facetValues.isNotEmpty()) {
                            searchKeys.add(buildFacetKey(key, facetValues))
                        }
                    }
                }
            }

            return searchKeys.toList()

    }

    /**
     * A null path adds no "active:1"; any other path adds it unless it contains "/registered". The
     * active key always comes first.
     */
    override fun getFacets(path: String?): List<String> {
        val searchKeys = mutableListOf<String>()
        val fetchedFilterValues = filterValues.value
        // active only
        if (path != null && !path.contains("/registered")) {
            searchKeys.add("active:1")
        }

        // add filter-values
        fetchedFilterValues?.forEach { (avFilter, valueSet) ->
            if (valueSet.isNotEmpty()) {
                searchKeys.add(buildSearchKey(avFilter, valueSet))
            }
        }
        return searchKeys
    }


    override fun selectValue(key: AvailableFilter, value: FilterValue) {
        // Membership depends on how FilterValue implements equals and hashCode, so an equal value
        // toggles off an earlier selection.
        val isSelected = filterValues.value?.get(key)?.contains(value) ?: false

        // if selected toggle off else toggle on
        if (isSelected) {
            removeFilterValue(key, value)
        } else {
            addFilterValue(key, value)
        }

    }

    override fun toggleValue(key: AvailableFilterFacet, value: FilterValue): Unit? {
        val hasSelection = selectedValues.value?.get(key.facet)?.contains(value) ?: false
        return if(hasSelection) {
            removeFacetValue(key, value)
        } else {
            // The path must be set before adding, because buildFacetKey reads fullFacetPath.
            value.fullFacetPath = buildFacetPath(key, value) // derived from facet-tree
            addFacetValue(key, value)
        }

    }


    override suspend fun loadOptions(path: String) {
        coroutineScope {
            // Both fetches run concurrently on the IO context. Each fills only its own list, on the caller's context.
            awaitAll(
                async {
                    val filterValues = withContext(ioCoroutineContext) { containerRepository.getFilters(path) }
                    // Each branch writes a separate list, so the two results do not depend on
                    // which fetch finishes first.
                    setFacets(filterValues)
                },
                async {
                    val filterNodes = withContext(ioCoroutineContext) { containerRepository.getFacets(path) }
                    loadTreeNodes(filterNodes)
                }
            )
        }

    }

    override fun clearFilter(iFilter: IFilter): Unit {
        if(iFilter is AvailableFilter) {
            // For a filter with no entry, getOrDefault returns a throwaway set, so nothing changes
            // except the notification. A present entry stays as an empty set.
            filterValues.value?.getOrDefault(iFilter, hashSetOf<FilterValue>())?.clear()
            filterValues.value = filterValues.value
        } else if(iFilter is AvailableFilterFacet) {
            // Same as above, but the lookup uses the facet's name.
            selectedValues.value?.getOrDefault(iFilter.facet, hashSetOf<FilterValue>())?.clear()
            selectedValues.value = selectedValues.value
        }
    }

    override fun resetFilter(filter: AvailableFilter) {
        // Setting value directly lets getActiveKey and getDefaultFilter see the new filter as soon
        // as the call returns; the posted value is delivered again later on the main thread.
        currentFilter.run {
            // post async
            postValue(filter)
            // post sync
            value = filter
        }

    }

    override fun clearSelections() {
        // Clears the map in place and reassigns the same instance, so earlier references to the
        // map see it empty.
        filterValues.value?.clear()
        filterValues.value = filterValues.value

        selectedValues.value?.clear()
        selectedValues.value = selectedValues.value

    }

    override fun getValuesFor(availableFilter: String): Set<FilterValue> {
        // An unknown key gets an empty set inserted, so a plain read adds an entry. The returned
        // set is the live one.
        return selectedValues.value?.getOrPut(availableFilter) { HashSet() } ?: emptySet()
    }

    override fun getSelectedValues(availableFilter: AvailableFilter): Set<FilterValue> {
        // Same as above, for the AvailableFilter-keyed map.
        return filterValues.value?.getOrPut(availableFilter) { HashSet() } ?: emptySet()
    }


}
