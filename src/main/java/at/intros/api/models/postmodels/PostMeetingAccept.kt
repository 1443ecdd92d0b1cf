package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

/**
 * The new status of the user in a meeting (a MeetingStatus value).
 */
data class PostMeetingAccept (
    @SerializedName("status")
    val status: String
)
