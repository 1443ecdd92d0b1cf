package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One thing a thing is related to (for example a company's staff member).
 */
data class Relation(
    @SerializedName("to_thing_id")
    val toThingId: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null
) : Serializable
