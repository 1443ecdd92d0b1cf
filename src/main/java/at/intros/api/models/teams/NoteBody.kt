package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Gson body with non-null text content, written under the content key.
 */
data class NoteBody(
    @SerializedName("content")
    val content: String
) : Serializable
