package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Whether a password meets the rules, and if not, why.
 */
data class BodyResponseCreatePassword(
    @SerializedName("is_password_valid")
    val isPasswordValid: Boolean = false,
    @SerializedName("error_message")
    val errorMessage: String? = null
) : Serializable
