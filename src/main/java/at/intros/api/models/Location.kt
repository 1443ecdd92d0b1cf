package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A place a meeting can be booked at in one timeslot.
 */
data class Location(
    @SerializedName("container_id")
    val containerId: Long? = null,
    @SerializedName("location_id")
    val locationId: Int? = null,
    @SerializedName("slot_id")
    val slotId: Int? = null,
    @SerializedName("location_name")
    val locationName: String? = null
) : Serializable
