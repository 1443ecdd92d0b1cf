package app.connections

import at.intros.api.models.Connection
import at.intros.api.models.ThingContactInfo

/**
 * What the profile screen shows about another thing: its contact details, the current user's
 * connection to it, and whether the current user may swipe it and is a user.
 */
data class ConnectionUpdate(
    val contactInfo: ThingContactInfo?,
    val connection: Connection?,
    val canSwipe: Boolean?,
    val isUser: Boolean
)
