package at.intros.api.models

import com.google.gson.annotations.SerializedName

/**
 * The data of GET config: the application configuration.
 */
data class ConfigResult(
    @SerializedName("application")
    val applicationConfig: ConfigCallResultApplication? = null
)
