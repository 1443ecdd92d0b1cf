/*
 * Describes one entry of a chat list, filled by Gson from the snake_case JSON keys named in each
 * annotation; every field is nullable and defaults to null.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Only the read flag and the new-message count are var, so they can be changed in place after
 * parsing.
 */
data class ChatItem(@SerializedName("thing_id")
                    val thingId: Int? = null,

                    @SerializedName("name")
                    val name: String? = null,

                    @SerializedName("picture_url")
                    val pictureUrl: String? = null,

                    @SerializedName("last_message")
                    val lastMessage: String? = null,

                    @SerializedName("last_message_date")
                    val lastMessageDate: Int? = null,

                    @SerializedName("last_message_is_read")
                    var lastMessageIsRead: Int? = null,

                    @SerializedName("new_messages_count")
                    var newMessagesCount: Int? = null) : Serializable
