package com.zenredor.database.entity.container

import com.zenredor.database.entity.userfeed.AgendaFilterData

/**
 * One extension of a container. The list of them is stored as JSON text in Container.extensions.
 */
data class ExtensionEntity(
    val id: Long? = null,
    val category: String? = null,
    val hash: String? = null,
    val icon: String? = null,
    val iconUrl: String? = null,
    val isMobileEnabled: Boolean? = null,
    val isPublic: Boolean? = null,
    val isWebEnabled: Boolean? = null,
    val layout: String? = null,
    val name: String? = null,
    val nameTranslations: Map<String, String>? = null,
    val permissibleTypeIds: List<Int>? = null,
    val publicUrl: String? = null,
    val scanFormats: List<String>? = null,
    val scanSystem: Boolean = false,
    val sortOrder: Int? = null,
    val sortPriority: Int? = null,
    val subcategory: String? = null,
    val type: String? = null,
    val url: String? = null,
    val agendaFilters: AgendaFilterData? = null
)
