package at.intros.api.models.meeting

import at.intros.api.models.Attendee
import java.io.Serializable

/**
 * Who a meeting is notified to: whether it is a workshop, the attendee the organizer acts for
 * (null when none), the first attendee, and the other attendees.
 */
data class MeetingSupplierData(
    val isWorkshop: Boolean,
    val supplier: Attendee?,
    val host: Attendee?,
    val attendees: List<Attendee>
) : Serializable
