/*
 * Request body holding one password, sent as the JSON field password.
 */
package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BodyPassword(
    @SerializedName("password")
    val password: String
) : Serializable
