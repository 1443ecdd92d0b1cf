/*
 * Wraps a single token string under the JSON key token.
 */
package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

data class PostSSOLoginNew (
    @SerializedName("token")
    val token: String
)
