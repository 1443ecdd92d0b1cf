/*
 * Gson body holding a current score as a float, under current_score.
 */
package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class LeadScoreCurrentScoreBody(
    @SerializedName("current_score")
    val currentScore: Float
) : Serializable
