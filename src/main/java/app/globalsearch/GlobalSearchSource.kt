/*
 * Searches users by query, one page at a time, reporting errors through onError.
 */
package app.globalsearch

import at.intros.api.models.User

interface GlobalSearchSource {

    suspend fun searchGlobal(query: String, page: Int, onError: (String?) -> Unit): List<User>?
}
