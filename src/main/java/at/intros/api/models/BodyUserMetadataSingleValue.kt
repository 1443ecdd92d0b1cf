package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One free-text value of a metadata field.
 */
data class BodyUserMetadataSingleValue(
    @SerializedName("value")
    val value: String
) : Serializable
