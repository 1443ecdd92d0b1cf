package at.intros.api.models

import java.io.Serializable

import va.c_2

data class Timeslot(
    @c_2("time_start") val timeStart: String? = null,
    @c_2("time_end") val timeEnd: String? = null,
    @c_2("timezone") val timezone: String? = null,
    @c_2("locations") val locations: List<Location>? = null
) : Serializable {
    /**
     * A null start or end is printed as the text "null", not left blank.
     */
    fun getDisplayString(): String {
        return String.format("%s - %s", timeStart, timeEnd)
    }
}
