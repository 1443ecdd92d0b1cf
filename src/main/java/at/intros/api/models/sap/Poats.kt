package at.intros.api.models.sap

import va.c_2

/**
 * The key "PublicTransport" is capitalised; publicTransport may be null.
 */
data class Poats(
    @c_2("PublicTransport")
    val publicTransport: PublicTransport?
)
