/*
 * A single session in an event program, filled from JSON through Gson's serialized field names and
 * passed between Android components as a Parcelable. It is also marked Serializable. Server flags
 * arrive as integers where 1 means true, and computed properties turn them into booleans. Helper
 * methods work out the places left, whether a user holds a role, and the first special sponsor.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with each
 * nullable number or list preceded by a 0/1 presence marker.
 */
package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import at.intros.api.models.agenda.EventProgramItemTag
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class EventProgramItem(
    @SerializedName("session_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("session_track_name")
    val sessionTrackName: String? = null,
    @SerializedName("color")
    val color:String? = null,
    @SerializedName("max_participants")
    val maxParticipants: Int? = null,
    @SerializedName("date_start")
    val dateStart: Long = 0,
    @SerializedName("date_end")
    val dateEnd: Long = 0,
    @SerializedName("session_location")
    val sessionLocation: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("is_attending")
    var isAttendingInt:Int = 0,
    @SerializedName("is_mandatory")
    var isMandatory:Int = 0,
    @SerializedName("tags")
    val tags: List<EventProgramItemTag>? = null,
    @SerializedName("feedback")
    var feedback: Int = -1,
    @SerializedName("participants_current")
    var participantsCount: Int? = -1,
    @SerializedName("website_url")
    val websiteUrl: String? = null,
    @SerializedName("external_location_id")
    val externalLocationID: String? = null,
    @SerializedName("is_recommended")
    val isRecommended: Int = 0,
    @SerializedName("session_name")
    val sessionName: String? = null,
    @SerializedName("session_type")
    val sessionType: String? = null,
    @SerializedName("video_url")
    val recordingVideoUrl: String? = null,
    @SerializedName("stream_url")
    val livestreamVideoUrl: String? = null,
    @SerializedName("content_url")
    val downloadableContentUrl: String? = null,
    @SerializedName("roles")
    val roles: List<SessionRole>? = null,
    @SerializedName("sponsors")
    val sessionSponsor: List<SessionSpecialSponsor>? = null,
    @SerializedName("external_polls_url")
    val externalPollsUrl :String? = null
) : Serializable, Parcelable {

    // Only the exact value 1 counts as mandatory; 0, 2 or any other integer reads as false.
    val mandatory: Boolean
        get() = isMandatory == 1

    // isAttendingInt is a var, so this getter reflects later changes to the flag instead of a
    // value fixed at construction.
    val isAttending: Boolean
        get() {
            return isAttendingInt == 1
        }

    // The constant is on the left of ==, so a null sessionType simply yields false.
    val isWaveSession: Boolean
        get() = SESSION_TYPE_WAVE == sessionType

    // With a limit, the count is subtracted and a null count is treated as zero, e.g. limit 20 and
    // count 18 gives 2. The count defaults to -1, so a limit of 20 with the default count gives
    // 21. The result can go negative when the count exceeds the limit.
    fun getPlacesLeft(): Int {
        if (maxParticipants != null) {
            return maxParticipants - (participantsCount ?: 0)
        }
        // Without a participant limit, one place is always reported as left.
        return 1
    }

    // Walks every role's users and returns true at the first id match; the return inside the
    // forEach lambdas exits the whole function. A null userId, null roles or no match falls
    // through to false.
    fun isContributor(userId:Long?):Boolean{
            userId?.let { id ->
                roles?.forEach{ sessionRole ->
                    sessionRole.things.forEach{ user ->
                        if (user.id == id){
                            return true
                        }
                    }
                }
            }
            return false
    }

    // Gives the first sponsor in the list; a null list and an empty list both end at the null
    // result.
    fun getSessionSpecialSponsor(): SessionSpecialSponsor? {
        this.sessionSponsor?.let { sponsor->
            val list:List<SessionSpecialSponsor>? = if (sponsor.isEmpty()) {
                    null
            } else sponsor
            list?.let { sponsors->
                return sponsors[0]
            }
        }
            return null
    }

    // Like the other flags, only 1 counts as recommended.
    fun recommended():Boolean{
        return isRecommended == 1
    }

    companion object {
        const val LOCAL_START_DATE_FORMAT = "EEEE dd MMMM"
        const val LOCAL_TIME_FORMAT = "HH:mm"
        const val SIMPLE_TIME_FORMAT_DEFAULT_PART = "EEEE MMMM, dd'"
        private const val ROLE_TYPE_SPONSORS = "sponsor"
        private const val SESSION_TYPE_WAVE = "speed"

        @JvmField
        val CREATOR: Parcelable.Creator<EventProgramItem> =
                object : Parcelable.Creator<EventProgramItem> {
                    override fun createFromParcel(parcel: Parcel): EventProgramItem {
                        // Arguments are positional and read in exactly the order writeToParcel
                        // writes them. A new property must be added at the same position in the
                        // constructor, the writer and this reader. For nullable Ints, a 0 marker
                        // yields null and otherwise the next int is the value.
                        return EventProgramItem(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readLong(),
                                parcel.readLong(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                if (parcel.readInt() == 0) null else {
                                    // The element count comes after the presence marker, followed
                                    // by that many serialized elements.
                                    val size = parcel.readInt()
                                    val tagArray = ArrayList<EventProgramItemTag>()
                                    for (i in 0 until size) {
                                        // The cast fails with ClassCastException if the parcel
                                        // order has drifted from the writer.
                                        val tag = parcel.readSerializable() as EventProgramItemTag
                                        tagArray.add(tag)
                                    }
                                    tagArray
                                },
                                parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else {
                                    val size = parcel.readInt()
                                    val rolesArray = ArrayList<SessionRole>()
                                    for (i in 0 until size) {
                                        val role = parcel.readSerializable() as SessionRole
                                        rolesArray.add(role)
                                    }
                                    rolesArray
                                },
                                if (parcel.readInt() == 0) null else {
                                    val size = parcel.readInt()
                                    val sessionSpecialSponsorList = ArrayList<SessionSpecialSponsor>()
                                    for (i in 0 until size) {
                                        val role = parcel.readSerializable()as SessionSpecialSponsor
                                        sessionSpecialSponsorList.add(role)
                                    }
                                    sessionSpecialSponsorList
                                },
                                parcel.readString()
                        )
                    }

                    // The framework fills the array of the requested size itself.
                    override fun newArray(size: Int): Array<EventProgramItem?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(sessionTrackName)
        out.writeString(color)
        // Writes a presence marker before the value so the reader can restore null rather than a
        // default number.
        if (maxParticipants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxParticipants)
        }
        out.writeLong(dateStart)
        out.writeLong(dateEnd)
        out.writeString(sessionLocation)
        out.writeString(timezone)
        out.writeInt(isAttendingInt)
        out.writeInt(isMandatory)
        // Tags use marker, size and then Java serialization for each element, so each element must
        // stay Serializable.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            for (i in tags.indices) {
                out.writeSerializable(tags[i])
            }
        }
        out.writeInt(feedback)
        // Copying the var into a local lets Kotlin smart-cast it to Int; a mutable property cannot
        // be smart-cast after the null check.
        val participantsCount = this.participantsCount
        if (participantsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(participantsCount)
        }
        out.writeString(websiteUrl)
        out.writeString(externalLocationID)
        out.writeInt(isRecommended)
        out.writeString(sessionName)
        out.writeString(sessionType)
        out.writeString(recordingVideoUrl)
        out.writeString(livestreamVideoUrl)
        out.writeString(downloadableContentUrl)
        // Roles follow the same marker, size and per-element serialization layout that the
        // reader's roles branch expects.
        if (roles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(roles.size)
            for (item in roles){
                out.writeSerializable(item)
            }
        }
        // Sponsors use the same layout as roles and are read back right after them.
        if (sessionSponsor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sessionSponsor.size)
            for (item in sessionSponsor){
                out.writeSerializable(item)
            }
        }
        // Written last, so it must stay the final read in createFromParcel.
        out.writeString(externalPollsUrl)
    }
}
