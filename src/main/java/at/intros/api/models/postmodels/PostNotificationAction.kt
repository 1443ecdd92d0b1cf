package at.intros.api.models.postmodels

import java.io.Serializable
import va.c_2

/**
 * Implements java.io.Serializable, so any added field must also be a serializable type.
 */
data class PostNotificationAction(
    @c_2("broadcast_id")
    val broadcastId: String,
    @c_2("container_id")
    val containerId: String
): Serializable
