/*
 * Main-screen ViewModel that turns repositories and use cases into LiveData for the UI and starts
 * their suspending work in viewModelScope, so launched jobs stop when the ViewModel is cleared.
 * Container and user streams come straight from repositories, filtered with distinctUntilChanged.
 * Route, push payload and the int state are private mutable holders that only this class writes.
 * Theme colors and the container id are computed on each read from the container's current value
 * rather than cached. Barcode scans and push payloads read or clear AppPreferences entries around
 * their repository calls.
 */
package com.zenredor.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarExportRepository
import app.analytics.CalendarSyncRepository
import app.agenda.filter.FilterState
import app.agenda.filter.MeetingFilter
import app.barcode.ScanApi
import com.zenredor.database.entity.container.ContainerModel
import app.container.ContainerRepository
import app.data.DataProvider
import app.download.FileDownloader
import app.files.icsFileName
import app.image.LocationPermissions
import app.login2.UserRepository
import app.dorviro.DorviRoSource
import app.ui.tint.StringUtils
import app.ui.tint.ToastUtils
import app.calendar.CalendarUseCase
import app.errors.AppErrors
import app.results.MessageType
import appconfig.AppPreferences
import appconfig.TranslationHolder
import com.zenredor.database.entity.userfeed.AgendaFilterData
import com.google.gson.GsonBuilder
import com.zenredor.external.onesignal.PushPayloadActionData
import kotlinx.coroutines.launch
import java.io.File

