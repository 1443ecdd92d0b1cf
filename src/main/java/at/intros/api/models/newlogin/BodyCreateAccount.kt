package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Sets the password of the account an email and badge id belong to.
 */
data class BodyCreateAccount(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("badge_id")
    val badgeId: String
) : Serializable
