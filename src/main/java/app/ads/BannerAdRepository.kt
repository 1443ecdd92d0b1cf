/*
 * Loads banner ads for the current user's container from the REST API, groups them by display
 * location in an in-memory map, and hands them out per location in rotation; it also reports ad
 * clicks. fetchContainerAds must run before hasAds, peekAd or nextAd can return anything. Every
 * failure path in that fetch empties the map instead of keeping old ads. All reads and writes of
 * the map and the rotation counter go through methods synchronized on this instance, so a refresh
 * and a read never interleave.
 */
package app.ads

import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BannerAdRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO,
) : AdsContainerRepository {

    /**
     * A list is created only when an ad is added to it, so a key that is present always maps to a
     * non-empty list.
     */
    private val locationAds = EnumMap<AdLocation, MutableList<BannerAdInfo>>(AdLocation::class.java)

    // Round-robin position, shared by all locations
    private var rotationIndex = 0

    @Synchronized
    private fun groupAdsByLocation(ads: List<BannerAdInfo>?) {
        // Clearing first makes each fetch a full replacement, and ads whose display location is
        // null are dropped.
        locationAds.clear()
        ads?.forEach { ad ->
            ad.displayLocation?.let {
                locationAds.getOrPut(it) { mutableListOf() }.add(ad)
            }
        }
    }

    override suspend fun recordBannerClick(
        adId: Long,
        adPlatform: String,
        adSource: String
    ): Any? = withContext(ioCoroutineContext) {
        // If the user, its container id or its id is missing, the method returns null and sends no
        // request.
        val guardedUser = userRepository.getUser() ?: return@withContext null
        val guardedUserId = guardedUser.containerId ?: return@withContext null
        val partnerId = guardedUser.id ?: return@withContext null
        val adClickResponse = restApi.postBannerAdClick(
            userId = guardedUserId,
            adId = adId,
            partnerId = partnerId,
            adPlatform = adPlatform,
            adSource = adSource
        )
        if (adClickResponse is NetworkResponse.Success) adClickResponse.data else null
    }

    override suspend fun fetchContainerAds() {
        withContext(ioCoroutineContext) {
            val userId = userRepository.getUser()?.containerId
                ?: return@withContext groupAdsByLocation(emptyList())
            val response = restApi.getContainerAds(userId)
            when (response) {
                is NetworkResponse.Success -> {
                    groupAdsByLocation(response.data)
                }

                is NetworkResponse.Error -> {
                    groupAdsByLocation(emptyList())
                }
            }
        }
    }

    @Synchronized
    override fun hasAds(location: AdLocation): Boolean {
        return locationAds.containsKey(location)
    }

    @Synchronized
    override fun peekAd(location: AdLocation): BannerAdInfo? {
        val ads = locationAds[location]

        // Reads the ad without advancing, wrapping the shared index into this list's size: index 5
        // with 3 ads gives 2.
        return ads?.get(rotationIndex % ads.size)
    }

    @Synchronized
    override fun nextAd(location: AdLocation): BannerAdInfo? {
        return if (hasAds(location)) {

            val ads = locationAds[location]

            return if (ads.isNullOrEmpty()) {
                null
            } else {
                val idx = rotationIndex
                rotationIndex = (rotationIndex + 1) % ads.size
                // Because the index is shared across locations, it can exceed this list's size:
                // with index 4 and 2 ads, the clamp picks 1 and the counter becomes 1.
                ads[idx.coerceAtMost(ads.size - 1)]
            }
        } else {
            null
        }
    }
}
