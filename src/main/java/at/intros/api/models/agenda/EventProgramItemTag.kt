/*
 * Wraps one agenda item tag string read from the JSON "tag" field.
 */
package at.intros.api.models.agenda

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class EventProgramItemTag(
    @SerializedName("tag") val tag: String? = null
) : Serializable
