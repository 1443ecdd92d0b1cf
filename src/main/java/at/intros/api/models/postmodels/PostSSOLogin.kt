package at.intros.api.models.postmodels

import va.c_2

/**
 * ssoData is a String-to-String map; keys and values can never be null.
 */
data class PostSSOLogin (
    @c_2("protocol")
    val protocol: String,
    @c_2("idp_name")
    val identityProviderName: String,
    @c_2("sso_data")
    val ssoData: Map<String,String>
)
