package com.zenredor.database.entity.lead

/**
 * Where a stored note stands (column Leads.state, by ordinal): REMOTE came from the server, LOCAL
 * was written here and is not sent yet, DELETED was removed here and the server is not told yet.
 */
enum class NoteSource {
    REMOTE,
    LOCAL,
    DELETED
}
