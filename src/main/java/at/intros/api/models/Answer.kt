package at.intros.api.models

import va.c_2

/**
 * When not supplied, connection defaults to 0 and message to null.
 */
data class Answer(
    @c_2("connection")
    val connection: Int = 0,
    @c_2("message")
    val message: String? = null
)
