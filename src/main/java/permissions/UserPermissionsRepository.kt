/*
 * Suspending fetches of the profile-editing permission and of container permission entries keyed
 * by Long id; both results may be null.
 */
package permissions

import app.container.ContainerPermissionEntry
import at.intros.api.models.ProfileEditingPermissionModel

interface UserPermissionsRepository {

    suspend fun fetchProfileEditingPermission(): ProfileEditingPermissionModel?

    suspend fun fetchPermissions(): Map<Long, ContainerPermissionEntry>?
}
