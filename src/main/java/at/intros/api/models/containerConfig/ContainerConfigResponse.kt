package at.intros.api.models.containerConfig

import java.io.Serializable
import va.c_2

/**
 * Both fields default to null, so callers must handle a missing success flag or data.
 */
data class ContainerConfigResponse(
    @c_2("success")
    val success: Boolean?=null,
    @c_2("data")
    val data: ContainerConfigData?=null,
) : Serializable
