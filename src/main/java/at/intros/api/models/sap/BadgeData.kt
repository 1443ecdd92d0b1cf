/*
 * Holds badge contact fields; each is nullable and defaults to null, so keys missing from the JSON
 * stay null.
 */
package at.intros.api.models.sap

import com.google.gson.annotations.SerializedName

data class BadgeData(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null
)
