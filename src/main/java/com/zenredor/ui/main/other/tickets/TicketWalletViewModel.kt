/*
 * Backs a ticket wallet screen: pdfFile streams tickets from DorviRoSource, fetchBitmap renders a
 * Bitmap through IdNameHandler into pdf, and downloadTicket saves a File through FileDownloader
 * into bitmap.
 */
package com.zenredor.ui.main.other.tickets

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import appconfig.TranslationHolder
import app.callbacks.IdNameHandler
import app.download.FileDownloader
import java.io.File
import kotlinx.coroutines.launch
import app.dorviro.DorviRoSource

class TicketWalletViewModel(
    private val sapRepository: DorviRoSource,
    private val fileRepository: FileDownloader,
    private val bitmapUseCase: IdNameHandler,
    dictionary: TranslationHolder
) : ViewModel() {

    val translations = dictionary.translations

    private val mutableBitmap = MutableLiveData<File>()
    val bitmap: LiveData<File> = mutableBitmap

    private val mutablePdf = MutableLiveData<Bitmap?>()
    val pdf: LiveData<Bitmap?> = mutablePdf

    /**
     * The block runs once an observer becomes active. If observeSapTickets returns null, no source
     * is attached and no sync starts.
     */
    val pdfFile = liveData {
        sapRepository.observeSapTickets("")?.apply {
            emitSource(this)
            sapRepository.syncSapTickets("", "")
        }
    }

    fun fetchBitmap(mappingId: Int, content: String) = viewModelScope.launch {
        mutablePdf.postValue(bitmapUseCase.handle(mappingId, content))
    }

    /**
     * The saved file is named after title, so 42 gives "42.pdf". A null url posts nothing.
     */
    fun downloadTicket(title: Long, url: String?) = viewModelScope.launch {
        if (url != null) {
            mutableBitmap.postValue(fileRepository.downloadPdfFile(url, "$title.pdf"))
        }
    }

    companion object
}
