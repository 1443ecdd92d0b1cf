package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The container a team login is for.
 */
data class TeamContainerID(
    @SerializedName("container_id")
    val containerId: Long
) : Serializable
