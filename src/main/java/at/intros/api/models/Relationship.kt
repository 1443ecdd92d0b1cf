package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A named group of relations of a thing.
 */
data class Relationship(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("relations")
    val relations: List<Relation>? = null
) : Serializable
