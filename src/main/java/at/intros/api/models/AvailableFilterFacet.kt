package at.intros.api.models

import va.c_2
import java.io.Serializable

/**
 * As a data class, equality covers all five fields, including values and level.
 */
data class AvailableFilterFacet(
    @c_2("name")
    private val name: String? = null,
    @c_2("facet")
    val facet: String? = null,
    @c_2("values")
    private val values: List<FilterValue>? = ArrayList(),
    @c_2("facet_type")
    private val facetType: String? = null,
    @c_2("level")
    val level: Int? = null
) : Serializable, IFilter {

    override fun getName(): String? {
        return name
    }

    override fun getFacetType(): String? {
        return facetType
    }

    override fun getKey(): String? {
        return facet
    }

    /**
     * When values is null, a fresh empty list is returned on each call.
     */
    override fun getValues(): List<FilterValue> {
        return values ?: ArrayList()
    }
}
