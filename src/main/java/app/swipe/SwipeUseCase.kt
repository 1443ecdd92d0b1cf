/*
 * Declares the swipe deck's fetch-and-merge step and its reset.
 */
package app.swipe

import at.intros.api.models.User

interface SwipeUseCase {

    suspend fun fetchCommunities(cards: ArrayList<User>, onError: (String) -> Unit): ArrayList<User>?

    fun reset()
}
