package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The value of one key of the rtm JSON string of a user.
 */
data class RtmValue(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("sentence")
    val sentence: String? = null
) : Serializable
