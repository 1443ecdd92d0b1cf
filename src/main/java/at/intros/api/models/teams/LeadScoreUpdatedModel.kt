package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The answer to a score update.
 */
data class LeadScoreUpdatedModel(
    @SerializedName("content")
    val content: String? = null
) : Serializable
