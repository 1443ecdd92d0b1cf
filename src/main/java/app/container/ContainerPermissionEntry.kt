package app.container

/**
 * What the current user may do in one container: chat and scan.
 */
data class ContainerPermissionEntry(
    val canChat: Boolean,
    val canScan: Boolean
)
