package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The address of the calendar (.ics) the user's sessions and meetings can be subscribed to.
 */
data class CalendarResponse(
    @SerializedName("url")
    val url: String? = null
) : Serializable
