package at.intros.api.models.postmodels

import va.c_2

/**
 * Holds only a token, unlike PostSSOLogin, which carries protocol, provider and map.
 */
data class PostSSOLoginNew (
    @c_2("token")
    val token: String
)
