package at.intros.api.models.sap

import java.util.ArrayList
import va.c_2

/**
 * items is nullable, so iterating it needs a null check first.
 */
data class PublicTransport(
    @c_2("items")
    val items: ArrayList<Items>?
)
