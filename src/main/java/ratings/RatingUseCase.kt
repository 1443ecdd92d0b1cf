/*
 * Suspending rating actions on a meeting: submitting, updating or removing a thumbs rating, each
 * with a callback, and submitting a score with feedback id lists, whose callback receives the
 * updated meeting.
 */
package ratings

import at.intros.api.models.meeting.Meeting

interface RatingUseCase {

    suspend fun submitRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit)

    suspend fun updateRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit)

    suspend fun removeRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit)

    suspend fun submitFeedback(
        meeting: Meeting?,
        meetingId: String,
        recommend: Int,
        extendedFeedbackIds: List<Long?>,
        selectedFeedbackItems: List<Long?>,
        onMeetingUpdated: (Meeting) -> Unit
    )
}
