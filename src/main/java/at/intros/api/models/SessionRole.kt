package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A role in a session (speaker, moderator, sponsor...) and the things holding it.
 */
data class SessionRole(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("things")
    val things: List<User> = emptyList()
) : Serializable {

    val isSponsor: Boolean
        get() = ROLE_TYPE_SPONSOR == type

    companion object {
        private const val ROLE_TYPE_SPONSOR = "sponsor"
    }
}
