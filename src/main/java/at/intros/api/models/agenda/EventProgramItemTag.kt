package at.intros.api.models.agenda

import java.io.Serializable

import va.c_2

/**
 * Wraps one tag string; equality and hashCode depend only on tag.
 */
data class EventProgramItemTag(
    @c_2("tag") val tag: String? = null
) : Serializable
