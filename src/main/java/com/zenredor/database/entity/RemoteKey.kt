package com.zenredor.database.entity

/**
 * A row of the RemoteKeys table: the next page to load for the list named id.
 */
data class RemoteKey(
    val id: String,
    val nextCursor: Int? = null
)
