package com.zenredor.database.entity.container

/**
 * What the user may do with the profile in a container, embedded in the Container row
 * (chat_permission, scan_permission, blocked, text, link, link_label).
 */
data class ProfileEditingState(
    val chatPermission: Boolean? = null,
    val scanPermission: Boolean? = null,
    val blocked: Boolean? = null,
    val text: String? = null,
    val link: String? = null,
    val linkLabel: String? = null
)
