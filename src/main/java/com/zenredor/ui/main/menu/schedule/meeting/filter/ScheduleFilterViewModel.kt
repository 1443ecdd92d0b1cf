/*
 * Drives the meeting filter screen on top of a shared MeetingFilter: single key/value pairs are
 * toggled in or out, all selections can be cleared, and the filter's status and date LiveData are
 * exposed directly. loadSelectedDates copies the current statuses and date labels into the
 * screen's own LiveData, which change only when it is called. Event program lookup by track name
 * is passed straight through.
 */
package com.zenredor.ui.main.menu.schedule.meeting.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.agenda.filter.MeetingFilter
import app.container.ContainerRepository
import app.eventprogram.EventProgramUseCase
import appconfig.TranslationHolder
import at.intros.api.models.EventProgramItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScheduleFilterViewModel(
	private val eventProgramUseCase: EventProgramUseCase,
	private val meetingFilterUseCase: MeetingFilter,
	containerRepository: ContainerRepository,
	dictionary: TranslationHolder
) : ViewModel() {

	/**
	 * Equal consecutive containers are not re-emitted, so observers redraw only on a real change.
	 */
	val containerLiveData = containerRepository.getContainer().distinctUntilChanged()
	val dictionaryLiveData = dictionary.translations

	private val mutableSelectedDate = MutableLiveData<Any?>()
	val selectedDate: LiveData<Any?> = mutableSelectedDate

	private val mutableSelectedTime = MutableLiveData<Any?>()
	val selectedTime: LiveData<Any?> = mutableSelectedTime

	fun isMeetingFilterEnabled() = meetingFilterUseCase.hasActiveFilters()

	fun resetFilter() {
		meetingFilterUseCase.clearSelections()
	}

	// Toggles the filter: removes it when already set, otherwise adds it.
	fun applyFilter(key: String, value: String) = when {
			meetingFilterUseCase.hasFilter(key, value) -> meetingFilterUseCase.removeFilter(key, value)
			else -> meetingFilterUseCase.setFilter(key, value)
	}

	/**
	 * The date is set before the time, and both are typed Any?, so observers must cast what they
	 * receive.
	 */
	fun loadSelectedDates() = viewModelScope.launch {
		mutableSelectedDate.value = meetingFilterUseCase.getMeetingStatuses()
		mutableSelectedTime.value = meetingFilterUseCase.getDateLabels()
	}

	fun findEventProgram(trackName: String): EventProgramItem? {
		return eventProgramUseCase.findByTrackName(trackName)
	}

	val startDates = meetingFilterUseCase.statusLiveData
	val endDates = meetingFilterUseCase.dateLiveData

}
