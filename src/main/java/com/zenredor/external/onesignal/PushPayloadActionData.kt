/*
 * Holds the action fields of a push payload, each tied to a snake_case JSON key through
 * @SerializedName so Gson can read it.
 */
package com.zenredor.external.onesignal

import com.google.gson.annotations.SerializedName

data class PushPayloadActionData(
    @SerializedName("action")
    val action: String?,
    @SerializedName("thing_id")
    val thingId: Long = 0,
    @SerializedName("meeting_id")
    val meetingId: Long = 0,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("from_thing_id")
    val fromThingId: Long = -1,
    @SerializedName("type")
    val type: String?,
    @SerializedName("connected_thing_id")
    val connectedThingId: Long = -1,
    @SerializedName("url")
    val url: String?
)
