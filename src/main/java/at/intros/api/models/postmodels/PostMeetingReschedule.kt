package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

/**
 * A new place and time proposed for a meeting, with a note.
 */
data class PostMeetingReschedule (
    @SerializedName("location_id")
    val locationId: Int?,
    @SerializedName("slot_id")
    val slotId: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("start")
    val start: Long?,
    @SerializedName("timeslot")
    val timeslot: List<Long>,
    @SerializedName("container_id")
    val containerId: Long?
)
