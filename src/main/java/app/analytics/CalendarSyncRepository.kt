/*
 * The app_info and first_open events that CalendarSyncRepositoryImpl sends, both as open.
 */
package app.analytics

interface CalendarSyncRepository {

    suspend fun loadAppInfo()

    suspend fun trackFirstOpen()
}
