package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The user token a login hands out.
 */
data class BodyResponseNewLogin(
    @SerializedName("access_token")
    val accessToken: String? = null
) : Serializable
