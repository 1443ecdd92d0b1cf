package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A team member mentioned in a note.
 */
data class NoteUser(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
) : Serializable
