/*
 * Top-level wrapper whose orders list is nullable, so callers must handle null as well as empty.
 */
package at.intros.api.models.sap

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class OrdersResponse(
    @SerializedName("orders")
    val orders: ArrayList<Orders>?
)
