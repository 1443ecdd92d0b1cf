package at.intros.api.models.teams

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The team's contact for a thing: its id, whether it is a contact (1), and its current score.
 */
data class TeamContactID(
    @SerializedName("contact_id")
    val contactID: Long? = null,
    @SerializedName("is_contact")
    private val isContact: Int? = null,
    @SerializedName("current_score")
    val currentScore: Int? = null
) : Serializable {

    fun isContact(): Int? {
        return isContact
    }
}
