package at.intros.api.models.sap

import java.util.ArrayList
import va.c_2

/**
 * A null orders list is distinct from an empty one; callers handle both.
 */
data class OrdersResponse(
    @c_2("orders")
    val orders: ArrayList<Orders>?
)
