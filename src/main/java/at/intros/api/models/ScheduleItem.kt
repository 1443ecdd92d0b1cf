package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import at.intros.api.models.meeting.MeetingStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ScheduleItem(
    @SerializedName("is_recommended") private val isRecommended: Int? = null,
    @SerializedName("is_attending") private val isAttending: Int? = null,
    @SerializedName("is_mandatory") private val isMandatory: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("meeting_type") val meetingType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("session_type") val sessionType: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("feedback") val feedback: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("is_requestor") private val isRequestor: Int? = null,
    @SerializedName("location_type") val locationType: String? = null,
    @SerializedName("requestor_id") val requestorId: String? = null,
    @SerializedName("recipient_id") val recipientId: String? = null,
    @SerializedName("date_start") val dateStart: Date? = null,
    @SerializedName("date_end") val dateEnd: Date? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("attendees") val attendees: List<Attendee>? = listOf(),
    @SerializedName("need_reschedule") val isNeedReschedule: Boolean = false,
    @SerializedName("organizer_email") val organizerEmail: String? = null,
    @SerializedName("organizer_id") val organizerId: Int? = null,
    @SerializedName("is_organizer") val isOrganizerInt: Int?,
    @SerializedName("is_arranged") val isArrangedInt: Int?,
    @SerializedName("session_track_name") val trackName: String?
) : Serializable, Parcelable {

    // 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here must match createFromParcel field for field, since the parcel has no names.
    // Each nullable Int goes as a presence flag then the value, so null becomes [0] and 5 becomes
    // [1, 5].
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        if (isRecommended == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isRecommended)
        }

        if (isAttending == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isAttending)
        }

        if (isMandatory == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isMandatory)
        }

        writeString(id)
        writeString(type)
        writeString(meetingType)
        writeString(title)
        writeString(sessionType)
        writeString(location)
        writeString(color)
        if (feedback == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(feedback)
        }

        writeString(status)


        if (isRequestor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isRequestor)
        }

        writeString(locationType)
        writeString(requestorId)
        writeString(recipientId)
        writeSerializable(dateStart)
        writeSerializable(dateEnd)
        writeString(timezone)

        // A null list writes only the flag 0, while an empty list writes [1, 0], so the reader
        // gets back null or empty as it was sent.
        if (attendees == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(attendees.size)
            attendees.forEach {
                it.writeToParcel(this, flags)
            }
        }

        // Written as 0 or 1, and read back as true for any nonzero value.
        writeInt(if (isNeedReschedule) 1 else 0)
        writeString(organizerEmail)
        if (organizerId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(organizerId)
        }

        if (isOrganizerInt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isOrganizerInt)
        }

        if (isArrangedInt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isArrangedInt)
        }

        writeString(trackName)
    }

    fun getFeedback(thingId: String?): Int {
        return if (isMeeting()) {
            // For meetings the feedback comes from the attendee whose thingId matches, ignoring
            // case. It is -1 when no attendee matches or that attendee has none.
            attendees?.firstOrNull { it.thingId?.equals(thingId, true) == true }?.feedback ?: -1
        } else {
            feedback ?: -1
        }
    }

    // A missing date counts as 0 ms, so with no dateEnd isInPast is true, while isInFuture and
    // isHappeningNow are false.
    private fun dateStartMillis(): Long {
        return dateStart?.time ?: 0
    }

    private fun dateEndMillis(): Long {
        return dateEnd?.time ?: 0
    }

    // Integer division drops the remainder, so 1500 ms gives 1 s.
    val dateStartSec: Long
        get() = dateStartMillis() / 1000

    val dateEndSec: Long
        get() = dateEndMillis() / 1000

    private val isArranged: Boolean
        get() = isArrangedInt == 1

    private val isOrganizer: Boolean
        get() = isOrganizerInt == 1

    fun isRequestor(): Boolean {
        return isRequestor == 1
    }

    val otherPartyId: String?
        get() = if (isRequestor()) recipientId else requestorId

    fun hasEnded(): Boolean {
        val dateEnd: Date = Date()
        // Compares the current time with dateEnd.
        return dateEnd.time > dateEndMillis()
    }

    /**
     * True while the current time lies between start and end
     */
    fun isHappeningNow(): Boolean {
        return dateStartMillis() < System.currentTimeMillis() && dateEndMillis() > System.currentTimeMillis()
    }

    fun isInFuture(): Boolean {
        return System.currentTimeMillis() < dateEndMillis()
    }

    fun isInPast(): Boolean {
        return System.currentTimeMillis() > dateEndMillis()
    }

    fun isAttending(): Boolean {
        return isAttending == 1
    }

    fun isMandatory(): Boolean {
        return isMandatory == 1
    }

    /**
     * Returns true if this event was recommended to the user
     */
    fun isRecommended(): Boolean {
        return isRecommended == 1
    }

    fun isMeeting(): Boolean {
        // This check ignores case, but isRegularMeeting and isSession compare type exactly.
        return "meeting".equals(type, ignoreCase = true)
    }

    fun isTeamMeeting(): Boolean {
        return "team_meeting".equals(type, ignoreCase = true)
    }

    // More than two attendees, so a null or two-person list gives false.
    fun isMultiUserMeeting(): Boolean {
        return (attendees?.size ?: 0) > 2
    }

    fun isWorkshop(): Boolean {
        return MEETING_TYPE_WORKSHOP == meetingType
    }

    fun isRegularMeeting(): Boolean {
        return TYPE_MEETING == type && MEETING_TYPE_REGULAR == meetingType
    }

    val isWaveSession: Boolean
        get() = SESSION_TYPE_WAVE == sessionType

    fun isSession(): Boolean {
        return TYPE_SESSION == type
    }

    fun isSent(): Boolean {
        return true
    }

    fun isSeen(thingId: String?): Boolean {
        // True when any attendee other than the given thingId has seen the item. An attendee with
        // a null thingId counts as another party.
        return attendees?.any {
            it.thingId?.equals(thingId, true) != true && it.seen
        } ?: false
    }

    // Unlike getFeedback, this match is exact and case-sensitive. It returns null when there are
    // no attendees or none match.
    private fun myUserMeetingStatus(thingId: String?): String? {
        return attendees
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.thingId == thingId }
            ?.status
    }

    /**
     * May accept this meeting, if user is pending
     */
    fun canAcceptMeeting(userId: String): Boolean {
        val userStatus = myUserMeetingStatus(userId)
        // A null status never equals the pending value, so a user not in attendees cannot accept.
        return userStatus.equals(MeetingStatus.MEETING_PENDING.value)
                && !isOrganizer
                && !isNeedReschedule
                && !isInPast()
    }

    /**
     * May decline meeting, if user is pending
     */
    fun canDeclineMeeting(userId: String): Boolean {
        val userStatus = myUserMeetingStatus(userId)
        return userStatus.equals(MeetingStatus.MEETING_PENDING.value)
                && !isOrganizer
                && !isNeedReschedule
                && !isInPast()
    }

    /**
     * May cancel an upcoming meeting, unless the user has accepted it and it is already running
     */
    fun canCancelMeeting(userId: String): Boolean {
        val userStatus = myUserMeetingStatus(userId)
        // Either the item status is accepted or the user organizes it. A running meeting the user
        // has accepted cannot be cancelled.
        return !(userStatus.equals(MeetingStatus.MEETING_ACCEPTED.value) && isHappeningNow())
                && (status.equals(MeetingStatus.MEETING_ACCEPTED.value) || isOrganizer)
                && !isInPast()
                && !isArranged
                && !isWorkshop()
                && isMeeting()
    }

    fun canRescheduleMeeting(userId: String): Boolean {
        val userStatus = myUserMeetingStatus(userId)
        // A null status (user not among attendees) passes the declined check.
        return !userStatus.equals(MeetingStatus.MEETING_DECLINED.value)
                && !isHappeningNow()
                && !(isArranged)
                &&
                (   // more than 2 attendees only for the organizer
                    (attendees?.size ?: 0) <= 2
                            || isOrganizer
                )
                && isMeeting()
    }

    companion object {
        const val TYPE_MEETING = "meeting"
        const val TYPE_SESSION = "session"
        const val TYPE_BLOCKED = "blocked"
        const val TYPE_TEAM_BLOCKED = "team_blocked"
        const val TYPE_TEAM_MEETING = "team_meeting"
        const val MEETING_TYPE_REGULAR = "regular"
        const val MEETING_TYPE_WORKSHOP = "workshop"
        const val SESSION_TYPE_WAVE = "speed"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleItem> {
            override fun createFromParcel(parcel: Parcel): ScheduleItem {
                // Reads must follow writeToParcel's order exactly. A flag of 0 means null and no
                // value follows.
                return ScheduleItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),

                    if (parcel.readInt() == 0) null else parcel.readInt(),

                    if (parcel.readInt() == 0) null else parcel.readInt(),

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Reads the count, then that many attendees in the order they were
                        // written.
                        val size = parcel.readInt()
                        ArrayList<Attendee>(size).also { list ->
                            repeat(size) { list.add(Attendee.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size, for the platform to fill.
            override fun newArray(size: Int): Array<ScheduleItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
