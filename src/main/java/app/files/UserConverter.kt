package app.files

import com.zenredor.database.entity.container.ContainerModel
import com.zenredor.database.entity.container.ExtensionEntity

/**
 * What the user may do in a container, read from the container's stored state.
 */
object UserConverter {

    /**
     * True when the user may edit the profile in this container (its editing state allows chat).
     */
    @JvmStatic
    fun canEdit(container: ContainerModel): Boolean =
        container.profileEditingState?.chatPermission == true

    /**
     * The container's badge-scan extension, or null when it has none.
     */
    @JvmStatic
    fun getExtension(container: ContainerModel): ExtensionEntity? =
        container.extensions?.firstOrNull { it.layout.equals("badge_scan", ignoreCase = true) }
}
