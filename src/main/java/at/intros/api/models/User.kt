/*
 * Holds one account-like record read from API JSON through Gson, with each field bound to its JSON
 * key by SerializedName, and derives display text and boolean flags from those raw fields. Several
 * flags arrive as integers and are read as true only for specific values. The rtm field holds JSON
 * text that is parsed again each time rtms is read. Besides the constructor fields, one mutable
 * property lets callers attach a Connection after parsing.
 */
package at.intros.api.models

import at.intros.api.gson.GsonProvider
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if every non-null nested value, including the
 * untyped metadata, is itself serializable.
 */
data class User(
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("action_needed_meetings") val actionNeededMeetings: Int = 0,
    @SerializedName("can_meet") val canMeet: Int? = 0,
    @SerializedName("can_swipe") val canSwipe: Int? = 0,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("current_container_id") val currentContainerId: Long? = null,
    @SerializedName("default_meeting_location") val defaultMeetingLocation: String? = null,
    @SerializedName("default_meeting_location_external_location_id") val defaultMeetingLocationExternalLocationId: String? = null,
    @SerializedName("did_answer_yes") val didAnswerYes: Int = 0,
    @SerializedName("email") val email: String? = null,
    @SerializedName("extra_info") val extraInfo: ExtraInfo? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("groups") val groups: List<ThingGroup>? = emptyList(),
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("hero_picture_url") val heroPictureUrl: String? = null,
    @SerializedName("job_industry") val jobIndustry: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("onboarding_seen") val onboardingSeen: Int? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("picture_url") var pictureUrl: String? = null,
    @SerializedName("positions") val positions: List<Position>? = emptyList(),
    @SerializedName("promoted") val promoted: Int = 0,
    @SerializedName("relationships") val relationships: List<Relationship>? = null,
    @SerializedName("rtm") val rtm: String? = null,
    @SerializedName("sessions") val speakerSessions: SpeakerSessions? = SpeakerSessions(),
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("type_category") val typeCategory: String? = null,
    @SerializedName("type_id") val typeId: Int? = null,
    @SerializedName("type_key") val typeKey: String? = null,
    @SerializedName("type_key_translation") val typeKeyTranslation: String? = null,
    @SerializedName("swipe_message") val swipeMessage: String? = null,
    @SerializedName("swipe_message_date_sent") val swipeMessageDate: Long? = null,
    @SerializedName("metadata") val metadata: Any? = null,
    @SerializedName("unread_mesages_count") val unreadMessagesCount: Int = 0
) : Serializable {

    // Declared in the class body, so it is left out of the data class equals, hashCode, toString
    // and copy; a copied instance starts with null here.
    var connectionWithUser: Connection? = null

    // Headline is returned untrimmed if it has any non-blank text; otherwise job title "Engineer"
    // with company "Acme" gives "Engineer at Acme", job title alone gives "Engineer", company
    // alone gives "Acme", and nothing gives "".
    val headlineOrJobTitle: String
        get() {
            return if (!headline.isNullOrBlank()) {
                headline
            } else if (!jobTitle.isNullOrBlank()) {
                jobTitle + if (companyName.isNullOrBlank()) { "" } else { " at $companyName" }
            } else {
                if (companyName.isNullOrBlank()) { "" } else { companyName }
            }
        }

    val initials: String
        get() {
            // Each name adds its first character uppercased, so "ada" and "lovelace" give "AL"; a
            // null or empty name, or one starting with whitespace, adds nothing.
            return (firstName?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase()?.takeIf { it.isNotBlank() } ?: "") +
                    (lastName?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase()?.takeIf { it.isNotBlank() } ?: "")
        }

    // The rtm field holds a JSON object; entries whose key contains "website" are flagged as such.
    val rtms: List<Rtm>
        get() {
            // Null or empty text skips parsing, while other bad input, such as malformed JSON or
            // text that parses to null, throws inside runCatching and also yields an empty list.
            if (rtm.isNullOrEmpty()) return emptyList()
            return runCatching {
                val type = object : TypeToken<Map<String, RtmValue>>() {}.type
                val map = GsonProvider.gson.fromJson<Map<String, RtmValue>>(rtm, type)
                // The website check is case-sensitive, so a key such as "Website" is not flagged.
                map.map { (key, value) ->
                    Rtm(value.label, value.sentence, key.contains("website"))
                }
            }.getOrDefault(emptyList())
        }

    // Only exactly 1 counts as true; null or any other number is false.
    val isCanMeet: Boolean
        get() = canMeet == 1

    val isCanSwipe: Boolean
        get() = canSwipe == 1

    // Comparison ignores case, and a null category makes every type check false.
    val isCompany: Boolean
        get() = "Company".equals(typeCategory, ignoreCase = true)

    // Unlike the other integer flags, null counts as seen, and only an explicit 0 means not seen.
    val isOnboardingSeen: Boolean
        get() = onboardingSeen == null || onboardingSeen != 0

    val isProduct: Boolean
        get() = "Item".equals(typeCategory, ignoreCase = true)

    val isPromoted: Boolean
        get() = promoted == 1

    val isUser: Boolean
        get() = "user".equals(typeCategory, ignoreCase = true)

    fun hasExtraInfo(): Boolean {
        // Reading extraInfo twice is possible because it is an immutable val, which lets Kotlin
        // smart-cast it to non-null after the check.
        return extraInfo != null && extraInfo.hasOneAtLeast()
    }

}
