package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.login2.UserRepository

/**
 * Tracks the user's actions (the view models' cdpTrackingActionUseCase): answers on things,
 * chats, schedule changes, meetings and ratings. The action is the event's name, the object acted
 * on its destination; ids and the screen go in the properties.
 */
class CalendarRepositoryImpl(
	repository: AnalyticsRepository,
	applicationRepository: ApplicationRepository,
	userRepository: UserRepository,
	calendarUseCase: CalendarUseCase,
	versionName: String
) : CalendarRepository {

	private val sender = CdpEventSender(repository, applicationRepository, userRepository, calendarUseCase, versionName)

	private suspend fun trackThing(action: String, thingId: Long, properties: Map<String, Any> = emptyMap()) =
		sender.send(
			action,
			ActionDestination.ACTION_DESTINATION_THING,
			EventName.EVENT_NAME_ACTION,
			mapOf("thing_id" to thingId.toString()) + properties
		)

	private suspend fun trackSession(action: String, sessionId: Long, screenName: String) =
		sender.send(
			action,
			ActionDestination.ACTION_DESTINATION_SESSION,
			EventName.EVENT_NAME_ACTION,
			mapOf("session_id" to sessionId.toString(), "screen" to screenName)
		)

	private suspend fun trackMeeting(action: String, properties: Map<String, Any>) =
		sender.send(action, ActionDestination.ACTION_DESTINATION_MEETING, EventName.EVENT_NAME_ACTION, properties)

	/** An interested answer to a thing, e.g. a right swipe on a recommendation. */
	override suspend fun trackInterestedAnswer(thingId: Long, screenName: String, fromSearch: Boolean) =
		trackThing("interested", thingId, mapOf("screen" to screenName, "from_search" to fromSearch.toString()))

	/** A thing skipped (answered "not interested"). */
	override suspend fun trackSkipInterested(thingId: Long, screenName: String, fromSearch: Boolean) =
		trackThing("skipped", thingId, mapOf("screen" to screenName, "from_search" to fromSearch.toString()))

	/** A skipped thing changed to interested. */
	override suspend fun trackInterested(thingId: Long, screenName: String) =
		trackThing("changed_to_interested", thingId, mapOf("screen" to screenName))

	/** An interested thing changed to not interested. */
	override suspend fun trackNotInterested(thingId: Long, screenName: String) =
		trackThing("changed_to_not_interested", thingId, mapOf("screen" to screenName))

	override suspend fun trackChatStarted(thingId: Long) = trackThing("chat_started", thingId)

	override suspend fun trackMessageRequest(meetingId: String) =
		trackMeeting("message_request", mapOf("meeting_id" to meetingId))

	override suspend fun trackMessageAction(meetingId: String) =
		trackMeeting("message_action", mapOf("meeting_id" to meetingId))

	override suspend fun trackAddToSchedule(sessionId: Long, screenName: String) =
		trackSession("add_to_schedule", sessionId, screenName)

	override suspend fun trackRemoveFromSchedule(sessionId: Long, screenName: String) =
		trackSession("remove_from_schedule", sessionId, screenName)

	/** Called by CreateMeetingViewModel when a meeting request was created. */
	override suspend fun cancelMeeting(meetingId: String) =
		trackMeeting("meeting_created", mapOf("meeting_id" to meetingId))

	/** Called by CreateMeetingViewModel when a meeting was rescheduled. */
	override suspend fun declineMeeting(meetingId: String) =
		trackMeeting("meeting_rescheduled", mapOf("meeting_id" to meetingId))

	override suspend fun trackAcceptMeeting(meetingId: String) =
		trackMeeting("meeting_accepted", mapOf("meeting_id" to meetingId))

	override suspend fun trackCancelMeeting(meetingId: String) =
		trackMeeting("meeting_cancelled", mapOf("meeting_id" to meetingId))

	override suspend fun trackMeetingDeclined(meetingId: String) =
		trackMeeting("meeting_declined", mapOf("meeting_id" to meetingId))

	/** Feedback sent on a meeting; hasExtendedFeedback tells whether extended feedback was chosen. */
	override suspend fun trackMeetingFeedback(hasExtendedFeedback: Boolean) =
		trackMeeting("meeting_feedback", mapOf("extended_feedback" to hasExtendedFeedback.toString()))

	override suspend fun trackRating(hasExtendedFeedback: Boolean) =
		trackMeeting("meeting_rated", mapOf("extended_feedback" to hasExtendedFeedback.toString()))

	override suspend fun trackRatingSkipped() = trackMeeting("meeting_rating_skipped", emptyMap())
}
