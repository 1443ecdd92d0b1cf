package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Where a SAML login starts, and the headers the identity provider's page is loaded with.
 */
data class SSOLoginInfo(
    @SerializedName("saml2_sso_login_url")
    val saml2SsoLoginUrl: String? = null,
    @SerializedName("sso_identity_query_headers")
    val ssoIdentityQueryHeaders: Map<String, String>? = null
) : Serializable
