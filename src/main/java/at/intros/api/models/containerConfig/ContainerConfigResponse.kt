/*
 * Gson-mapped reply that pairs a success flag with a ContainerConfigData payload; either stays
 * null when its key is missing.
 */
package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ContainerConfigResponse(
    @SerializedName("success")
    val success: Boolean?=null,
    @SerializedName("data")
    val data: ContainerConfigData?=null,
) : Serializable
