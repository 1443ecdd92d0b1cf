/*
 * Drives a barcode scanning screen: it hands the CameraX provider to the UI, sends scanned values
 * to ScanStore and reports outcomes through LiveData. In submitBarcode, a remap looks the value up
 * with fetchScan, whose status callback feeds handleStatus. A normal scan is stored with
 * submitScan, whose success and failure callbacks feed buildToast. Ids whose lookup hit a network
 * error are kept in the "barcode_scan_id" string set of AppPreferences and removed once a lookup
 * returns a result.
 */
package com.zenredor.ui.main.other.barcode

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import appconfig.AppPreferences
import appconfig.TranslationHolder
import at.intros.api.models.SessionScanResponseStrings
import app.barcode.ScanStore
import com.google.common.util.concurrent.ListenableFuture
import app.container.ContainerRepository
import kotlinx.coroutines.launch
import app.results.MessageType
import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeViewModel(
    private val application: Application,
    private val sharedPreferences: AppPreferences,
    private val barcodeUseCase: ScanStore,
    containerRepository: ContainerRepository,
    dictionary: TranslationHolder,
) : ViewModel() {

    val containers = containerRepository.getContainer().distinctUntilChanged()
    val translations = dictionary.translations
    private var cameraProvider = MutableLiveData<ProcessCameraProvider>()

    // callback after successful scan
    private val mutableScanStatus = MutableLiveData<Pair<*, *>>()
    val scanStatus: LiveData<Pair<*, *>> = mutableScanStatus

    // toast message
    private val mutableToast = MutableLiveData<Pair<Boolean, SessionScanResponseStrings>>()
    val toast: LiveData<Pair<Boolean, SessionScanResponseStrings>> = mutableToast

    // callback after error due network issues
    private val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    /**
     * Only a network error with a non-null id is recorded, by adding the id to the
     * "barcode_scan_id" set and posting it to error. Any other status posts null. A network error
     * with a null id posts nothing.
     */
    private fun handleStatus(status: MessageType, id: String?) {
        when (status) {
            MessageType.ERROR_NETWORK -> {
                if (id != null) {
                    sharedPreferences.addToStringSet(id, "barcode_scan_id")
                    mutableError.postValue(id)
                }
            }

            else -> mutableError.postValue(null)
        }
    }

    /**
     * On success the "[name]" placeholder is filled, so "Saved [name]" with text "Box 3" becomes
     * "Saved Box 3", and the second string stays empty. On failure, text goes into the second
     * string. If translations have not loaded, the first string is null.
     */
    private fun buildToast(success: Boolean, text: String) {
        this.mutableToast.postValue(
            Pair(
                success,
                SessionScanResponseStrings(
                    when (success) {
                        true -> translations.value?.sessionScanToastSuccess?.replace("[name]", text)
                        else -> translations.value?.sessionScanToastFail
                    },
                    when (success) {
                        true -> ""                                                                  // name is in success toast
                        else -> text
                    }
                )
            )
        )
    }


    fun stopScanning() {
        barcodeUseCase.clearScans()
    }

    /**
     * Each call adds another listener but returns the same LiveData. Its value appears only after
     * the future completes, and setValue works here because the listener runs on the main
     * executor.
     */
    fun startCamera(): LiveData<ProcessCameraProvider> {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(application)
        cameraProviderFuture.addListener({
            // If getting the provider fails, the failure is reported through the error LiveData.
            runCatching {
                cameraProvider.value = cameraProviderFuture.get()
            }.onFailure {
                mutableError.value = null
            }
        }, ContextCompat.getMainExecutor(application))

        return cameraProvider
    }

    fun submitBarcode(barcode: Barcode, remap: Boolean, name: String?) =
        viewModelScope.launch {
            // Normal scans are stamped in whole Unix seconds, so 12,345,678 ms becomes 12,345.
            when {
                remap -> barcodeUseCase.fetchScan(barcode.rawValue) {
                    handleStatus(it, barcode.rawValue)
                }?.also {
                    sharedPreferences.removeFromStringSet(it.first as String, "barcode_scan_id")
                    mutableScanStatus.postValue(it)
                }

                else -> barcodeUseCase.submitScan(
                    barcode.rawValue,
                    name,
                    System.currentTimeMillis() / 1000,
                    { buildToast(true, it) },
                    { buildToast(false, it) }
                )
            }
        }

    fun removeContainer(name: String?) {
        barcodeUseCase.deleteScan(name)
    }

    companion object
}
