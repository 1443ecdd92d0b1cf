package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The answer to a session check-in scan: the name of the thing checked in.
 */
data class SessionScanResponse(
    @SerializedName("thing_name")
    val thingName: String? = null
) : Serializable
