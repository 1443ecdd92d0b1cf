package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One analytics event, sent as it is to the analytics host.
 */
data class CDPAnalyticsEventPayload(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("application_id")
    val applicationId: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("properties")
    val properties: Map<String, Any>?,
    @SerializedName("calendar_id")
    val calendarId: String?,
    @SerializedName("os_version")
    val osVersion: String?,
    @SerializedName("os_version_code")
    val osVersionCode: Int?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("app_version")
    val appVersion: String
) : Serializable
