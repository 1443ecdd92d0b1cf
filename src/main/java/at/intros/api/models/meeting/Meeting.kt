package at.intros.api.models.meeting

import at.intros.api.models.Attendee
import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * A meeting between the user and one or more things. status is the meeting's own status (a
 * MeetingStatus value); each attendee carries its own status, feedback and seen flag.
 */
data class Meeting(
    @SerializedName("meeting_id")
    val meetingId: Int? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("external_location_id")
    val externalLocationId: String? = null,
    @SerializedName("organizer_id")
    val organizerId: Int? = null,
    @SerializedName("date_start")
    val dateStart: Date? = null,
    @SerializedName("date_end")
    val dateEnd: Date? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("lock_status")
    val lockStatus: String? = null,
    @SerializedName("attendees")
    val attendees: List<Attendee>? = null,
    @SerializedName("requestor_id")
    val requestorId: Int? = null,
    @SerializedName("requestor")
    val requestor: String? = null,
    @SerializedName("recipient_id")
    val recipientId: Int? = null,
    @SerializedName("recipient")
    val recipient: String? = null,
    @SerializedName("need_reschedule")
    val needReschedule: Boolean? = null,
    @SerializedName("is_organizer")
    val isOrganizerInt: Int? = null,
    @SerializedName("is_arranged")
    val isArrangedInt: Int? = null
) : Serializable {

    // A missing date counts as 0 ms, so a meeting without an end has ended.
    val dateStartMillis: Long
        get() = dateStart?.time ?: 0

    val dateEndMillis: Long
        get() = dateEnd?.time ?: 0

    val isWorkshop: Boolean
        get() = MEETING_TYPE_WORKSHOP == type

    val isAccepted: Boolean
        get() = MeetingStatus.MEETING_ACCEPTED.value.equals(status, ignoreCase = true)

    val isDeclined: Boolean
        get() = MeetingStatus.MEETING_DECLINED.value.equals(status, ignoreCase = true)

    // Pending from either side.
    val isPending: Boolean
        get() = MeetingStatus.MEETING_PENDING.value.equals(status, ignoreCase = true)
                || MeetingStatus.MEETING_PENDING_ME.value.equals(status, ignoreCase = true)
                || MeetingStatus.MEETING_PENDING_THEM.value.equals(status, ignoreCase = true)

    private val isOrganizer: Boolean
        get() = isOrganizerInt == 1

    private val isArranged: Boolean
        get() = isArrangedInt == 1

    fun hasEnded(): Boolean {
        return System.currentTimeMillis() > dateEndMillis
    }

    fun isInPast(): Boolean {
        return System.currentTimeMillis() > dateEndMillis
    }

    // True while the current time lies between start and end.
    private fun isHappeningNow(): Boolean {
        val now = System.currentTimeMillis()
        return dateStartMillis < now && dateEndMillis > now
    }

    // More than two attendees.
    fun isMultiUserMeeting(): Boolean {
        return (attendees?.size ?: 0) > 2
    }

    fun isRegularMeeting(): Boolean {
        return MEETING_TYPE_REGULAR == type
    }

    // True when an attendee other than thingId has seen the meeting.
    fun isSeen(thingId: String?): Boolean {
        return attendees?.any { it.thingId?.equals(thingId, true) != true && it.seen } ?: false
    }

    private fun attendee(thingId: String?): Attendee? {
        return attendees?.firstOrNull { it.thingId?.equals(thingId, true) == true }
    }

    // The status of the attendee thingId, or null when the user is not an attendee.
    private fun myUserMeetingStatus(thingId: String?): String? {
        return attendee(thingId)?.status
    }

    // The rating the attendee thingId gave, -1 when none.
    fun getFeedback(thingId: String?): Int {
        return attendee(thingId)?.feedback ?: -1
    }

    fun getExtendedFeedbackIds(thingId: String?): List<Int> {
        return attendee(thingId)?.extendedFeedbackId ?: emptyList()
    }

    fun getExtendedFeedbackStrings(thingId: String?): List<String> {
        return attendee(thingId)?.extendedFeedback ?: emptyList()
    }

    // The type ids of the other attendees, each once.
    fun getOtherPartyTypeIds(thingId: String?): List<String> {
        return attendees
            ?.filter { it.thingId?.equals(thingId, true) != true }
            ?.mapNotNull { it.typeId?.toString() }
            ?.distinct()
            ?: emptyList()
    }

    /**
     * May accept this meeting, if user is pending
     */
    fun canAcceptMeeting(userId: String): Boolean {
        return MeetingStatus.MEETING_PENDING.value == myUserMeetingStatus(userId)
                && !isOrganizer
                && needReschedule != true
                && !isInPast()
    }

    /**
     * May decline this meeting, if user is pending
     */
    fun canDeclineMeeting(userId: String): Boolean {
        return MeetingStatus.MEETING_PENDING.value == myUserMeetingStatus(userId)
                && !isOrganizer
                && needReschedule != true
                && !isInPast()
    }

    /**
     * May cancel an upcoming accepted meeting, or one the user organizes, unless the user has
     * accepted it and it is already running
     */
    fun canCancelMeeting(userId: String): Boolean {
        return !(MeetingStatus.MEETING_ACCEPTED.value == myUserMeetingStatus(userId) && isHappeningNow())
                && (MeetingStatus.MEETING_ACCEPTED.value == status || isOrganizer)
                && !isInPast()
                && !isArranged
                && !isWorkshop
    }

    /**
     * May propose another time, unless the user declined, the meeting is running or arranged, or
     * it has more than two attendees and the user does not organize it
     */
    fun canRescheduleMeeting(userId: String): Boolean {
        return MeetingStatus.MEETING_DECLINED.value != myUserMeetingStatus(userId)
                && !isHappeningNow()
                && !isArranged
                && ((attendees?.size ?: 0) <= 2 || isOrganizer)
    }

    companion object {
        const val MEETING_TYPE_REGULAR = "regular"
        const val MEETING_TYPE_WORKSHOP = "workshop"
    }
}
