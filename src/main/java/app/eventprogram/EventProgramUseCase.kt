/*
 * Works over a loaded event program: filters, search and per-day views, plus attending sessions
 * and recording feedback, with results handed back through callbacks.
 */
package app.eventprogram

import at.intros.api.models.EventProgramItem
import java.util.Date

interface EventProgramUseCase {

    fun getFilterCount(): Int

    fun resetFilters()

    fun isEmpty(): Boolean

    suspend fun attendEvent(clickedItem: EventProgramItem, attendingStatus: Int, eventAttendListener: (Int) -> Unit, onSessionFull: (Int) -> Unit, onBeforeAttend: () -> Unit, onSessionMissingTime: (String) -> Unit, onSessionAlreadyAttending: (Int) -> Unit): ArrayList<EventProgramItem>

    fun setAttending(id: String, attendingStatus: Int)

    /**
     * The caller supplies getTodayOrUpcomingDate, which picks the day to show from the available
     * dates.
     */
    suspend fun loadEventPrograms(onEventProgramLoaded: (ArrayList<EventProgramItem>, Date) -> Unit, onEventProgramIsEmpty: () -> Unit, onNoEventsForDate: (List<Date>) -> Unit, getTodayOrUpcomingDate: (List<Date>) -> Date)

    fun loadEventsForDate(date: Date, onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit): Unit?

    fun setFeedback(id: String, feedback: Int)

    fun searchEvents(query: String): List<EventProgramItem>

    fun findByTrackName(trackName: String): EventProgramItem?

    fun findBySessionId(sessionId: String): EventProgramItem?

    fun filterEvents(searchText: String, onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit, getTodayOrUpcomingDate: (List<Date>) -> Date)

    suspend fun loadAllEvents(onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit)

    /**
     * Unlike attendEvent, this reports a full session with a String and has no onBeforeAttend or
     * missing-time callback.
     */
    suspend fun attendEventFromList(clickedItem: EventProgramItem, attendingStatus: Int, eventAttendListener: (Int) -> Unit, onSessionFull: (String) -> Unit, onSessionAlreadyAttending: (Int) -> Unit): ArrayList<EventProgramItem>
}
