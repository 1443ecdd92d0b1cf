package app.analytics

import app.calendar.CalendarUseCase
import app.config.ApplicationRepository
import app.login2.UserRepository
import at.intros.api.models.BannerAdInfo

/**
 * Tracks banner ads (the view models' cdpTrackingBannerAddsUseCase): a banner shown and a banner
 * tapped. The banner's name is the event's name; its id, link and placement go in the properties.
 */
class CalendarEventRepositoryImpl(
	repository: AnalyticsRepository,
	applicationRepository: ApplicationRepository,
	userRepository: UserRepository,
	calendarUseCase: CalendarUseCase,
	versionName: String
) : CalendarEventRepository {

	private val sender = CdpEventSender(repository, applicationRepository, userRepository, calendarUseCase, versionName)

	/** String templates turn null fields into "null", so every value is a non-null String. */
	private fun buildProperties(bannerAd: BannerAdInfo) = mapOf(
		"banner_id" to bannerAd.id.toString(),
		"link" to "${bannerAd.link}",
		"link_type" to "${bannerAd.linkType}",
		"display_location" to "${bannerAd.displayLocation}"
	)

	override suspend fun trackBannerView(bannerAd: BannerAdInfo) =
		sender.send(
			bannerAd.name ?: "",
			ActionDestination.ACTION_DESTINATION_BANNER,
			EventName.EVENT_NAME_VIEW,
			buildProperties(bannerAd)
		)

	override suspend fun trackBannerClick(bannerAd: BannerAdInfo) =
		sender.send(
			bannerAd.name ?: "",
			ActionDestination.ACTION_DESTINATION_BANNER,
			EventName.EVENT_NAME_CLICK,
			buildProperties(bannerAd)
		)
}
