/*
 * Sends analytics view events for screens and for individual things. Each public method reads the
 * current user and the cached application config, and skips sending when an id or the token is
 * missing. Otherwise it builds a CDPAnalyticsEventPayload and passes it, with a Basic
 * authorization string, to AnalyticsRepository.trackEvent. Most screens share trackScreen;
 * trackThing repeats the same checks because its payload is built differently.
 */
package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.files.LocaleProvider
import app.login2.UserRepository
import at.intros.api.models.CDPAnalyticsEventPayload
import java.util.UUID

/**
 * Tracks screen views. Additional information (if any) is sent in the payload properties.
 */
class ScreenTrackerImpl(
	private val repository: AnalyticsRepository,
	private val applicationRepository: ApplicationRepository,
	private val userRepository: UserRepository,
	private val calendarUseCase: CalendarUseCase,
	private val versionName: String
) : CalendarExportRepository {

	/**
	 * Builds a view event for a named screen. Each event gets a random UUID, and appId must parse
	 * as an integer or toInt() throws.
	 */
	private fun buildScreenPayload(
		appId: String,
		userId: Long,
		accountId: Int,
		screen: String,
		properties: Map<String, Any>?
	) = CDPAnalyticsEventPayload(
		UUID.randomUUID().toString(),
		appId.toInt(),
		userId.toString(),
		screen,
		ActionDestination.ACTION_DESTINATION_SCREEN.destination,
		accountId,
		EventName.EVENT_NAME_VIEW.event,
		properties,
		calendarUseCase.getCalendarId(),
		DeviceInfo.osVersion(),
		DeviceInfo.osVersionCode(),
		LocaleProvider.locale(),
		"android_$versionName"
	)

	/**
	 * Unlike buildScreenPayload, the fourth argument here is the thing destination string rather
	 * than a screen name. The thing id is sent as a string property, so 17 becomes
	 * visited_thing_id to "17".
	 */
	private fun buildThingPayload(
		appId: String,
		userId: Long,
		accountId: Int,
		thingId: Long
	) = CDPAnalyticsEventPayload(
		UUID.randomUUID().toString(),
		appId.toInt(),
		userId.toString(),
		ActionDestination.ACTION_DESTINATION_THING.destination,
		ActionDestination.ACTION_DESTINATION_SCREEN.destination,
		accountId,
		EventName.EVENT_NAME_VIEW.event,
		mapOf("visited_thing_id" to thingId.toString()),
		calendarUseCase.getCalendarId(),
		DeviceInfo.osVersion(),
		DeviceInfo.osVersionCode(),
		LocaleProvider.locale(),
		"android_$versionName"
	)

	/**
	 * Returns null rather than an empty map when there is no list id, so screens other than native
	 * lists carry no properties. The id stays a Long, for example native_list_id to 42L.
	 */
	private fun buildNativeListParams(nativeListId: Long?) =
		if (nativeListId != null) mapOf("native_list_id" to nativeListId) else null

	/**
	 * nativeListId defaults to null, so only trackNativeList sends properties. The other screen
	 * methods differ only in the ScreenName they pass.
	 */
	private suspend fun trackScreen(
		screenName: ScreenName,
		nativeListId: Long? = null
	) {
		val user = userRepository.getUser()
		val accountId = user?.id?.toInt() // may be null
		val userId = user?.containerId // may be null
		val config = applicationRepository.readCachedConfig()
		val appId = config?.applicationId
		val cdpToken = config?.gripCdpToken
		if (userId == null || accountId == null || appId == null || cdpToken == null) {
			return
		}
		val payload =
			buildScreenPayload(appId, userId, accountId, screenName.screen, buildNativeListParams(nativeListId))
		// The token is prefixed as given, so abc gives the header value Basic: abc.
		return repository.trackEvent("Basic: $cdpToken", payload)
	}

	override suspend fun trackScannedYouList() =
		trackScreen(ScreenName.SCREEN_NAME_SCANNED_YOU_LIST)

	override suspend fun trackHome() =
		trackScreen(ScreenName.SCREEN_NAME_HOME)

	override suspend fun trackNativeList(nativeListId: Long) =
		trackScreen(ScreenName.SCREEN_NAME_NATIVE_LIST, nativeListId)

	override suspend fun trackSchedule() =
		trackScreen(ScreenName.SCREEN_NAME_SCHEDULE)

	/**
	 * Uses buildThingPayload rather than trackScreen, so the thing id travels as a property.
	 */
	override suspend fun trackThing(thingId: Long) {
		val user = userRepository.getUser()
		val accountId = user?.id?.toInt() // may be null
		val userId = user?.containerId // may be null
		val config = applicationRepository.readCachedConfig()
		val appId = config?.applicationId
		val cdpToken = config?.gripCdpToken
		if (userId == null || accountId == null || appId == null || cdpToken == null) {
			return
		}
		val payload = buildThingPayload(appId, userId, accountId, thingId)
		return repository.trackEvent("Basic: $cdpToken", payload)
	}

	override suspend fun trackInterested() = trackScreen(ScreenName.SCREEN_NAME_INTERESTED)

	override suspend fun trackContainer() = trackScreen(ScreenName.SCREEN_NAME_CONTAINER)

	override suspend fun trackScannedList() = trackScreen(ScreenName.SCREEN_NAME_SCANNED_LIST)

	override suspend fun trackConnections() = trackScreen(ScreenName.SCREEN_NAME_CONNECTIONS)

	override suspend fun trackEventAgenda() = trackScreen(ScreenName.SCREEN_NAME_EVENT_AGENDA)

	override suspend fun trackInterestedInYou() = trackScreen(ScreenName.SCREEN_NAME_INTERESTED_IN_YOU)

	override suspend fun trackRecommendations() = trackScreen(ScreenName.SCREEN_NAME_RECOMMENDATIONS)

	override suspend fun trackSkippedList() = trackScreen(ScreenName.SCREEN_NAME_SKIPPED_LIST)
}
