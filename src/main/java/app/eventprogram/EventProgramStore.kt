/*
 * Keeps an event program in memory, grouped by resolved date, and hands slices of it to callers
 * through callbacks. loadEventPrograms fetches the program for the current language, rebuilds
 * eventsByDate, passes it through the filter state, then reports the available dates and the items
 * for the chosen date. Attending and leaving a session go through the repository first; only on
 * success is isAttendingInt changed on the grouped item. Lookups and name searches read
 * eventsByDate, except searchEvents, which reads allEvents as filled by loadAllEvents. Only
 * loadEventPrograms holds the mutex.
 */
package app.eventprogram

import at.intros.api.models.EventProgramItem
import app.agenda.filter.FilterState
import app.container.ContainerRepository
import app.date.EventDateResolver
import app.language.LanguageRepository
import app.calendar.TimeZoneUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventProgramStore(
    private val containerRepository: ContainerRepository,
    private val eventProgramRepository: EventProgramRepository,
    private val filterUseCase: FilterState,
    private val timeZoneUseCase: TimeZoneUseCase,
    private val languageRepository: LanguageRepository
) : EventProgramUseCase {

    /**
     * Serializes loadEventPrograms so two reloads cannot interleave clearing and regrouping; other
     * methods read the maps without it.
     */
    private val mutex = Mutex()
    /**
     * Insertion-ordered, so date keys follow the order in which each date's first item appeared in
     * the fetched list, not calendar order.
     */
    private val eventsByDate = linkedMapOf<Date, ArrayList<EventProgramItem>>()
    /**
     * Filled only by loadAllEvents, so searchEvents finds nothing until that has run.
     */
    private val allEvents = ArrayList<EventProgramItem>()

    /**
     * Empties only the grouped map; allEvents is kept.
     */
    private fun clearEvents() {
        eventsByDate.clear()
    }

    /**
     * The listener fires before the search, so it runs even when no grouped item matches. The
     * first item with a matching id gets isAttending, and that item's whole date list is returned
     * through the non-local return; with no match the result is an empty list.
     */
    private fun updateAttendingStatus(
        isAttending: Int,
        clickedItem: EventProgramItem,
        eventAttendListener: (Int) -> Unit,
        attendingStatus: Int
    ): ArrayList<EventProgramItem> {
        eventAttendListener(attendingStatus)
        eventsByDate.keys.forEach { date ->
            eventsByDate[date]
                ?.find { it.id == clickedItem.id }
                ?.let { matchedItem ->
                    matchedItem.isAttendingInt = isAttending
                    return eventsByDate[date] ?: ArrayList()
                }
        }
        return ArrayList()
    }

    // Failures while grouping are captured in the returned Result instead of being thrown.
    private suspend fun groupItemsByDate(eventList: List<EventProgramItem>): Result<Unit> = runCatching {
        // The container is loaded again for every item. A null container gives isInPerson false,
        // because format is then null.
        eventList.forEach { eventProgramItem ->
            val container = containerRepository.loadContainer()
            val isInPerson =
                container?.isVirtual != true && container?.format == "in_person"

            val timeZone: TimeZone = timeZoneUseCase.getEventTimeZone(eventProgramItem, isInPerson)

            // Items resolving to equal dates share one list in fetch order; a failure stops
            // grouping partway and leaves the groups built so far.
            val eventDate: Date = EventDateResolver().resolve(eventProgramItem, timeZone)
            eventsByDate
                .getOrPut(eventDate) { arrayListOf() }
                .add(eventProgramItem)
        }
    }

    override fun getFilterCount(): Int =
        filterUseCase.getSelectionCount()

    override fun resetFilters() {
        filterUseCase.clearSelections()
    }

    override fun isEmpty(): Boolean =
        eventsByDate.isEmpty()

    override suspend fun attendEvent(
        clickedItem: EventProgramItem,
        attendingStatus: Int,
        eventAttendListener: (Int) -> Unit,
        onSessionFull: (Int) -> Unit,
        onBeforeAttend: () -> Unit,
        onSessionMissingTime: (String) -> Unit,
        onSessionAlreadyAttending: (Int) -> Unit
    ): ArrayList<EventProgramItem> {
        // Only sessions with an id can be attended.
        if (listOf(clickedItem.id).all { it != null }) {
            val attendSuccessful = eventProgramRepository.addToSchedule(
                clickedItem.id!!,
                attendingStatus,
                onSessionFull,
                onBeforeAttend,
                onSessionMissingTime,
                onSessionAlreadyAttending
            )

            // When scheduling fails or the id is null, the listener is not called and an empty
            // list is returned.
            if (attendSuccessful) {
                return updateAttendingStatus(
                    isAttending = 1,
                    clickedItem = clickedItem,
                    eventAttendListener = eventAttendListener,
                    attendingStatus = attendingStatus
                )
            }
        }

        return ArrayList()
    }


    override fun setAttending(id: String, attendingStatus: Int) {
        val item = findBySessionId(id)
        item?.isAttendingInt = attendingStatus
    }

    override suspend fun loadEventPrograms(
        onEventProgramLoaded: (ArrayList<EventProgramItem>, Date) -> Unit,
        onEventProgramIsEmpty: () -> Unit,
        onNoEventsForDate: (List<Date>) -> Unit,
        getTodayOrUpcomingDate: (List<Date>) -> Date
    ) {
        mutex.withLock {
            val eventList =
                eventProgramRepository.getEventProgram(languageRepository.getLanguageCode())

            // Returning here leaves the previous grouping untouched, because clearEvents has not
            // run yet.
            if (eventList.isNullOrEmpty()) {
                onEventProgramIsEmpty()
                return
            }

            clearEvents()
            // Non-cancellation failures are dropped and the partial grouping is used; cancellation
            // is rethrown so the coroutine still stops.
            groupItemsByDate(eventList).onFailure { if (it is CancellationException) throw it }
            // Filter calls run after grouping so they work on the freshly built map.
            filterUseCase.applyFilters(eventsByDate)
            filterUseCase.loadFilters()
            filterUseCase.getFilterOptions()

            val hasActiveFilter = filterUseCase.hasActiveFilters()

            // With an active filter the date callback receives an empty list, otherwise every
            // grouped date.
            onNoEventsForDate(
                if (!hasActiveFilter) eventsByDate.keys.toList() else ArrayList()
            )
            // getTodayOrUpcomingDate is called twice with the same keys, so the reported date
            // matches the listed items only if that callback returns the same date both times.
            val nextDateEventsList =
                itemsForDate(
                    getTodayOrUpcomingDate(eventsByDate.keys.toList()),
                    eventsByDate
                )
            onEventProgramLoaded(
                nextDateEventsList,
                getTodayOrUpcomingDate(eventsByDate.keys.toList())
            )
        }
    }

    /**
     * With active filters the whole map goes to buildFilterList and date is ignored; otherwise the
     * date's own list is returned, or an empty one.
     */
    private fun itemsForDate(
        date: Date,
        groupedEventsForDate: LinkedHashMap<Date, ArrayList<EventProgramItem>>
    ): java.util.ArrayList<EventProgramItem> {
        val activeOptions = filterUseCase.hasActiveFilters()

        val filteredByDate: java.util.ArrayList<EventProgramItem> =
            if (activeOptions)
                filterUseCase.buildFilterList(groupedEventsForDate)
            else
                groupedEventsForDate[date] ?: arrayListOf()
        return filteredByDate
    }

    override fun loadEventsForDate(
        date: Date,
        onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit
    ): Unit? {
        // An unknown date returns null without calling back.
        val eventsForDate = eventsByDate[date]
        return eventsForDate?.let {
            onEventProgramLoaded(eventsForDate)
        }
    }


    override fun setFeedback(id: String, feedback: Int) {
        val item = findBySessionId(id)
        item?.feedback = feedback
    }

    /**
     * Case-insensitive substring match under Locale.ROOT; an empty query matches every item with a
     * non-null name.
     */
    override fun searchEvents(query: String): List<EventProgramItem> =
        allEvents.filter { item ->
            item.name?.lowercase(Locale.ROOT)
                ?.contains(query.lowercase(Locale.ROOT)) == true
        }

    override fun findByTrackName(trackName: String): EventProgramItem? =
        eventsByDate.values
            .flatten()
            .find { it.sessionTrackName == trackName }

    /**
     * Scans dates in key order and returns the first match, so a duplicate id is resolved by the
     * earliest date.
     */
    override fun findBySessionId(sessionId: String): EventProgramItem? =
        eventsByDate.values.firstNotNullOfOrNull { items ->
            items.takeIf { it.isNotEmpty() }
                ?.find { it.id == sessionId }
        }

    /**
     * Matches are gathered date by date in key order, comparing names without regard to case.
     */
    private fun searchByName(searchTerm: String): ArrayList<EventProgramItem> {
        val result = ArrayList<EventProgramItem>()

        eventsByDate.forEach { (_, items) ->
            val iterator = items.filter {
                it.name?.contains(searchTerm, ignoreCase = true) == true
            }
            result.addAll(iterator)
        }

        return result
    }

    override fun filterEvents(
        searchText: String,
        onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit,
        getTodayOrUpcomingDate: (List<Date>) -> Date
    ) {
        // The next date is resolved even for a search, though only the blank-text branch uses it.
        val nextDate = getTodayOrUpcomingDate(eventsByDate.keys.toList())
        if (searchText.isBlank()) {
            onEventProgramLoaded(
                eventsByDate[nextDate] ?: arrayListOf()
            )
        } else {
            // A search spans all dates and does not apply the active filters.
            onEventProgramLoaded(
                searchByName(searchText)
            )
        }
    }

    override suspend fun loadAllEvents(onEventProgramLoaded: (ArrayList<EventProgramItem>) -> Unit) {
        allEvents.clear()
        // A null response becomes an empty program, and the callback receives the live allEvents
        // list.
        allEvents.addAll(eventProgramRepository.getEventProgram(languageRepository.getLanguageCode()) ?: arrayListOf())
        onEventProgramLoaded(allEvents)
    }

    override suspend fun attendEventFromList(
        clickedItem: EventProgramItem,
        attendingStatus: Int,
        eventAttendListener: (Int) -> Unit,
        onSessionFull: (String) -> Unit,
        onSessionAlreadyAttending: (Int) -> Unit
    ): ArrayList<EventProgramItem> {
        // Only sessions with an id can be updated.
        if (listOf(clickedItem.id).all { it != null }) {
            // The repository call reports success as a Boolean; only then is isAttending reset to
            // 0 on the grouped item.
            val attendSuccessful = eventProgramRepository.removeFromSchedule(
                clickedItem.id!!,
                attendingStatus,
                onSessionFull,
                onSessionAlreadyAttending
            )

            if (attendSuccessful) {
                return updateAttendingStatus(
                    isAttending = 0,
                    clickedItem = clickedItem,
                    attendingStatus = attendingStatus,
                    eventAttendListener = eventAttendListener
                )
            }
        }

        return ArrayList()
    }

    companion object
}
