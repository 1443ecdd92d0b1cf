package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The hosted buyer phase of a thing in a container; null when it has none.
 */
data class BelvaVoInfo(
    @SerializedName("phase")
    val phase: String? = null
) : Serializable
