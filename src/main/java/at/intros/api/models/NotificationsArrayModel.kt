package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The notifications of the user in a container.
 */
data class NotificationsArrayModel(
    @SerializedName("notifications")
    val notifications: List<Notification>? = null
) : Serializable
