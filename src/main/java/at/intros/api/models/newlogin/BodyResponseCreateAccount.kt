package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The answer to an account creation.
 */
data class BodyResponseCreateAccount(
    @SerializedName("message")
    val message: String? = null
) : Serializable
