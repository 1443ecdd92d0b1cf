/*
 * Holds a broadcast ID and a container ID, which Gson maps to broadcast_id and container_id; also
 * Java-serializable.
 */
package at.intros.api.models.postmodels

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PostNotificationAction(
    @SerializedName("broadcast_id")
    val broadcastId: String,
    @SerializedName("container_id")
    val containerId: String
): Serializable
