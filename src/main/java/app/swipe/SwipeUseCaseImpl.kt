package app.swipe

import at.intros.api.models.User

/**
 * The deck of cards to swipe. Each fetch adds the recommended things that are neither in the deck
 * nor dealt before (a card swiped away is not dealt again until [reset]).
 */
class SwipeUseCaseImpl(private val swipeRepository: SwipeRepository) : SwipeUseCase {

    private val dealtIds = HashSet<Long>()

    /**
     * The cards still in the deck followed by the new ones, or null when the fetch failed (its
     * message goes to onError).
     */
    override suspend fun fetchCommunities(cards: ArrayList<User>, onError: (String) -> Unit): ArrayList<User>? {
        val fetched = swipeRepository.fetchMatches(onError) ?: return null
        val deck = ArrayList(cards)
        synchronized(dealtIds) {
            cards.mapNotNullTo(dealtIds) { it.id }
            fetched.filter { it.id != null && dealtIds.add(it.id) }.forEach { deck.add(it) }
        }
        return deck
    }

    override fun reset() {
        synchronized(dealtIds) { dealtIds.clear() }
    }
}
