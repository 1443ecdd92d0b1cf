package at.intros.api.models

import java.io.Serializable

import va.c_2

/**
 * name is a var, so it can be reassigned after construction.
 */
data class Value(
    @c_2("name") var name: String? = null
) : Serializable
