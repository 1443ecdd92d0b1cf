package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A note on a team contact. Dates are epoch seconds; a deleted note has date_deleted set.
 * Mentions in content are written "@[user:id:<user id>]".
 */
data class NoteData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("date_created")
    val dateCreated: Long? = null,
    @SerializedName("date_deleted")
    val dateDeleted: Long? = null,
    @SerializedName("created_by_event_thing_id")
    val createdByEventThingId: Long? = null,
    @SerializedName("created_by_user_name")
    val createdByUserName: String? = null,
    @SerializedName("created_by_user_picture_url")
    val createdByUserPictureUrl: String? = null,
    @SerializedName("tagged")
    val tagged: NoteTagged? = null
) : Serializable
