package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.login2.UserRepository

/**
 * Tracks the app itself (the view models' cdpTrackingAppInfoUseCase): the app opened with the
 * signed-in user, and the very first open after installation.
 */
class CalendarSyncRepositoryImpl(
	repository: AnalyticsRepository,
	applicationRepository: ApplicationRepository,
	userRepository: UserRepository,
	calendarUseCase: CalendarUseCase,
	versionName: String
) : CalendarSyncRepository {

	private val sender = CdpEventSender(repository, applicationRepository, userRepository, calendarUseCase, versionName)

	override suspend fun loadAppInfo() =
		sender.send("app_info", ActionDestination.ACTION_DESTINATION_APP, EventName.EVENT_NAME_OPEN, null)

	override suspend fun trackFirstOpen() =
		sender.send("first_open", ActionDestination.ACTION_DESTINATION_APP, EventName.EVENT_NAME_OPEN, null)
}
