package at.intros.api.models.sap

import com.google.gson.annotations.SerializedName

/**
 * One ticket of an order, with its badge data and the public transport tickets that come with
 * it (poats).
 */
data class Tickets(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("barcode")
    val barcode: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("badge_data")
    val badgeData: BadgeData? = null,
    @SerializedName("poats")
    val poats: Poats? = null
)
