/*
 * Describes one search filter read from JSON and exposed through IFilter. It is a plain class that
 * offers data-class-style componentN, copy and toString. Equality and hashing use only
 * searchFilterId and searchFilterKey, while sorting follows order.
 */
package at.intros.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AvailableFilter @JvmOverloads constructor(
    @SerializedName("search_filter_id")
    val searchFilterId: String? = null,
    @SerializedName("search_filter_key")
    val searchFilterKey: String? = null,
    @SerializedName("search_filter")
    val searchFilter: String? = null,
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("values")
    private val values: List<FilterValue>? = emptyList()
) : Serializable, Comparable<AvailableFilter>, IFilter {

    /**
     * Being transient, this field is skipped by Java serialization and by Gson, so it is null
     * after either one restores the object.
     */
    @Transient
    public var groupSortIds: List<Long>? = null

    override fun getKey(): String? {
        return searchFilterKey
    }

    override fun getName(): String? {
        return searchFilter
    }

    /**
     * values can still be null when the JSON carries an explicit null, so callers get an empty
     * list instead.
     */
    override fun getValues(): List<FilterValue> {
        return values ?: emptyList()
    }

    /**
     * Returns an empty string, never null.
     */
    override fun getFacetType(): String? {
        return ""
    }

    override fun compareTo(other: AvailableFilter): Int {
        // Example: order 3 against order 5 gives -2, so lower order values sort first.
        return order - other.order
    }

    operator fun component1(): String? {
        return searchFilterId
    }

    operator fun component2(): String? {
        return searchFilterKey
    }

    operator fun component3(): String? {
        return searchFilter
    }

    operator fun component4(): Int {
        return order
    }

    /**
     * Kept private, so destructuring from outside the class stops at four components.
     */
    private operator fun component5(): List<FilterValue>? {
        return values
    }

    fun copy(
        searchFilterId: String? = this.searchFilterId,
        searchFilterKey: String? = this.searchFilterKey,
        searchFilter: String? = this.searchFilter,
        order: Int = this.order,
        values: List<FilterValue>? = this.values
    ): AvailableFilter {
        return AvailableFilter(searchFilterId, searchFilterKey, searchFilter, order, values)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The name, order and values are ignored, so filters sharing an id and key count as
        // duplicates in sets and maps.
        if (other !is AvailableFilter) return false

        return searchFilterId == other.searchFilterId &&
                searchFilterKey == other.searchFilterKey
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares; when both are null the result is 0.
        var result = searchFilterId?.hashCode() ?: 0
        result = 31 * result + (searchFilterKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailableFilter(searchFilterId=$searchFilterId, searchFilterKey=$searchFilterKey, searchFilter=$searchFilter, order=$order, values=$values)"
    }


}
