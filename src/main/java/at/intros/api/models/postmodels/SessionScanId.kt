package at.intros.api.models.postmodels

import va.c_2

/**
 * These keys are camelCase, unlike the snake_case keys used by the other models.
 */
data class SessionScanId (
    @c_2("thingScanId")
    val thingScanId: String,
    @c_2("sessionId")
    val sessionId: Long,
    @c_2("dateCheckedIn")
    val dateCheckedIn: Long
)
