package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One value of a filter or facet. In a facet tree, level is the depth and path holds the ids of
 * the value's ancestors.
 */
data class FilterValue(
    @SerializedName("value_id")
    val valueId: String = "",
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("path")
    val path: String? = null
) : Serializable {

    // The value's path from the tree root, set once the value is picked; not part of equals.
    @Transient
    var fullFacetPath: String? = null
}
