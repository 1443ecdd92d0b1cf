package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The user token of a newly registered guest.
 */
data class BodyResponseGuestLogin(
    @SerializedName("access_token")
    val accessToken: String? = null
) : Serializable
