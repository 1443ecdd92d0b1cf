package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The rows of an expanded list: the add button, a group header, or a thing.
 */
sealed class ListExpandedModel {

    object ListExpandedAdd : ListExpandedModel()

    data class ListExpandedHeader(val title: String) : ListExpandedModel()

    /**
     * A listed thing. fieldValuesMap holds every top-level primitive value of the JSON it was read
     * from, so a list can be sorted and grouped by any search filter key.
     */
    data class ListExpandedUser(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("headline")
        val headline: String? = null,
        @SerializedName("picture_url")
        val pictureUrl: String? = null,
        @SerializedName("default_meeting_location")
        val defaultMeetingLocation: String? = null,
        @SerializedName("promoted")
        val promoted: Int = 0,
        @SerializedName("groups")
        val groups: List<ThingGroup>? = null
    ) : ListExpandedModel(), Serializable {

        // Filled by ListExpandedUserDeserializer after the fields above; not part of equals.
        @Transient
        var fieldValuesMap: Map<String, String> = emptyMap()

        // Set for the featured rows put at the top of a list, which get no group header.
        @Transient
        private var featuredThing: Boolean = false

        fun isPromoted(): Boolean {
            return promoted == 1
        }

        fun isFeaturedThing(): Boolean {
            return featuredThing
        }

        fun setFeaturedThing(featured: Boolean) {
            featuredThing = featured
        }

        fun getFieldValue(key: String): String? {
            return fieldValuesMap[key]
        }

        // The name of the thing's group with this id, or null when it is in no such group.
        fun getGroupValue(groupId: Long): String? {
            return groups?.firstOrNull { it.groupId == groupId }?.groupName
        }
    }
}
