package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A rating, with the ids of the extended feedback items picked (null for none).
 */
data class BodyFeedback(
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("extended_feedback_ids")
    val extendedFeedbackIds: List<Int>? = null
) : Serializable
