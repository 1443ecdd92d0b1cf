package com.zenredor.database.entity.applicationConfig

/**
 * A row of the ApplicationConfig table.
 */
data class ApplicationConfigEntity(
    val id: Long = 0L,
    val applicationId: String? = null,
    val applicationName: String? = null,
    val token: String? = null,
    val gripCdpToken: String? = null
)
