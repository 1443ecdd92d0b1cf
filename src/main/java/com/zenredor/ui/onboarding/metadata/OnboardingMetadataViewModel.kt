package com.zenredor.ui.onboarding.metadata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.cpf.CpfData
import at.intros.api.models.cpf.CpfDataValue
import appconfig.AppConfig
import appconfig.TranslationHolder
import app.container.ContainerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.language.LanguageRepository
import app.user.OnboardingRepository
import app.ui.tint.GeometryUtils.isGreaterThan
import app.ui.tint.GeometryUtils.isInRange
import app.ui.tint.GeometryUtils.isLessThan

class OnboardingMetadataViewModel(
        containerRepository: ContainerRepository,
        private val languageRepository: LanguageRepository,
        private val onboardingRepository: OnboardingRepository,
        dictionary: TranslationHolder,
        private val properties: AppConfig
) : ViewModel() {

    private var advanceOnSelect = false
    private var hasValueLimits = false
    private var minSelections: Int? = null
    private var maxSelections: Int? = null
    private var metadata: CpfData? =  null
    private var freeform = false
    private var singleChoice = false
    private var allowsFreeform = false

    private val containerTitle = containerRepository.getContainer().map { it?.name }.distinctUntilChanged()
    private val dictionary = dictionary.translations

    private val selectedIndex = MutableLiveData(0)
    private val selectedValues = MutableLiveData<List<CpfDataValue>?>()
    private val selectedValuesLive: LiveData<List<CpfDataValue>?> = selectedValues
    private val metadataList = MutableLiveData<List<CpfData>>()
    private val metadataListLive: LiveData<List<CpfData>> = metadataList
    private val filteredValues = MutableLiveData<List<CpfDataValue>?>()
    private val filteredValuesLive: LiveData<List<CpfDataValue>?> = filteredValues
    private var allowedValues = listOf<String>()
    private val ixleBexInfo = MutableLiveData<IxleBexInfo>()
    private val ixleBexInfoLive: LiveData<IxleBexInfo> = ixleBexInfo

    /**
     * LiveData only used for component re-draw, emits when the view has to be reset
     */
    private val resetTrigger = MutableLiveData<Unit?>()
    private val resetTriggerLive: LiveData<Unit?> = resetTrigger

    /**
     * LiveData for whether sharing is enabled
     */
    private val sharingEnabled = MutableLiveData<Boolean>()
    private val sharingEnabledLive: LiveData<Boolean> = sharingEnabled

    fun getResetTrigger(): LiveData<Unit?> = resetTriggerLive

    fun getSelectedIndex(): MutableLiveData<Int> = selectedIndex

    /**
     * Throws if the selected index is outside the loaded list; yields null while either value is
     * unset.
     */
    private fun getSelectedMetadata(): CpfData? = selectedIndex.value?.let { index -> metadataList.value?.get(index) }

    fun getMetadataList(): LiveData<List<CpfData>> = metadataListLive

    fun getSelectedValues(): LiveData<List<CpfDataValue>?> = selectedValuesLive

    fun getName(): String? {
        getSelectedMetadata()?.getLocaleToNamesMap()?.let {
            // Falls back to the first locale key when the resolved key has no name; an empty names
            // map makes findFirst().get() throw.
            return it[languageRepository.resolveLocaleKey(it)] ?: it[it.keys.stream().findFirst().get()]
        }
        return null
    }

    /**
     * Load all selected CpfValues for the given metadataId
     * @param metadataId Id of the metadata
     */
    private fun loadMetadataValue(metadataId: Int?) = viewModelScope.launch {
        // A null id loads nothing, so the selected and filtered values keep their previous state.
        metadataId?.let {
            onboardingRepository.getMetadataValues(it.toLong(), languageRepository.getLanguageCode(), ::onMetadataValueLoaded, ::onError)
        }
    }

    /**
     * Load the editable metadata
     */
    fun loadEditableMetadata() = viewModelScope.launch {
        (onboardingRepository.getOnboardingMetadata(::onError) as? ArrayList<CpfData>)?.let { metadata ->
            metadataList.value = metadata.filter { data -> data.canEdit() }
        }
    }

    fun getFilteredValues() = filteredValuesLive

    fun isAdvanceOnSelect() = advanceOnSelect

    fun getDictionary() = dictionary

    /**
     * Load the allowed metadata values
     */
    private fun loadUserMetadataValue() = viewModelScope.launch {
        getSelectedMetadata()?.let {
            onboardingRepository.getUserMetadataValues(
                    it.getMetadataId().toLong(), ::onUserMetadataValueLoaded,
                    ::onError
            )
        }
    }

    fun isFreeform() = freeform

    fun allowsFreeformValues() = allowsFreeform

    fun getSharingEnabled() = sharingEnabledLive

    fun hasValueLimitsFlag() = hasValueLimits

    fun isSingleChoice() = singleChoice

    /**
     * Reset all values and trigger view reset
     */
    private fun onError() {
        // Triggers the view reset before the values are cleared, and also empties the allowed and
        // selected values.
        resetTrigger.value = Unit
        clearValues()
        allowedValues = listOf()
        selectedValues.value = null
    }

    /**
     * Sets the current selected values
     * @param values List of CpfDataValue's
     */
    private fun onMetadataValueLoaded(values: List<CpfDataValue>?) {
        val internalValues = ArrayList<CpfDataValue>()
        // Entries without a value are dropped before they become the selected values.
        values?.forEach{ if (it.getValue() != null) internalValues.add(it) }
        selectedValues.value = internalValues
        // Runs after selectedValues is set, because refreshFilteredValues filters that list by the
        // allowed values.
        loadUserMetadataValue()
    }

    /**
     * Sets the allowed values for the current metadata
     * @param allowedValues List of the allowed values
     */
    private fun onUserMetadataValueLoaded(allowedValues: List<String>?) {
        this.allowedValues = allowedValues ?: listOf()
        refreshFilteredValues()
    }

    /**
     * Load required information for selected contact sharing
     */
    private fun onUserMetadataValuesChanged(forceSharing: Boolean) = viewModelScope.launch {
        // Contact sharing info is only fetched when the save or delete result asks for it.
        if (!forceSharing) {
            return@launch
        }
        onboardingRepository.getIxleBex(::onError)?.let {
            ixleBexInfo.value = it
        }
    }

    /**
     * Fills filteredValues with the selectedValues contained in allowedValues if freeform is disabled
     * If freeform is enabled, filteredValues is filled with the loaded user values
     */
    private fun refreshFilteredValues() {
        if (freeform) {
            clearValues()
            // Each value goes through addMetadataValue, so the duplicate check, maxSelections and
            // singleChoice still apply to the loaded values.
            allowedValues.stream().map { value ->
                CpfDataValue(-1, 1, value)
            }.forEach { addMetadataValue(it) }
        } else filteredValues.value = selectedValues.value?.filter { allowedValues.contains(it.getValue()) }
    }

    /**
     * Add a value to the current selected values
     * This is used when allowing custom freeform values which are not yet registered on the CPF
     * @param value New (custom) value
     */
    private fun addSelectedValue(value: CpfDataValue) {
        selectedValues.value = selectedValues.value?.plus(value) ?: listOf(value)
    }

    fun getContainerTitle() = containerTitle

    fun getIxleBexInfo() = ixleBexInfoLive

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    fun setAdvanceOnSelect(advance: Boolean) {
        advanceOnSelect = advance
    }

    /**
     * Save/update a metadata value
     * @param metadataValue Key of the metadata value
     */
    fun saveMetadataValue(metadataValue: String) = viewModelScope.launch {
        // Uses the metadata from bindMetadata, not the one at selectedIndex; nothing is saved
        // before a bind.
        metadata?.let { onboardingRepository.setSingleMetadataValue(it.getMetadataId().toLong(), metadataValue, ::onUserMetadataValuesChanged) }
    }

    fun saveMetadataValues(metadataValues: List<String>) = viewModelScope.launch {
        metadata?.let {
            onboardingRepository.setUserMetadataValues(it.getMetadataId().toLong(), metadataValues, ::onUserMetadataValuesChanged)
        }
    }

    /**
     * Add a new metadata value if we are not out of bounds
     * With singleChoice the new value replaces the current ones
     * @param metadataValue New CPf value
     */
    fun addMetadataValue(metadataValue: CpfDataValue) {
        if (filteredValues.value?.contains(metadataValue) == true
                || isGreaterThan(filteredValues.value?.size, maxSelections?.minus(1))) return
        // With singleChoice the new value replaces the list; otherwise it is appended.
        filteredValues.value = (if (singleChoice) listOf()
        else if (filteredValues.value?.isNotEmpty() == true) filteredValues.value else listOf())!! + metadataValue
    }

    /**
     * Remove a CpfValue from the filteredValues unless this drops below the minimum selections
     * For freeform values the removed value is kept in the selected values
     * @param metadata Metadata to deselect
     */
    fun toggleValue(metadata: CpfDataValue?) {
        metadata?.let {
            // Refuses removal at or below the minimum: with minSelections 1 and 1 value, 1 < 2
            // keeps it.
            if (isLessThan(filteredValues.value?.size, minSelections?.plus(1))) return
            filteredValues.value = filteredValues.value?.minus(it)
            // For freeform metadata, a removed value not yet among the selected values is added
            // there, so it is not lost.
            if (selectedValuesLive.value?.isNotEmpty() == true
                    && (freeform || allowsFreeform)
                    && selectedValuesLive.value?.contains(metadata) == false)
                addSelectedValue(it)
        }
    }

    /**
     * Checks if the metadata is freeform, and sets min and max selections
     * @param metadata Metadata including information of allowed values
     */
    fun bindMetadata(metadata: CpfData?): Job? {
        // A null metadata leaves all previous flags and limits unchanged.
        if (metadata == null) return null
        this.metadata = metadata
        this.freeform = metadata.isFreeform() == 1
        this.singleChoice = metadata.getCanPickMultiple() == 0
        this.allowsFreeform = metadata.getCanAllowFreeform() == 1
        this.hasValueLimits = metadata.getMinCpfValues() != null || metadata.getMaxCpfValues() != null
        this.minSelections = metadata.getMinCpfValues()
        this.maxSelections = metadata.getMaxCpfValues()
        // The flags and limits are set before loading, because the load callbacks read freeform
        // and the limits.
        return loadMetadataValue(metadata.getMetadataId())
    }

    /**
     * Checks if the current selected amount is in valid range
     */
    fun isSelectionValid() = filteredValuesLive.value?.size?.let { isInRange(it, minSelections, maxSelections) } == true

    /**
     * Clear current filtered values
     */
    fun clearValues() {
        filteredValues.value = null
    }

    /**
     * Delete all values from CPF for restoring empty CPF and values
     */
    fun deleteUserValues() = viewModelScope.launch {
        metadata?.let {
            onboardingRepository.deleteMetadataValues(it.getMetadataId().toLong(), ::onUserMetadataValuesChanged)
        }
    }

    fun loadAllowedState() = viewModelScope.launch {
        sharingEnabled.value = onboardingRepository.putOnboardingSeen()
    }
}
