package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The token team calls send as "Bearer <token>".
 */
data class TeamToken(
    @SerializedName("team_user_token")
    val teamUserToken: String? = null
) : Serializable
