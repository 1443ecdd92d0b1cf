package at.intros.api.models.containerConfig

import java.io.Serializable
import va.c_2

/**
 * An omitted id becomes 0 rather than null; every URL field may be null.
 */
data class ContainerConfigUserAgreement(
    @c_2("id")
    val id: Int=0,

    @c_2("location_code")
    val locationCode: String? = null,

    @c_2("privacy_url")
    val privacyUrl: String? = null,

    @c_2("agreement_url")
    val agreementUrl: String? = null,

    @c_2("imprint_url")
    val imprintUrl: String? = null,
) : Serializable
