package at.intros.api.models

import java.io.Serializable

/**
 * One entry of a user's rtm map, flagged as a website when its key names one.
 */
data class Rtm(
    val label: String?,
    val value: String?,
    val isWebsite: Boolean
) : Serializable
