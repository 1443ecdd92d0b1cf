package at.intros.api.models.postmodels

import va.c_2

/**
 * Wraps a single phone number; it is non-null, so one must always be supplied.
 */
data class PostPhoneNumber (
    @c_2("phone_number")
    val phoneNumber: String
)
