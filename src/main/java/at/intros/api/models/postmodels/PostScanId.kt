/*
 * Wraps a single scan ID string under the JSON key scan_id.
 */
package at.intros.api.models.postmodels

import com.google.gson.annotations.SerializedName

data class PostScanId (
    @SerializedName("scan_id")
    val scanId: String
)
