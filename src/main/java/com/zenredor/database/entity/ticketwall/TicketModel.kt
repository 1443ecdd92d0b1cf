package com.zenredor.database.entity.ticketwall

/**
 * A row of the Tickets table: one ticket of a fair, held by username.
 */
data class TicketModel(
    val id: Long = 0L,
    val fair: String,
    val username: String,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val status: String? = null,
    val barcode: String? = null,
    val transportPdfUrl: String? = null,
    val orderDate: String? = null
)
