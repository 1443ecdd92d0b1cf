package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.login2.UserRepository

/**
 * Tracks lead notes (the view models' cdpTrackingLeadNotesUseCase). Each method is named after
 * its interface; what it records is what its callers do, written on each.
 */
class CalendarReminderRepositoryImpl(
	repository: AnalyticsRepository,
	applicationRepository: ApplicationRepository,
	userRepository: UserRepository,
	calendarUseCase: CalendarUseCase,
	versionName: String
) : CalendarReminderRepository {

	private val sender = CdpEventSender(repository, applicationRepository, userRepository, calendarUseCase, versionName)

	private suspend fun trackLeadAction(action: String, properties: Map<String, Any>) =
		sender.send(action, ActionDestination.ACTION_DESTINATION_LEAD, EventName.EVENT_NAME_ACTION, properties)

	/** Called when the team login for a lead succeeded. */
	override suspend fun scheduleReminder(leadId: Long) =
		trackLeadAction("team_login", mapOf("lead_id" to leadId.toString()))

	/** Called when a lead was saved. */
	override suspend fun trackLead(leadId: Long) =
		trackLeadAction("lead_saved", mapOf("lead_id" to leadId.toString()))

	/** Called when the team of a lead was fetched; teamId is 0 when none was found. */
	override suspend fun linkTeam(leadId: Long, teamId: Long) =
		trackLeadAction("team_linked", mapOf("lead_id" to leadId.toString(), "team_id" to teamId.toString()))

	/** Called when a note was saved on a lead. */
	override suspend fun removeReminder(leadId: Long) =
		trackLeadAction("note_saved", mapOf("lead_id" to leadId.toString()))
}
