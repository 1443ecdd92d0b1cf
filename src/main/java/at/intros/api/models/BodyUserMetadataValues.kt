package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every value picked for a metadata field, replacing the stored ones.
 */
data class BodyUserMetadataValues(
    @SerializedName("values")
    val values: List<String>
) : Serializable
