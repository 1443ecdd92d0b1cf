package at.intros.api.models.sap

import va.c_2

/**
 * Every field is nullable and defaults to null, so callers must null-check each.
 */
data class BadgeData(
    @c_2("email")
    val email: String? = null,
    @c_2("company")
    val company: String? = null,
    @c_2("last_name")
    val lastName: String? = null,
    @c_2("first_name")
    val firstName: String? = null
)
