package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A guest looked up by email: a null id means no guest account exists yet.
 */
data class GuestUser(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("has_password")
    private val hasPassword: Boolean? = null
) : Serializable {

    // A missing flag counts as no password.
    fun hasPassword(): Boolean {
        return hasPassword == true
    }
}
