/*
 * Contract for recording a tap on one navigation item, an ExtensionEntity.
 */
package app.analytics

import com.zenredor.database.entity.container.ExtensionEntity

interface CalendarAlarmRepository {

    suspend fun trackItemClick(navigationItem: ExtensionEntity)
}
