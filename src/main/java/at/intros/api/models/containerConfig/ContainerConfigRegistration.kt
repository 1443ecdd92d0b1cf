package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * A registration type of the application; the guest one gives the guest type id.
 */
data class ContainerConfigRegistration(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_guest_registration")
    val isGuestRegistration: Boolean = false,
) : Serializable
