package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.files.LocaleProvider
import app.login2.UserRepository
import at.intros.api.models.CDPAnalyticsEventPayload
import java.util.UUID

/**
 * Builds and posts one CDP event for the action trackers, the way [ItemTrackerImpl] and
 * [ScreenTrackerImpl] do: the signed-in user (the container it is in, and its id as the account),
 * the application id and CDP token of the cached application config. Sends nothing when one of
 * them is missing.
 */
internal class CdpEventSender(
	private val repository: AnalyticsRepository,
	private val applicationRepository: ApplicationRepository,
	private val userRepository: UserRepository,
	private val calendarUseCase: CalendarUseCase,
	private val versionName: String
) {

	suspend fun send(
		name: String,
		destination: ActionDestination,
		eventName: EventName,
		properties: Map<String, Any>?
	) {
		val user = userRepository.getUser()
		val userId = user?.containerId
		val accountId = user?.id?.toInt()
		val config = applicationRepository.readCachedConfig()
		val appId = config?.applicationId?.toIntOrNull()
		val cdpToken = config?.gripCdpToken
		if (userId == null || accountId == null || appId == null || cdpToken == null) return
		val payload = CDPAnalyticsEventPayload(
			UUID.randomUUID().toString(),
			appId,
			userId.toString(),
			name,
			destination.destination,
			accountId,
			eventName.event,
			properties,
			calendarUseCase.getCalendarId(),
			DeviceInfo.osVersion(),
			DeviceInfo.osVersionCode(),
			LocaleProvider.locale(),
			"android_$versionName"
		)
		repository.trackEvent("Basic: $cdpToken", payload)
	}
}
