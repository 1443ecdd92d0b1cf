/*
 * Models an attendee read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in lockstep. The order is six strings, a
 * presence flag plus value for each nullable Int, the string list, a flag plus size and items for
 * the id list, and finally seen as 0 or 1. Any added or reordered field must change in the same
 * position on both sides, or every later read shifts.
 */
package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attendee(
    @SerializedName("thing_id")
    val thingId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null,
    @SerializedName("company_name")
    val companyName: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type_id")
    val typeId: Int? = null,
    @SerializedName("date_seen")
    val dateSeen: Int? = null,
    @SerializedName("feedback")
    var feedback: Int? = null,
    @SerializedName("extended_feedback")
    var extendedFeedback: List<String>? = emptyList(),
    @SerializedName("extended_feedback_id")
    var extendedFeedbackId: List<Int>? = emptyList(),
    @SerializedName("seen")
    val seen: Boolean = false,
) : Parcelable, Serializable {
    /**
     * Rebuilds an Attendee by reading values in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Attendee> {
        override fun createFromParcel(parcel: Parcel): Attendee {
            var thingId = parcel.readString()
            var name = parcel.readString()
            var pictureUrl = parcel.readString()
            var companyName = parcel.readString()
            var headline = parcel.readString()
            var status = parcel.readString()
            // Nullable values are preceded by a presence flag (0 = null)
            var typeId = if (0 == parcel.readInt()) null else parcel.readInt()
            var dateSeen = if (0 == parcel.readInt()) null else parcel.readInt()
            var feedback = if (0 == parcel.readInt()) null else parcel.readInt()
            // Pairs with writeStringList, so a null list comes back as null and not as an empty
            // list.
            var extendedFeedback = parcel.createStringArrayList()
            // Example: the ids [4, 7] arrive as 1, 2, 4, 7, while null arrives as a single 0.
            var extendedFeedbackId = if (0 == parcel.readInt()) null else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0..<size) {
                        add(parcel.readInt())
                    }
                }
            }
            // Any nonzero int reads as true, though writeToParcel only ever writes 1 or 0.
            val seen = parcel.readInt() != 0
            return Attendee(
                thingId = thingId,
                name = name,
                pictureUrl = pictureUrl,
                companyName = companyName,
                headline = headline,
                status = status,
                typeId = typeId,
                dateSeen = dateSeen,
                feedback = feedback,
                extendedFeedback = extendedFeedback,
                extendedFeedbackId = extendedFeedbackId,
                seen = seen
            )
        }

        override fun newArray(size: Int): Array<Attendee?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attendee> = Creator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thingId)
        out.writeString(name)
        out.writeString(pictureUrl)
        out.writeString(companyName)
        out.writeString(headline)
        out.writeString(status)
        // typeId is a val, so the null check smart-casts it and needs no !!.
        if (typeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(typeId)
        }
        if (dateSeen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dateSeen)
        }
        // feedback is a var, so it cannot be smart-cast and is unwrapped with !!.
        if (feedback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feedback!!)
        }
        out.writeStringList(extendedFeedback)
        // The flag tells a null list apart from an empty one, which is written as 1 then 0.
        if (extendedFeedbackId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extendedFeedbackId!!.size)
            extendedFeedbackId!!.forEach {
                out.writeInt(it)
            }
        }
        out.writeInt(
            if (seen) 1 else 0
        )
    }
}
