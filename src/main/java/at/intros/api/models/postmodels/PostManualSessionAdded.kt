package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

/**
 * "manual" when the session is added from the event program, else null.
 */
data class PostManualSessionAdded (
    @SerializedName("type")
    val type: String?
)
