/*
 * Request body holding one badge id, sent as the JSON field badge_id.
 */
package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BodyBadge(
    @SerializedName("badge_id")
    val badgeId: String
) : Serializable
