package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A reason that can be picked with a meeting rating, offered for one rating score.
 */
data class ExtendedFeedbackItem(
    @SerializedName("extended_feedback_id")
    val extendedFeedbackId: Int = 0,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("feedback_score")
    val feedbackScore: Int? = null,
    @SerializedName("is_active")
    private val active: Int? = null
) : Serializable {

    // Only the value 1 means active.
    val isActive: Boolean
        get() = active == 1
}
