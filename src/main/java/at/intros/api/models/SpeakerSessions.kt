package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The sessions a thing contributes to.
 */
data class SpeakerSessions(
    @SerializedName("sessions")
    val sessions: List<EventProgramItem>? = null
) : Serializable
