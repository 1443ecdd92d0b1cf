/*
 * Holds one order: its date as an unparsed string and a nullable list of Tickets.
 */
package at.intros.api.models.sap

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("tickets")
    val tickets: ArrayList<Tickets>?,
    @SerializedName("order_date")
    val orderDate: String?
)
