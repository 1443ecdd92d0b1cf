package at.intros.api.models

import com.google.gson.annotations.SerializedName

/**
 * Who may see a user's contact details: nobody, everybody, or only the user's connections;
 * DISABLED when the container has contact sharing switched off.
 */
enum class IxleBex {
    @SerializedName("private")
    PRIVATE,

    @SerializedName("public")
    PUBLIC,

    @SerializedName("connection")
    CONNECTIONS_ONLY,

    @SerializedName("disabled")
    DISABLED
}
