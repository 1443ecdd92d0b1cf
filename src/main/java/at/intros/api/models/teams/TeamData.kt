package at.intros.api.models.teams

import java.io.Serializable

/**
 * What a team login yields for one lead: the team, the event and the contact the notes belong
 * to, the token for the team calls, and the members that can be mentioned.
 */
data class TeamData(
    val teamId: Long,
    val eventId: Long,
    val contactId: Long,
    val teamUserToken: String,
    val members: List<TeamMember>
) : Serializable
