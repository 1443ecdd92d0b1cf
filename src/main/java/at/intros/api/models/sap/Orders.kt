package at.intros.api.models.sap

import java.util.ArrayList
import va.c_2

/**
 * Both fields are nullable without defaults; orderDate stays a raw, unparsed String.
 */
data class Orders(
    @c_2("tickets")
    val tickets: ArrayList<Tickets>?,
    @c_2("order_date")
    val orderDate: String?
)
