/*
 * Declares the fetch of recommended users for the swipe deck.
 */
package app.swipe

import at.intros.api.models.User

interface SwipeRepository {

    suspend fun fetchMatches(onError: (String) -> Unit): List<User>?
}
