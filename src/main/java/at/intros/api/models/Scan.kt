package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One scan recorded by the server: the scanned id and the thing it belongs to.
 */
data class Scan(
    @SerializedName("scan_id")
    val scanId: String? = null,
    @SerializedName("thing_id")
    val thingId: Long? = null
) : Serializable
