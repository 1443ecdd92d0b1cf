package at.intros.api.models.agenda

import java.io.Serializable

import va.c_2

/**
 * Both fields are nullable; data-class equality compares id and name together.
 */
data class EventProgramItemLocation(
    @c_2("id") val id:Int? = null,
    @c_2("name") val name: String? = null
) : Serializable