class MainViewModel(
    applicationCallback: AppErrors,
    private val containerRepository: ContainerRepository,
    private val sapRepository: DorviRoSource,
    private val userRepository: UserRepository,
    private val globalRepository: DataProvider,
    private val cdpTrackingUseCase: CalendarSyncRepository,
    private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
    private val eventProgramFilterUseCase: FilterState,
    private val meetingFilterUseCase: MeetingFilter,
    private val barcodeRepository: ScanApi,
    private val fileRepository: FileDownloader,
    private val calendarUseCase: CalendarUseCase,
    private val sharedPref: AppPreferences,
    dictionary: TranslationHolder
) : ViewModel() {

    /**
     * These are read once when the ViewModel is built, and the returned objects are kept rather
     * than fetched again on access.
     */
    val dictionary = dictionary.getTranslations()
    val callbackState = applicationCallback.getCallbackState()
    val callbackEvent = applicationCallback.getCallbackEvent()

    val userLiveData = userRepository.getPendingLiveData().distinctUntilChanged()
    /**
     * distinctUntilChanged yields a MediatorLiveData, whose value only follows its source while it
     * has an active observer, so the getters below see null until something observes
     * getContainerLiveData().
     */
    private val containerLiveData = containerRepository.getContainer().distinctUntilChanged()

    private val mutableIntState = MutableLiveData<Int?>()
    /**
     * Setting the same value twice in a row notifies observers once, e.g. setIntState(3) then
     * setIntState(3) emits a single 3.
     */
    val intState = mutableIntState.distinctUntilChanged()

    private val mutableRoute = MutableLiveData<File?>()
    val route: LiveData<File?> = mutableRoute

    private val mutablePushPayload = MutableLiveData<PushPayloadActionData?>()
    val pushPayload: LiveData<PushPayloadActionData?> = mutablePushPayload

    /**
     * Evaluated on every access, so a missing container or theme passes null to
     * parseColorOrDefault.
     */
    val firstValue: Int
        get() = StringUtils.parseColorOrDefault(
            containerLiveData.value?.themeColors?.themeContentBgColor
        )

    val secondValue: Int
        get() = StringUtils.parseColorOrDefault(
            containerLiveData.value?.themeColors?.themeContentTextIconColor
        )

    val thirdValue: Int
        get() = StringUtils.parseColorOrDefault(
            containerLiveData.value?.themeColors?.themePrimaryBgColor
        )

    val fourthValue: Int
        get() = StringUtils.parseColorOrDefault(
            containerLiveData.value?.themeColors?.themePrimaryTextColor
        )

    val containerId: String?
        get() = containerLiveData.value?.id?.toString()

    fun getContainerLiveData(): LiveData<ContainerModel?> = containerLiveData

    fun syncContainers() = viewModelScope.launch {
        containerRepository.loadContainers()
    }

    /**
     * The calls run one after another in a single coroutine, so the access token and notifications
     * are cleared only after the user sync returns, and an exception in an earlier step skips the
     * later ones.
     */
    fun syncAll() = viewModelScope.launch {
        cdpTrackingUseCase.loadAppInfo()
        userRepository.syncUser()
        globalRepository.clearAccessToken()
        globalRepository.clearNotifications()
    }

    fun clearSession() {
        sharedPref.markCalendarSyncShown()
    }

    fun setIntState(value: Int?) {
        mutableIntState.value = value
    }

    fun scanBarcode(barcode: String?) = viewModelScope.launch {
        // A null barcode ends the coroutine before any network call or preference change.
        val code = barcode ?: return@launch

        // The kept code is forgotten unless the scan failed because of the network.
        val messageHandler: (MessageType) -> Unit = { messageType ->
            val isNetworkError = messageType == MessageType.ERROR_NETWORK
            if (!isNetworkError) {
                sharedPref.removeFromStringSet(code, "barcode_scan_id")
            }
        }

        val response = barcodeRepository.postScanId(
            code,
            messageHandler,
            true,
        )

        // Both the handler and this check can forget the same code for one scan; success forgets
        // it even when no message arrives.
        if (response != null) {
            sharedPref.removeFromStringSet(code, "barcode_scan_id")
        }
    }

    fun shouldShowCalendar(context: Context): Boolean {
        // Once the floor plan opt-in flag is set this returns false without asking the calendar
        // use case; otherwise the current container, possibly null, and a host resolved from the
        // context and the permission array decide.
        return if (sharedPref.isFloorPlanOptInShown()) {
            false
        } else {
            calendarUseCase.isCalendarAvailable(
                container = containerLiveData.value,
                host = ToastUtils.resolveHost(context, *LocationPermissions.getPermissions())
            )
        }
    }

    fun loadBarcodeFile() = viewModelScope.launch {
        // A null result from syncCalendar leaves route unchanged; otherwise the same code is both
        // the download source and, wrapped in a File, the base of the ics file name.
        userRepository.syncCalendar()?.let { code ->
            val icsPath = fileRepository.downloadIcsFile(code, File(code).icsFileName())
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            mutableRoute.value = icsPath
        }
    }

    fun trackCdpEvent() = viewModelScope.launch {
        cdpTrackingUseCase.loadAppInfo()
    }

    fun trackScreenView() = viewModelScope.launch {
        cdpTrackingScreenViewUseCase.trackContainer()
    }

    fun setAgendaFilter(agendaFilterEntity: AgendaFilterData) {
        eventProgramFilterUseCase.selectFilter(agendaFilterEntity)
    }

    fun applyMeetingFilter(key: String, value: String) = meetingFilterUseCase.setFilter(key, value)

    fun consumePushNotification() {
        // A missing preferences value or a missing key leaves json null, and Gson returns null for
        // null input, so pushPayload becomes null.
        val json =
            sharedPref.getPreferences().value?.getString("PUSH_NOTIFICATION", null)

        mutablePushPayload.value = GsonBuilder().create().fromJson(
            json,
            PushPayloadActionData::class.java
        )
        // Removing the key makes the payload one-shot: a second call finds nothing and publishes
        // null.
        sharedPref.remove("PUSH_NOTIFICATION")
    }

    fun clearEventFilter() {
        eventProgramFilterUseCase.clearSelections()
    }

    fun clearMeetingFilter() {
        meetingFilterUseCase.clearSelections()
    }

    fun fetchSapData() = viewModelScope.launch {
        sapRepository.syncSapTickets("", "")
    }
}
