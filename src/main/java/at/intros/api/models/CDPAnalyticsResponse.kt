package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The analytics host's answer to one event.
 */
data class CDPAnalyticsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
) : Serializable
