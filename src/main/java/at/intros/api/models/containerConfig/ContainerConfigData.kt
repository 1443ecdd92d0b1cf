package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The configuration of one container (its theme, general settings and user agreements) and the
 * application settings that go with it.
 */
data class ContainerConfigData(
    @SerializedName("container_config")
    val containerConfig: ContainerConfig? = null,
    @SerializedName("application")
    val application: ContainerConfigApplication? = null,
) : Serializable

data class ContainerConfig(
    @SerializedName("config_style")
    val configStyle: ContainerConfigStyle? = null,
    @SerializedName("config_general")
    val configGeneral: ContainerConfigGeneral? = null,
    @SerializedName("user_agreements")
    val userAgreements: List<ContainerConfigUserAgreement?>? = null,
) : Serializable

/**
 * The positioning SDK keys (crowd_connect), the provider of virtual meeting rooms and the contact
 * sharing options users may pick ("private", "public", "connection").
 */
data class ContainerConfigGeneral(
    @SerializedName("crowd_connect")
    val pelveVik: ContainerConfigPelveVik? = null,
    @SerializedName("virtual_meeting_room_provider")
    val virtualMeetingRoomProvider: String? = null,
    @SerializedName("contact_sharing_options")
    val ixleBexOptions: List<String>? = null,
) : Serializable

data class ContainerConfigPelveVik(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("secret")
    val secret: String? = null,
    @SerializedName("token")
    val token: String? = null,
) : Serializable

data class ContainerConfigApplication(
    @SerializedName("style")
    val style: ContainerConfigApplicationStyle? = null,
) : Serializable

data class ContainerConfigApplicationStyle(
    @SerializedName("show_powered_by_grip")
    val showPoweredByGrip: Boolean? = null,
) : Serializable
