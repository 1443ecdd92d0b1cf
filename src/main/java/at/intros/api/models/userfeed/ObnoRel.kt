package at.intros.api.models.userfeed

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The details of the thing a home feed entry shows.
 */
data class ObnoRel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null
) : Serializable
