/*
 * Suspending calls that send a meeting or session rating and report success as a Boolean.
 */
package ratings

interface RatingRepository {

    suspend fun sendMeetingRating(code: String, rating: Int, tags: List<Int>?): Boolean

    suspend fun sendSessionRating(sessionId: String, rating: Int, onError: (String) -> Unit): Boolean
}
