package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The virtual room of a meeting: where to join it, and through which provider.
 */
data class VirtualMeetingInfo(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("provider")
    val provider: String? = null
) : Serializable
