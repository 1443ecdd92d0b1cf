package com.zenredor.external.onesignal

import va.c_2

/**
 * When built through the constructor, missing thing and meeting ids become 0, and missing from and
 * connected ids become -1.
 */
data class PushPayloadActionData(
    @c_2("action")
    val action: String?,
    @c_2("thing_id")
    val thingId: Long = 0,
    @c_2("meeting_id")
    val meetingId: Long = 0,
    @c_2("session_id")
    val sessionId: String?,
    @c_2("from_thing_id")
    val fromThingId: Long = -1,
    @c_2("type")
    val type: String?,
    @c_2("connected_thing_id")
    val connectedThingId: Long = -1,
    @c_2("url")
    val url: String?
)
