package at.intros.api.models

import java.io.Serializable

import va.c_2

data class ThingGroup(
    @c_2("group_id") val groupId: Long = 0,
    @c_2("group_name") val groupName: String? = null,
    @c_2("access") val access: String? = "virtual",
    @c_2("is_speed_networking_group") val isSpeedNetworkingGroup: Int? = null

) : Serializable {
    /**
     * True only when the flag is present and equals 0; a missing flag returns false.
     */
    fun isNotSpeedNetworking(): Boolean {
        return isSpeedNetworkingGroup != null && isSpeedNetworkingGroup ==0
    }
}
