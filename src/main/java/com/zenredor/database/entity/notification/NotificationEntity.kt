package com.zenredor.database.entity.notification

/**
 * A row of the Notifications table. actionParameters is stored as JSON text.
 */
data class NotificationEntity(
    val id: Long = 0L,
    val action: String? = null,
    val actionParameters: Map<String, String>? = null,
    val actionFlag: Boolean,
    val applicationId: Int? = null,
    val message: String? = null,
    val broadcastId: String? = null,
    val url: String? = null,
    val dateCreated: Long,
    val thingId: String? = null,
    val reason: String? = null,
    val containerId: String? = null,
    var readFlag: Boolean,
    val pushed: Boolean? = null,
    val uuid: String? = null,
    val pictureUrl: String? = null
) {
    /** The action parameter stored under key, or null when there is none. */
    fun getParam(key: String): String? = actionParameters?.get(key)
}
