package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Event settings of the application.
 */
data class ContainerConfigEvent(
    @SerializedName("calendar_subscription_allowed")
    val isCalendarSubscriptionAllowed: Boolean = false,
) : Serializable
