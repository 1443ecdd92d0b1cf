/*
 * Wraps a nullable PublicTransport read from the capitalized JSON key PublicTransport.
 */
package at.intros.api.models.sap

import com.google.gson.annotations.SerializedName

data class Poats(
    @SerializedName("PublicTransport")
    val publicTransport: PublicTransport?
)
