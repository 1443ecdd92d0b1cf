/*
 * Holds a single chat message parsed by Gson; id and senderId default to 0 rather than null.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ChatMessage(@SerializedName("id")
                    val id: Long = 0,

                    @SerializedName("sender_id")
                    val senderId: Long = 0,

                    @SerializedName("message")
                    val message: String? = null) : Serializable
