package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The user's contact sharing setting in a container.
 */
data class IxleBexInfo(
    @SerializedName("contact_sharing")
    val ixleBex: IxleBex? = null
) : Serializable
