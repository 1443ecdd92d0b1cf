/*
 * Holds an SSO protocol, an identity provider name and a string-to-string data map, which Gson
 * maps to protocol, idp_name and sso_data.
 */
package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

data class PostSSOLogin (
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("idp_name")
    val identityProviderName: String,
    @SerializedName("sso_data")
    val ssoData: Map<String,String>
)
