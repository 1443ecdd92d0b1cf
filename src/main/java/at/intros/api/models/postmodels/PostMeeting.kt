package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

/**
 * A meeting request: where (location and slot), when (start, and the timeslot as [start, end]),
 * and a note.
 */
data class PostMeeting (
    @SerializedName("container_id")
    val containerId: Long?,
    @SerializedName("location_id")
    val locationId: Int?,
    @SerializedName("start")
    val start: Long?,
    @SerializedName("timeslot")
    val timeslot: List<Long>,
    @SerializedName("slot_id")
    val slotId: Int?,
    @SerializedName("message")
    val message: String?
)
