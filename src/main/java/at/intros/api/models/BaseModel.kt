package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The envelope of a single-object reply: {"success": true, "data": {...}}, or on error
 * {"success": false, "message": "...", "error": "..."}.
 */
data class BaseModel<T>(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null
) : Serializable
