package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One notification of the user in a container, as the server sends it. date_created is epoch
 * seconds.
 */
data class Notification(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("action_parameters")
    val actionParameters: Map<String, String>? = null,
    @SerializedName("action_flag")
    val actionFlag: Boolean = false,
    @SerializedName("application_id")
    val applicationId: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("broadcast_id")
    val broadcastId: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("date_created")
    val dateCreated: Long = 0,
    @SerializedName("thing_id")
    val thingId: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("container_id")
    val containerId: String? = null,
    @SerializedName("read_flag")
    val readFlag: Boolean = false,
    @SerializedName("pushed")
    val pushed: Boolean? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null
) : Serializable
