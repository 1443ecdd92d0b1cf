package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Where an uploaded picture can be loaded from.
 */
data class ImageUpload(
    @SerializedName("url")
    val url: String? = null
) : Serializable
