package app.calendar

import com.zenredor.database.entity.container.ContainerModel
import java.util.UUID

/**
 * [getCalendarId] is the id every analytics event of this app run carries: made once, when the
 * use case is built, and the same for all events until the process ends.
 */
class CalendarUseCaseImpl : CalendarUseCase {

    private val calendarId: String = UUID.randomUUID().toString()

    override fun getCalendarId(): String? = calendarId

    /**
     * Offered only inside a loaded container and when the device has an app (host) to hand the
     * screen to.
     */
    override fun isCalendarAvailable(container: ContainerModel?, host: String?): Boolean =
        container != null && !host.isNullOrBlank()
}
