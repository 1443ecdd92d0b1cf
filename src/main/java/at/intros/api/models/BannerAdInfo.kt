package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A banner ad of a container: its image (url), where it is shown, and what a tap opens (link,
 * read according to link_type: "url", "thing" or "session").
 */
data class BannerAdInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("link_type")
    val linkType: String? = null,
    @SerializedName("content_type")
    val contentType: String? = null,
    @SerializedName("display_location")
    val displayLocation: AdLocation? = null
) : Serializable
