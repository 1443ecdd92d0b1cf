package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The data of a write call whose only answer is a message.
 */
data class MessageReturn(
    @SerializedName("message")
    val message: String? = null
) : Serializable
