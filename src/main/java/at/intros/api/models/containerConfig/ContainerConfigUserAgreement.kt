/*
 * Carries the privacy, agreement and imprint links tied to a location code, read by Gson from
 * snake_case JSON keys.
 */
package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * When a key is missing, id falls back to 0 and every other field to null.
 */
data class ContainerConfigUserAgreement(
    @SerializedName("id")
    val id: Int=0,

    @SerializedName("location_code")
    val locationCode: String? = null,

    @SerializedName("privacy_url")
    val privacyUrl: String? = null,

    @SerializedName("agreement_url")
    val agreementUrl: String? = null,

    @SerializedName("imprint_url")
    val imprintUrl: String? = null,
) : Serializable
