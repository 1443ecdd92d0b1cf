package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A thing's web links.
 */
data class ExtraInfo(
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("linkedin")
    val linkedin: String? = null,
    @SerializedName("twitter")
    val twitter: String? = null,
    @SerializedName("facebook")
    val facebook: String? = null
) : Serializable {

    // True when at least one link is non-blank.
    fun hasOneAtLeast(): Boolean {
        return listOf(website, linkedin, twitter, facebook).any { !it.isNullOrBlank() }
    }
}
