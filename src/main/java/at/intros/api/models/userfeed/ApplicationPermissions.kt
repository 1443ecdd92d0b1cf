/*
 * Gson reads the reply into these nested classes, from the data envelope down to single permission
 * names; a key missing from the reply leaves its field null.
 */
package at.intros.api.models.userfeed

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The user's permissions in each container: {"data": {"container_permissions": [{"container_id":
 * 1, "permissions": [{"name": "can_chat"}]}]}}.
 */
data class ApplicationPermissions(
    @SerializedName("data")
    val data: ApplicationPermissionsData? = null
) : Serializable

/**
 * Holds one entry for each container listed under container_permissions.
 */
data class ApplicationPermissionsData(
    @SerializedName("container_permissions")
    val containerPermissions: List<ContainerPermission>? = null
) : Serializable

/**
 * Pairs a container id with the permissions granted in that container.
 */
data class ContainerPermission(
    @SerializedName("container_id")
    val containerId: Long? = null,
    @SerializedName("permissions")
    val permissions: List<Permission>? = null
) : Serializable

/**
 * A permission carries only its name string.
 */
data class Permission(
    @SerializedName("name")
    val name: String = ""
) : Serializable
