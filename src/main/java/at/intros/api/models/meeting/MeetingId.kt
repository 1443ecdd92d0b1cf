package at.intros.api.models.meeting

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The id of a meeting just created.
 */
data class MeetingId(
    @SerializedName("meeting_id")
    val meetingId: Int? = null
) : Serializable
