package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Body setting the user's contact sharing.
 */
data class IxleBexRequest(
    @SerializedName("contact_sharing")
    val ixleBex: IxleBex
) : Serializable
