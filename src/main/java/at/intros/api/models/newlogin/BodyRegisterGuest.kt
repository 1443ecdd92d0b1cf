package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Registers a guest: badge id, guest type id, email, first name and age.
 */
data class BodyRegisterGuest(
    @SerializedName("badge_id")
    val badgeId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("email")
    val email: BodyEmail,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("age")
    val age: Int
) : Serializable
