package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The team members mentioned in a note.
 */
data class NoteTagged(
    @SerializedName("user")
    val user: List<NoteUser>? = null
) : Serializable
