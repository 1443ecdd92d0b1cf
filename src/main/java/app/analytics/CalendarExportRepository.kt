/*
 * Contract for screen view events, one suspending call per screen. Only trackNativeList and
 * trackThing take an id; each other name matches a ScreenName constant.
 */
package app.analytics

interface CalendarExportRepository {

    suspend fun trackScannedYouList()

    suspend fun trackHome()

    suspend fun trackNativeList(nativeListId: Long)

    suspend fun trackSchedule()

    suspend fun trackThing(thingId: Long)

    suspend fun trackInterested()

    suspend fun trackContainer()

    suspend fun trackScannedList()

    suspend fun trackConnections()

    suspend fun trackEventAgenda()

    suspend fun trackInterestedInYou()

    suspend fun trackRecommendations()

    suspend fun trackSkippedList()
}
