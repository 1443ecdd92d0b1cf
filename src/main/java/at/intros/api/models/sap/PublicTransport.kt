/*
 * Holds a nullable list of Items read from the JSON key items.
 */
package at.intros.api.models.sap

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class PublicTransport(
    @SerializedName("items")
    val items: ArrayList<Items>?
)
