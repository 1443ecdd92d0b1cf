package at.intros.api.models

import com.google.gson.annotations.SerializedName

/**
 * Where the current user stands with another thing: nothing yet, interest shown, skipped, or
 * connected (interest shown by both).
 */
enum class ConnectionStatus {
    @SerializedName("none")
    NONE,

    @SerializedName("interested")
    INTERESTED,

    @SerializedName("skipped")
    SKIPPED,

    @SerializedName("connected")
    CONNECTED
}
