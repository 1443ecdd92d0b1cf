package app.swipe

import at.intros.api.models.User

/**
 * The deck of cards to swipe. Each fetch adds the recommended things that are neither in the deck
 * nor dealt before (a card swiped away is not dealt again until [reset]). Once a fetch brings no
 * new card, the deck is handed back as it is without asking the back end again until [reset]: the
 * card stack asks for more on every layout while it holds few cards.
 */
class SwipeUseCaseImpl(private val swipeRepository: SwipeRepository) : SwipeUseCase {

    private val dealtIds = HashSet<Long>()

    @Volatile
    private var exhausted = false

    /**
     * The cards still in the deck followed by the new ones, or null when the fetch failed (its
     * message goes to onError).
     */
    override suspend fun fetchCommunities(cards: ArrayList<User>, onError: (String) -> Unit): ArrayList<User>? {
        if (exhausted) return cards
        val fetched = swipeRepository.fetchMatches(onError) ?: return null
        val deck = ArrayList(cards)
        synchronized(dealtIds) {
            cards.mapNotNullTo(dealtIds) { it.id }
            fetched.filter { it.id != null && dealtIds.add(it.id) }.forEach { deck.add(it) }
        }
        exhausted = deck.size == cards.size
        return deck
    }

    override fun reset() {
        synchronized(dealtIds) { dealtIds.clear() }
        exhausted = false
    }
}
