package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A member of a team, with the events the member takes part in.
 */
data class TeamMember(
    @SerializedName("user_id")
    val userID: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("event")
    val event: List<TeamEvent>? = null
) : Serializable
