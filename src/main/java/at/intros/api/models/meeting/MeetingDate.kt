package at.intros.api.models.meeting

import at.intros.api.models.Timeslot
import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * A day on which a meeting can be booked, with its free timeslots.
 */
data class MeetingDate(
    @SerializedName("date")
    val date: Date? = null,
    @SerializedName("timeslots")
    val timeslots: List<Timeslot>? = null
) : Serializable {

    // Milliseconds; 0 when the date is missing.
    val dateLong: Long
        get() = date?.time ?: 0
}
