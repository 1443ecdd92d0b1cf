/*
 * Backs a profile leads screen: it loads team members and a paged lead list through LeadsUseCase,
 * keeps a note draft in private shared preferences, and exposes every result as read-only
 * LiveData. Calling refreshLeads clears the list and page, then fetchLeads reports back through
 * onTeamSuccess, which posts the members and builds the paging flow. Any callback that hands over
 * a lead id through onTeamLoginSuccess schedules a reminder in CalendarReminderRepository. The
 * member list from that refresh is also what saveLeadNote uses to resolve mentions.
 */
package com.zenredor.ui.main.profile.thing.leads

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.CalendarReminderRepository
import app.errors.AppErrors
import app.container.ContainerRepository
import com.zenredor.database.entity.lead.Lead
import at.intros.api.models.teams.TeamMember
import app.leads.notes.MentionFormatter
import app.team.LeadsUseCase
import appconfig.TranslationHolder
import events.grip.ngashow.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ProfileLeadsViewModel(
    context: Context,
    dictionary: TranslationHolder,
    applicationCallback: AppErrors,
    private val leadsUseCase: LeadsUseCase,
    private val cdpTrackingLeadNotesUseCase: CalendarReminderRepository,
    containerRepository: ContainerRepository
) : ViewModel() {
    /**
     * The file name is the package name with ":data" appended, for example "com.example:data",
     * opened in private mode.
     */
    private val dataPrefs = context.getSharedPreferences("${context.packageName}${PREFS_DATA}", Context.MODE_PRIVATE)

    private val containerData = containerRepository.getContainer()

    private val dictionary = dictionary.getTranslations()
    /**
     * Resolved once at construction and passed to every page load in onTeamSuccess.
     */
    private val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * Each pair keeps the mutable holder private, and only the read-only side is exposed through
     * the getters below.
     */
    private val leadsList = MutableLiveData<List<TeamMember>?>()
    private val leadsListData: LiveData<List<TeamMember>?> = leadsList

    private val leadScore = MutableLiveData<Int?>()
    private val leadScoreData: LiveData<Int?> = leadScore

    private val leadRemovedEvent = MutableLiveData<Unit?>()
    private val leadRemoved: LiveData<Unit?> = leadRemovedEvent

    private val scoreUpdatedEvent = MutableLiveData<Unit>()
    private val scoreUpdated: LiveData<Unit> = scoreUpdatedEvent

    private val errorEvent = MutableLiveData<String>()
    private val errorMessage: LiveData<String> = errorEvent

    private val pageSource = MutableLiveData<Flow<PagingData<Lead>>?>()
    private val page: LiveData<Flow<PagingData<Lead>>?> = pageSource

    private val savedEvent = MutableLiveData<Unit>()
    private val saved: LiveData<Unit> = savedEvent

    private val appCallbackData = applicationCallback.getCallbackState()

    fun getDraft() = dataPrefs.getString(PREF_LEADS_DRAFT, null)

    fun getLeadRemoved() = leadRemoved

    /**
     * Both values are nulled synchronously, so observers see an empty state until the callbacks
     * post new values from the coroutine.
     */
    fun refreshLeads(leadId: Long) {
        leadsList.value = null
        pageSource.value = null

        viewModelScope.launch {
            leadsUseCase.fetchLeads(leadId, ::onTeamSuccess, {}, ::onError, ::onLeadScore, ::onTeamLoginSuccess)
        }
    }

    // liveData

    val dictionaryData get() = dictionary

    val appCallback get() = appCallbackData

    val container get() = containerData

    val errorMessageLive get() = errorMessage

    val pageData get() = page

    val scoreUpdatedLive get() = scoreUpdated

    val leadScoreLive get() = leadScoreData

    val savedLive get() = saved

    val leadsListLive get() = leadsListData

    // lead related

    fun setDraft(draft: String) {
        // Blank input, including whitespace-only text like "  ", stores null, which removes the
        // key rather than saving an empty draft.
        if (draft.isBlank()) writeDraft(null)
        else writeDraft(draft)
    }

    fun saveLead(leadId: Long, leadEntity: Lead) {
        viewModelScope.launch {
            // On success this posts scoreUpdatedEvent through onLeadRemovedSuccess, and trackLead
            // runs once saveLead returns, in the same coroutine.
            leadsUseCase.saveLead(leadId, leadEntity, ::onLeadRemovedSuccess, ::onError, ::onTeamLoginSuccess)
            cdpTrackingLeadNotesUseCase.trackLead(leadEntity.id)
        }
    }

    /**
     * A blank note returns null without launching anything; otherwise the launched Job is
     * returned.
     */
    fun saveLeadNote(leadId: Long, lead: String) = if (lead.isBlank()) null
    else viewModelScope.launch {
        // Mentions are matched against the last member list that refreshLeads delivered, or an
        // empty list if none has arrived yet.
        val text = MentionFormatter.INSTANCE.replaceMentions(lead, leadsList.value ?: emptyList<TeamMember>())
        leadsUseCase.saveNote(
            leadId,
            text,
            { newLeadId ->
                onLeadSaved(newLeadId)
            },
            ::onError,
            ::onTeamLoginSuccess
        )
        // Posted once saveNote returns, in the same coroutine.
        savedEvent.postValue(Unit)
    }

    fun verifyLeadExists(id: Long) {
        viewModelScope.launch {
            // The id is looked up as a String, and nothing is posted when the lead is not found.
            if (leadsUseCase.leadExists(id.toString())) {
                savedEvent.postValue(Unit)
            }
        }
    }

    fun syncTeamLead(leadId: Long) = viewModelScope.launch {
        val team = leadsUseCase.fetchTeam(leadId, ::onTeamLoginSuccess)
        // When fetchTeam yields null, 0 is passed as the team id.
        cdpTrackingLeadNotesUseCase.linkTeam(leadId, team?.teamId ?: 0)
    }

    fun updateLeadScore(leadScore: Float, leadId: Long) = viewModelScope.launch {
        leadsUseCase.updateScore(
            leadScore,
            leadId,
            ::onLeadsScoreUpdated,
            ::onLeadsScoreUpdatedError,
            ::onTeamLoginSuccess
        )
    }

    // helper posters

    private fun onError(err: String) = errorEvent.postValue(err)

    private fun onLeadScore(lead: Int?) = leadScore.postValue(lead)

    private fun onLeadRemovedSuccess() = scoreUpdatedEvent.postValue(Unit)

    /**
     * A successful score update posts null into leadRemovedEvent, which getLeadRemoved exposes.
     */
    private fun onLeadsScoreUpdated() = leadRemovedEvent.postValue(null)

    private fun onLeadsScoreUpdatedError() = onError("Lead score update failed!")

    // helper actions

    private fun onTeamLoginSuccess(leadId: Long) = viewModelScope.launch { cdpTrackingLeadNotesUseCase.scheduleReminder(leadId) }

    /**
     * Members are posted before the page flow. cachedIn keeps the loaded pages for as long as
     * viewModelScope lives, and a null result from loadLeadsPage posts null.
     */
    private fun onTeamSuccess(leads: MutableList<TeamMember>, teamId: Long) = viewModelScope.launch {
        leadsList.postValue(leads)

        pageSource.postValue(
            leadsUseCase.loadLeadsPage(
                teamId,
                primaryColor,
                {},
                ::onError,
                ::onLeadScore,
                ::onTeamLoginSuccess
            )?.cachedIn(viewModelScope)
        )
    }

    /**
     * Clears the stored draft after a save, and removes a reminder only when a non-null id comes
     * back.
     */
    private fun onLeadSaved(leadId: Long?) = viewModelScope.launch {
        writeDraft(null)

        leadId?.let { cdpTrackingLeadNotesUseCase.removeReminder(it) }
    }

    // prefs

    private fun writeDraft(draft: String?) {
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        with(dataPrefs.edit()) {
            putString(PREF_LEADS_DRAFT, draft)
            apply()
        }
    }

    companion object {
        private const val PREFS_DATA = ":data"
        private const val PREF_LEADS_DRAFT = "leads_draft"
    }
}
