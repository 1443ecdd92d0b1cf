package com.zenredor.database.entity.lead

import android.text.Spannable

/**
 * A row of the Leads table: one note on a lead. connectionId is the lead thread the note belongs
 * to; content is the raw text and message the text with its mentions styled.
 */
data class Lead(
    val id: Long,
    val connectionId: String,
    val userId: Long,
    val userName: String,
    val imageUrl: String? = null,
    val dateTimestamp: Long,
    val date: String,
    val content: String,
    val message: Spannable,
    val isMe: Boolean,
    val state: NoteSource
)
