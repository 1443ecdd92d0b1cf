/*
 * Agenda item track holding an optional numeric id and name, both defaulting to null.
 */
package at.intros.api.models.agenda

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class EventProgramItemTrack(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
): Serializable
