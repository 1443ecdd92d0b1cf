package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may edit the profile in a container; when blocked, text and link explain why.
 */
data class ProfileEditingPermissionModel(
    @SerializedName("blocked")
    val blocked: Boolean? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("link_label")
    val linkLabel: String? = null
) : Serializable
