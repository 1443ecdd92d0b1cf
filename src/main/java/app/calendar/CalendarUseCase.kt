/*
 * Declares the run-wide id lookup and the calendar availability check for containers.
 */
package app.calendar

import com.zenredor.database.entity.container.ContainerModel

interface CalendarUseCase {

    fun getCalendarId(): String?

    fun isCalendarAvailable(container: ContainerModel?, host: String?): Boolean
}
