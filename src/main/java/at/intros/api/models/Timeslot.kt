/*
 * Holds one timeslot's start, end, timezone and locations as read from JSON, plus a formatter that
 * shows the start and end as a range.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Timeslot(
    @SerializedName("time_start") val timeStart: String? = null,
    @SerializedName("time_end") val timeEnd: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("locations") val locations: List<Location>? = null
) : Serializable {
    /**
     * Joins start and end with a dash, and a null side prints as the text null, e.g. "09:00 -
     * null".
     */
    fun getDisplayString(): String {
        return String.format("%s - %s", timeStart, timeEnd)
    }
}
