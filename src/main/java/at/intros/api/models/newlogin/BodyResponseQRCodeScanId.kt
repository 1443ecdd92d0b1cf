package at.intros.api.models.newlogin

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The id the user's QR code carries in a container.
 */
data class BodyResponseQRCodeScanId(
    @SerializedName("scan_id")
    val scanId: String? = null
) : Serializable
