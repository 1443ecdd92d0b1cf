package at.intros.api.models.agenda

import java.io.Serializable

import va.c_2

/**
 * Same fields as EventProgramItemLocation, but a separate type that cannot be used in its place.
 */
data class EventProgramItemTrack(
    @c_2("id") val id: Int? = null,
    @c_2("name") val name: String? = null
): Serializable
