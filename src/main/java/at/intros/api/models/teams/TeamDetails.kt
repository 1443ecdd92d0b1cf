package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A team the user belongs to and its members.
 */
data class TeamDetails(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("members")
    val members: List<TeamMember>? = null
) : Serializable
