/*
 * Backs the schedule screen by passing through the translations and container LiveData, clearing
 * the program filter's selections, deciding whether to offer calendar sync, and launching
 * analytics tracking calls in viewModelScope so they are cancelled when the ViewModel is cleared.
 */
package com.zenredor.ui.main.menu.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agenda.filter.FilterState
import app.analytics.CalendarExportRepository
import app.container.ContainerRepository
import appconfig.AppConfig
import appconfig.AppPreferences
import appconfig.TranslationHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScheduleViewModel(
	private val eventProgramFilterUseCase: FilterState,
	private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
	private val sharedPref: AppPreferences,
	private val properties: AppConfig,
	containerRepository: ContainerRepository,
	dictionary: TranslationHolder
) : ViewModel() {

	val dictionaryLiveData = dictionary.translations
	val containerLiveData = containerRepository.getContainer()

	fun resetFilter() {
		eventProgramFilterUseCase.clearSelections()
	}

	/**
	 * Short-circuits: once the sync prompt is recorded as shown, the config flag is not read; both
	 * values are re-read on every call.
	 */
	fun shouldShowPrompt() = !sharedPref.isCalendarSyncShown() && properties.isCalendarSubscriptionAllowed()

	fun trackScreenView(): Job = viewModelScope.launch { cdpTrackingScreenViewUseCase.trackSchedule() }

	fun clearFilters(): Job = viewModelScope.launch {
		cdpTrackingScreenViewUseCase.trackEventAgenda()
	}

}
