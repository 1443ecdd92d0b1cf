/*
 * Holds one item's status, article label and download link, all nullable strings that default to
 * null.
 */
package at.intros.api.models.sap

import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("article_label")
    val articleLabel: String? = null,
    @SerializedName("download_link")
    val downloadLink: String? = null
)
