package app.date

import at.intros.api.models.EventProgramItem
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The day an event program item belongs to.
 */
class EventDateResolver {

    /**
     * Midnight, in timeZone, of the day on which the item starts. dateStart is in seconds.
     */
    fun resolve(item: EventProgramItem, timeZone: TimeZone): Date {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = item.dateStart * 1000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }
}
