package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A team member's presence in one event: the event's container, the member's thing there, and
 * the team's event id.
 */
data class TeamEvent(
    @SerializedName("event_container_id")
    val eventContainerID: Long? = null,
    @SerializedName("event_thing_id")
    val eventThingID: Long? = null,
    @SerializedName("event_id")
    val eventID: Long? = null
) : Serializable
