package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The container an anonymous login is for; null lets the server pick.
 */
data class BodyContainerId(
    @SerializedName("container_id")
    val containerId: Int?
) : Serializable
