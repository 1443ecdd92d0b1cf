/*
 * Banner shown and banner tapped events; CalendarEventRepositoryImpl sends both.
 */
package app.analytics

import at.intros.api.models.BannerAdInfo

interface CalendarEventRepository {

    suspend fun trackBannerView(bannerAd: BannerAdInfo)

    suspend fun trackBannerClick(bannerAd: BannerAdInfo)
}
