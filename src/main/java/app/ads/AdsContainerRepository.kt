/*
 * Contract for container banner ads: suspending calls that fetch the ads and report a click, and
 * plain reads keyed by AdLocation.
 */
package app.ads

import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo

interface AdsContainerRepository {

    suspend fun recordBannerClick(adId: Long, adPlatform: String, adSource: String): Any?

    suspend fun fetchContainerAds()

    fun hasAds(location: AdLocation): Boolean

    fun peekAd(location: AdLocation): BannerAdInfo?

    fun nextAd(location: AdLocation): BannerAdInfo?
}
