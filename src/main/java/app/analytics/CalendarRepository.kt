/*
 * Contract for user-action events on things, chats, sessions, meetings and ratings, sent by
 * CalendarRepositoryImpl. Go by the event each method sends, not by its name: cancelMeeting sends
 * meeting_created, declineMeeting sends meeting_rescheduled, and trackCancelMeeting and
 * trackMeetingDeclined send meeting_cancelled and meeting_declined. Check that implementation
 * before picking a method for a new call site.
 */
package app.analytics

interface CalendarRepository {

    suspend fun trackInterestedAnswer(thingId: Long, screenName: String, fromSearch: Boolean)

    suspend fun trackSkipInterested(thingId: Long, screenName: String, fromSearch: Boolean)

    suspend fun trackInterested(thingId: Long, screenName: String)

    suspend fun trackNotInterested(thingId: Long, screenName: String)

    suspend fun trackChatStarted(thingId: Long)

    suspend fun trackMessageRequest(meetingId: String)

    suspend fun trackMessageAction(meetingId: String)

    suspend fun trackAddToSchedule(sessionId: Long, screenName: String)

    suspend fun trackRemoveFromSchedule(sessionId: Long, screenName: String)

    suspend fun cancelMeeting(meetingId: String)

    suspend fun declineMeeting(meetingId: String)

    suspend fun trackAcceptMeeting(meetingId: String)

    suspend fun trackCancelMeeting(meetingId: String)

    suspend fun trackMeetingDeclined(meetingId: String)

    suspend fun trackMeetingFeedback(hasExtendedFeedback: Boolean)

    suspend fun trackRating(hasExtendedFeedback: Boolean)

    suspend fun trackRatingSkipped()
}
