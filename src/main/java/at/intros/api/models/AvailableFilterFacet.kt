/*
 * Describes a facet-style filter read from JSON and exposes it through IFilter. The facet string
 * serves as the key, and getValues returns an empty list when the JSON held null values.
 */
package at.intros.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableFilterFacet(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("facet")
    val facet: String? = null,
    @SerializedName("values")
    private val values: List<FilterValue>? = ArrayList(),
    @SerializedName("facet_type")
    private val facetType: String? = null,
    @SerializedName("level")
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

    override fun getValues(): List<FilterValue> {
        // A fresh empty list is built on each call when values is null.
        return values ?: ArrayList()
    }
}
