package at.intros.api.models.container

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The agenda filter a tile or extension opens the agenda with.
 */
data class AgendaFilter(
    @SerializedName("date")
    val date: List<String>? = null,
    @SerializedName("track")
    val track: List<String>? = null,
    @SerializedName("stage")
    val stage: List<String>? = null,
    @SerializedName("tag")
    val tag: List<String>? = null
) : Serializable
