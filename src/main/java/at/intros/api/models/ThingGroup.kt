/*
 * Group record mapped from JSON through Gson field names and marked Serializable; only the
 * speed-networking flag is interpreted, by the check below.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ThingGroup(
    @SerializedName("group_id") val groupId: Long = 0,
    @SerializedName("group_name") val groupName: String? = null,
    @SerializedName("access") val access: String? = "virtual",
    @SerializedName("is_speed_networking_group") val isSpeedNetworkingGroup: Int? = null

) : Serializable {
    /**
     * Only an explicit 0 counts as not speed networking, so a null flag (the default) yields
     * false, as does any nonzero value such as 1.
     */
    fun isNotSpeedNetworking(): Boolean {
        return isSpeedNetworkingGroup != null && isSpeedNetworkingGroup ==0
    }
}
