package app.agenda.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.files.DateRangeHelper
import at.intros.api.models.EventProgramItem
import at.intros.api.models.agenda.EventProgramItemLocation
import at.intros.api.models.agenda.EventProgramItemTag
import at.intros.api.models.agenda.EventProgramItemTrack
import app.language.LanguageRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import com.zenredor.database.entity.userfeed.AgendaFilterData
import app.login2.UserRepository

/**
 * Keeps four facet selections (date, location, track, tags), each as a LiveData set, plus caches
 * of the names that can be chosen, and uses them to filter agenda items.
 */
class AgendaFilterViewModel(
    private val userRepository: UserRepository,
    private val eventProgramFilterRepository: ScheduleRepository,
    private val languageRepository: LanguageRepository
) : FilterState {

    /**
     * Stored filter record set by selectFilter; getFilterOptions reads it to restore selections,
     * and clearSelections drops it.
     */
    private var filterEntity: AgendaFilterData? = null
    /**
     * Location names keyed by id and ordered by id; a repeated id keeps the last name cached.
     */
    private val locationNames = TreeMap<Int, String>()
    /**
     * Selected location names; selection and filtering compare them with exact, case-sensitive
     * matching.
     */
    private val selectedLocations = MutableLiveData(TreeSet<String>())
    private val selectedLocationsLiveData: LiveData<TreeSet<String>> = selectedLocations
    private val trackNames = TreeMap<Int, String>()
    private val selectedTracks = MutableLiveData(TreeSet<String>())
    private val selectedTracksLiveData: LiveData<TreeSet<String>> = selectedTracks
    /**
     * Day labels built by applyFilters; insertion order is kept and duplicates collapse, so one
     * label stands for all items on the same day.
     */
    private val availableDates = mutableSetOf<String>()
    /**
     * LinkedHashSet keeps dates in the order they were selected, unlike the sorted sets of the
     * other facets.
     */
    private val selectedDates = MutableLiveData<LinkedHashSet<String>>(linkedSetOf())
    private val selectedDatesLiveData: LiveData<LinkedHashSet<String>> = selectedDates
    /**
     * Case-insensitive ordering makes tags that differ only in case collapse into the first one
     * added.
     */
    private val tagSet = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
    private val selectedTags = MutableLiveData(TreeSet<String>(String.CASE_INSENSITIVE_ORDER))
    private val selectedTagsLiveData: LiveData<TreeSet<String>> = selectedTags
    private val filtersActiveState = MutableLiveData<Boolean>()
    private val filtersActiveLiveData: LiveData<Boolean> = filtersActiveState

    private suspend fun loadLocations(): Unit? {
        val currentUser = userRepository.getUser()
        // Without a user or container id nothing is loaded and the previous cache is left as it
        // was.
        val uid = currentUser?.containerId?.toLong() ?: return null
        // The cache is cleared before fetching, so an empty or null response leaves no names at
        // all rather than stale ones.
        locationNames.clear()
        val lang = languageRepository.getLanguageCode()
        return cacheLocationNames(eventProgramFilterRepository.updateDate(lang, uid))
    }

    private fun cacheLocationNames(locations: List<EventProgramItemLocation>?): Unit? {
        // Null result tells the caller that no names were cached.
        if (locations.isNullOrEmpty()) return null
        locations.forEach { location ->
            DateRangeHelper.safeLet(location.id, location.name) { key, value ->
                locationNames[key] = value
            }
        }
        return Unit
    }

    private suspend fun loadTags(): Unit? {
        val currentUser = userRepository.getUser()
        val uid = currentUser?.containerId?.toLong() ?: return null
        // Tags are trimmed when cached, so surrounding spaces never create separate entries.
        tagSet.clear()
        val lang = languageRepository.getLanguageCode()
        return cacheTags(eventProgramFilterRepository.updateStatus(uid, lang))
    }

    private fun cacheTags(tags: List<EventProgramItemTag>?): Unit? {
        if (tags.isNullOrEmpty()) return null
        tags.forEach { item ->
            item.tag?.let { tagSet.add(it.trim()) }
        }
        return Unit
    }

    private suspend fun loadTracks(): Unit? {
        val currentUser = userRepository.getUser()
        val uid = currentUser?.containerId?.toLong() ?: return null
        // Same pattern as loadLocations: clear, fetch in the current language, then cache.
        trackNames.clear()
        val lang = languageRepository.getLanguageCode()
        return cacheTrackNames(eventProgramFilterRepository.deleteMeeting(lang, uid))
    }

    private fun cacheTrackNames(tracks: List<EventProgramItemTrack>?): Unit? {
        if (tracks.isNullOrEmpty()) return null
        tracks.forEach { track ->
            DateRangeHelper.safeLet(track.id, track.name) { key, value ->
                trackNames[key] = value
            }
        }
        return Unit
    }

    // Removes the value from the selection of the given facet; returns false for an unknown facet.
    fun removeFilter2(type: String, filterValue: String): Any {
        when (type) {
            "date" -> {
                // Mutating in place and then assigning the same set back is what notifies
                // observers; if the value is null it stays null.
                selectedDates.value = selectedDates.value?.apply { remove(filterValue) }
            }

            "location" -> {
                selectedLocations.value = selectedLocations.value?.apply { remove(filterValue) }
            }

            "track" -> {
                selectedTracks.value = selectedTracks.value?.apply { remove(filterValue) }
            }

            "tags" -> {
                selectedTags.value = selectedTags.value?.apply { remove(filterValue) }
            }

            else -> return false
        }
        return Unit
    }

    fun toggleFilter(filterFacet: String, filterValue: String) {
        // An already selected value is removed and an unselected one added; for tags the lookup
        // ignores case.
        if (matchesFacet(filterFacet, filterValue)) {
            removeFilter2(filterFacet, filterValue)
        } else {
            removeFilter(filterFacet, filterValue)
        }
        // Recomputed after every toggle, even for an unknown facet where nothing changed.
        filtersActiveState.value = hasActiveFilters()
    }

    override fun getSelectionCount(): Int {
        // Sum of the four selection sizes, e.g. two locations and one date give 3.
        return if (hasActiveFilters()) {
            ((selectedLocationsLiveData.value?.size ?: 0) +
                    (selectedDatesLiveData.value?.size ?: 0) +
                    (selectedTracksLiveData.value?.size ?: 0) +
                    (selectedTagsLiveData.value?.size ?: 0)).coerceAtLeast(0)
        } else 0
    }

    override fun clearSelections() {
        // Each set is emptied in place and reassigned so observers receive the emptied set.
        selectedLocations.value = selectedLocations.value?.apply { clear() }
        selectedDates.value = selectedDates.value?.apply { clear() }
        selectedTracks.value = selectedTracks.value?.apply { clear() }
        selectedTags.value = selectedTags.value?.apply { clear() }
        filterEntity = null
        filtersActiveState.value = false
    }

    override fun getDateLabels(): Set<String> {
        // Returns a copy, so callers cannot change the cached labels.
        return availableDates.toSet()
    }

    override fun hasActiveFilters(): Boolean {
        // True as soon as any one facet has at least one value.
        return !selectedLocationsLiveData.value.isNullOrEmpty() ||
                !selectedDatesLiveData.value.isNullOrEmpty() ||
                !selectedTracksLiveData.value.isNullOrEmpty() ||
                !selectedTagsLiveData.value.isNullOrEmpty()
    }

    override fun getStatusLiveData(): LiveData<LinkedHashSet<String>> {
        // Exposes the selected dates.
        return selectedDatesLiveData
    }

    override fun getDateLiveData(): LiveData<TreeSet<String>> {
        // Exposes the selected locations.
        return selectedLocationsLiveData
    }

    override fun getSelectedStatuses(): Set<String> {
        // Returns the cached track names, in track id order.
        return trackNames.values.toSet()
    }

    override fun getSelectedDatesLiveData(): LiveData<TreeSet<String>> {
        // Exposes the selected tracks.
        return selectedTracksLiveData
    }

    override fun getMeetingStatuses(): Set<String> {
        // Returns the cached tags in case-insensitive order.
        return tagSet.toSet()
    }

    override fun getMeetingDates(): Set<String> {
        // Returns the cached location names, in location id order.
        return locationNames.values.toSet()
    }

    override fun setFilter(type: String, filterValue: String): Any {
        // Always returns Unit, even when the facet is unknown.
        toggleFilter(type, filterValue)
        return Unit
    }

    override fun getCountLiveData(): LiveData<Boolean> {
        // Emits whether any facet is active, set by toggleFilter and clearSelections.
        return filtersActiveLiveData
    }

    /**
     * Filters nothing; it only rebuilds the day labels offered for date selection.
     */
    override fun applyFilters(eventProgram: Map<Date, List<EventProgramItem>>) {
        availableDates.clear()
        // Full weekday, two-digit day and short month in the default locale; matchesFilters must
        // use the same pattern or selected dates never match.
        val dateFormat = SimpleDateFormat("EEEE dd, MMM", Locale.getDefault())
        eventProgram.keys.forEach { day ->
            eventProgram[day]?.forEach { item ->
                availableDates.add(dateFormat.format(item.dateStart * 1000))
            }
        }
    }

    override fun getFilterLiveData(): LiveData<TreeSet<String>> {
        return selectedTagsLiveData
    }

    // Adds the value to the selection of the given facet; returns false for an unknown facet.
    override fun removeFilter(type: String, filterValue: String): Any {
        when (type) {
            "date" -> {
                selectedDates.value = selectedDates.value?.apply { add(filterValue) }
            }

            "location" -> {
                selectedLocations.value = selectedLocations.value?.apply { add(filterValue) }
            }

            "track" -> {
                selectedTracks.value = selectedTracks.value?.apply { add(filterValue) }
            }

            "tags" -> {
                // Only tags are trimmed before adding, matching the trimmed values in the tag
                // cache.
                selectedTags.value = selectedTags.value?.apply { add(filterValue.trim()) }
            }

            else -> return false
        }
        return Unit
    }

    override suspend fun loadFilters(): Unit? {
        // The loads run one after another; only the tracks result is returned, and the location
        // and tag results are ignored.
        loadLocations()
        loadTags()
        return loadTracks()
    }

    override fun selectFilter(agendaFilterEntity: AgendaFilterData) {
        // Only stores the record; getFilterOptions must be called to apply it.
        filterEntity = agendaFilterEntity
    }

    override fun buildFilterList(eventProgram: LinkedHashMap<Date, ArrayList<EventProgramItem>>): ArrayList<EventProgramItem> {
        val filteredList = arrayListOf<EventProgramItem>()
        // Days are visited in the map's insertion order and items keep their order within each
        // day.
        eventProgram.keys.forEach { date ->
            eventProgram[date]?.let { items ->
                filteredList.addAll(items.filter { matchesFilters(it) })
            }
        }
        return filteredList
    }

    override fun getFilterOptions(): Unit? {
        // Needs loadFilters and applyFilters to have run first, because ids and dates are turned
        // into names through the caches they fill; an id with no cached name adds nothing.
        val entity = filterEntity ?: return null
        entity.stage?.forEach { locationId ->
            selectedLocations.value = selectedLocations.value?.apply {
                // For example a stage id of 3 with locationNames holding 3 to a hall name adds
                // that hall name to the selection.
                addAll(locationNames.filter { it.key == locationId.toInt() }.values)
            }
        }
        entity.track?.forEach { trackId ->
            selectedTracks.value = selectedTracks.value?.apply {
                addAll(trackNames.filter { it.key == trackId.toInt() }.values)
            }
        }
        entity.date?.forEach { rawDate ->
            selectedDates.value = selectedDates.value?.apply {
                addAll(
                    availableDates.filter { it == formatDate(rawDate) }
                )
            }
        }
        // Tags are added as stored, without trimming; the result is Unit when the record has tags
        // and null when it has none.
        return entity.tag?.let { tags ->
            selectedTags.value = selectedTags.value?.apply { addAll(tags) }
        }
    }

    // Location, track and date filters reject a mismatch; a matching tag accepts the item.
    private fun matchesFilters(item: EventProgramItem): Boolean {
        // With no selection in any facet every item passes.
        if (!hasActiveFilters()) return true

        val dateFormat = SimpleDateFormat("EEEE dd, MMM", Locale.getDefault())
        var matches = true

        // An item with no location skips the location check, whatever is selected.
        item.sessionLocation?.let { location ->
            if (!selectedLocationsLiveData.value.isNullOrEmpty()) {
                matches = selectedLocationsLiveData.value?.contains(location) == true
                if (!matches) return false
            }
        }

        item.sessionTrackName?.let { trackName ->
            if (!selectedTracksLiveData.value.isNullOrEmpty()) {
                matches = selectedTracksLiveData.value?.contains(trackName) == true
                if (!matches) return false
            }
        }

        // The date check applies to every item, including ones with no location or track.
        if (!selectedDatesLiveData.value.isNullOrEmpty()) {
            val meetingTime = dateFormat.format(Date(item.dateStart * 1000))
            matches = selectedDatesLiveData.value?.contains(meetingTime) == true
            if (!matches) return false
        }

        // With tags selected, an item passes only with one of them, whatever the other checks gave.
        if (!selectedTagsLiveData.value.isNullOrEmpty()) {
            item.tags?.let { tags ->
                for (tag in tags.map { it.tag?.trim() }) {
                    // This comparison ignores case, like the case-insensitive set it reads from.
                    if (selectedTagsLiveData.value?.any { it.trim().equals(tag, ignoreCase = true) } == true) {
                        return true
                    }
                }
            }
            // An item without tags fails once any tag is selected.
            return false
        }
        // Reaching here means every applicable check passed, so this is true.
        return matches
    }

    private fun formatDate(rawDate: String): String {
        return try {
            // The raw value is used directly as milliseconds; a non-numeric value is caught and
            // gives an empty label.
            SimpleDateFormat("EEEE dd, MMM", Locale.getDefault()).format(Date(rawDate.toLong()))
        } catch (e: Exception) {
            ""
        }
    }

    private fun matchesFacet(type: String, value: String): Boolean {
        return when (type) {
            "date" -> {
                // Date, location and track lookups are exact, while the tags set matches
                // regardless of case.
                selectedDatesLiveData.value?.contains(value) == true
            }

            "location" -> {
                selectedLocations.value?.contains(value) == true
            }

            "track" -> {
                selectedTracks.value?.contains(value) == true
            }

            "tags" -> {
                selectedTags.value?.contains(value) == true
            }

            else -> false
        }
    }

    companion object
}
