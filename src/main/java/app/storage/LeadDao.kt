package app.storage

import androidx.paging.PagingSource
import com.zenredor.database.entity.lead.Lead

/**
 * The notes of the Leads table, each kept under the lead thread (connection id) it belongs to.
 */
interface LeadDao {
    suspend fun insertLead(lead: Lead)

    suspend fun insertNotes(notes: List<Lead>)

    suspend fun deleteNoteById(noteId: Long)

    /** Removes every note of the contact's thread. */
    suspend fun deleteContactById(contactId: Long)

    suspend fun deleteAllNotes(connectionId: String)

    /** The thread's notes, newest first, a page at a time; a change to Leads starts a new source. */
    fun getNotes(connectionId: String): PagingSource<Int, Lead>

    /** Notes written here and not yet sent (state LOCAL). */
    suspend fun getUnsyncedNotes(connectionId: String): List<Lead>

    /** Notes removed here whose removal is not yet sent (state DELETED). */
    suspend fun getDeletedNotes(connectionId: String): List<Lead>
}
