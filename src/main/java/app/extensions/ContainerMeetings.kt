package app.extensions

import com.zenredor.database.entity.container.ContainerModel

/**
 * True when the container's default access is a mode in which attendees can meet ("hybrid",
 * "in_person" or "virtual"); any other configured access leaves meetings off.
 */
val ContainerModel.isMeetingEnabled: Boolean
    get() = defaultAccess == "hybrid" || defaultAccess == "in_person" || defaultAccess == "virtual"
