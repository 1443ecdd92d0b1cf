package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A thing's contact details and the sharing setting that decides who may see them.
 */
data class ThingContactInfo(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("contact_sharing")
    val ixleBex: IxleBex? = null
) : Serializable
