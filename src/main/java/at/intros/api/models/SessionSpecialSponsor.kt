package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A sponsor shown with a session.
 */
data class SessionSpecialSponsor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null
) : Serializable
