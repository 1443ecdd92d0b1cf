package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The connection of the current user to another thing; a null status is unknown.
 */
data class Connection(
    @SerializedName("status")
    val status: ConnectionStatus? = null
) : Serializable
