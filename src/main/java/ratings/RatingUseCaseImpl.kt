package ratings

import app.login2.UserRepository
import at.intros.api.models.meeting.Meeting

/**
 * The user's rating of a meeting, sent through [RatingRepository]. A thumbs rating uses the
 * values of the rating buttons: 2 for good, 1 for bad, and 0 for a meeting that did not happen.
 */
class RatingUseCaseImpl(
    private val userRepository: UserRepository,
    private val ratingRepository: RatingRepository
) : RatingUseCase {

    private fun thumbsValue(isPositive: Boolean) = if (isPositive) RATING_GOOD else RATING_BAD

    /** onRated runs once the back end took the rating. */
    override suspend fun submitRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit) {
        if (ratingRepository.sendMeetingRating(meetingId, thumbsValue(isPositive), null)) onRated()
    }

    /** The back end keeps one rating per user and meeting, so the new one replaces the old. */
    override suspend fun updateRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit) {
        if (ratingRepository.sendMeetingRating(meetingId, thumbsValue(isPositive), null)) onRated()
    }

    /** Takes the thumbs rating back by rating the meeting as one that did not happen. */
    override suspend fun removeRating(meetingId: String, isPositive: Boolean, onRated: () -> Unit) {
        if (ratingRepository.sendMeetingRating(meetingId, RATING_DID_NOT_HAPPEN, null)) onRated()
    }

    /**
     * Sends the score with the ids of the reasons picked (extendedFeedbackIds). Once the back end
     * took it, the user's feedback is written into [meeting], which goes to onMeetingUpdated.
     */
    override suspend fun submitFeedback(
        meeting: Meeting?,
        meetingId: String,
        recommend: Int,
        extendedFeedbackIds: List<Long?>,
        selectedFeedbackItems: List<Long?>,
        onMeetingUpdated: (Meeting) -> Unit
    ) {
        val tags = extendedFeedbackIds.filterNotNull().map { it.toInt() }
        if (!ratingRepository.sendMeetingRating(meetingId, recommend, tags)) return
        meeting ?: return
        val myId = userRepository.getUser()?.id?.toString()
        meeting.attendees?.firstOrNull { it.thingId == myId }?.let { attendee ->
            attendee.feedback = recommend
            attendee.extendedFeedbackId = tags
        }
        onMeetingUpdated(meeting.copy())
    }

    private companion object {
        const val RATING_GOOD = 2
        const val RATING_BAD = 1
        const val RATING_DID_NOT_HAPPEN = 0
    }
}
