/*
 * Sends an analytics click event when a navigation item is opened. trackItemClick reads the
 * current user and the cached application config, builds a payload from the item through the two
 * private builders, and passes it with a Basic authorization string to
 * AnalyticsRepository.trackEvent.
 */
package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import com.zenredor.database.entity.container.ExtensionEntity
import app.files.LocaleProvider
import app.login2.UserRepository
import at.intros.api.models.CDPAnalyticsEventPayload
import java.util.UUID

class ItemTrackerImpl(
	private val repository: AnalyticsRepository,
	private val applicationRepository: ApplicationRepository,
	private val userRepository: UserRepository,
	private val calendarUseCase: CalendarUseCase,
	private val versionName: String
) : CalendarAlarmRepository {

	/**
	 * A fresh random UUID identifies each event. appId must be a decimal integer string, or
	 * toInt() throws NumberFormatException.
	 */
	private fun buildPayload(
		appId: String,
		userId: Long,
		accountId: Int,
		name: String,
		properties: Map<String, Any>?
	) = CDPAnalyticsEventPayload(
		UUID.randomUUID().toString(),
		appId.toInt(),
		userId.toString(),
		name,
		ActionDestination.ACTION_DESTINATION_NAVIGATION_ITEM.destination,
		accountId,
		EventName.EVENT_NAME_CLICK.event,
		properties,
		calendarUseCase.getCalendarId(),
		DeviceInfo.osVersion(),
		DeviceInfo.osVersionCode(),
		LocaleProvider.locale(),
		"android_$versionName"
	)

	/**
	 * Values pass through string templates, so a null field is sent as the text null rather than
	 * omitted.
	 */
	private fun buildProperties(item: ExtensionEntity) = mapOf(
		"name" to "${item.name}",
		"category" to "${item.category}",
		"subcategory" to "${item.subcategory}",
		"sort_priority" to "${item.sortPriority}",
		"url" to "${item.url}"
	)

	/** Post navigation item click */
	override suspend fun trackItemClick(navigationItem: ExtensionEntity) {
		val user = userRepository.getUser()
		val accountId = user?.id?.toInt() // may be null
		val userId = user?.containerId // may be null
		val config = applicationRepository.readCachedConfig()
		val appId = config?.applicationId
		val cdpToken = config?.gripCdpToken
		// Any missing id or token ends the call with no event sent.
		if (userId == null || accountId == null || appId == null || cdpToken == null) return
		val name = navigationItem.url ?: ""
		val payload = buildPayload(
			appId,
			userId,
			accountId,
			name,
			buildProperties(navigationItem)
		)
		return repository.trackEvent("Basic: $cdpToken", payload)
	}
}
