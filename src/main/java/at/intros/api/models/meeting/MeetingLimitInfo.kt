package at.intros.api.models.meeting

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * How many meeting requests a user may still have pending, out of the limit.
 */
data class MeetingLimitInfo(
    @SerializedName("pending_meetings_left")
    val pendingMeetingsLeft: Int? = null,
    @SerializedName("pending_meetings_limit")
    val pendingMeetingsLimit: Int? = null
) : Serializable {
    fun hasGotPendingMeetings() = (pendingMeetingsLeft ?: 0) > 0
}
