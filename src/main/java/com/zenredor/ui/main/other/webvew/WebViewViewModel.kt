/*
 * Passes a URL to the download repository and publishes whichever result its callbacks report: a
 * local file or a web URL, each in its own LiveData. uploadFile then sends the last delivered
 * file's path back through the same repository, so it depends on openUrl having produced a file
 * first.
 */
package com.zenredor.ui.main.other.webvew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.container.ContainerRepository
import app.download.DownloadRepository
import java.io.File
import kotlinx.coroutines.launch

class WebViewViewModel(
                        private val externalUrlUseCase: DownloadRepository,
                        containerRepository: ContainerRepository) : ViewModel() {

    /**
     * Observers hear of the container only when it differs from the previously emitted value.
     */
    val container = containerRepository.getContainer().distinctUntilChanged()

    private val fileData = MutableLiveData<File>()
    val file: LiveData<File> = fileData

    private val webUrlData = MutableLiveData<String>()
    val webUrl: LiveData<String> = webUrlData

    /**
     * Setting LiveData.value must happen on the main thread, so the repository has to invoke these
     * callbacks there.
     */
    private fun onFileReady(file: File) {
        fileData.value = file
    }

    private fun onWebUrlReady(url: String) {
        webUrlData.value = url
    }

    fun openUrl(url: String) {
        viewModelScope.launch {
            // Function references let the repository report either outcome; the launched work is
            // cancelled when the ViewModel is cleared.
            externalUrlUseCase.download(url, ::onFileReady, ::onWebUrlReady)
        }
    }

    fun uploadFile() {
        viewModelScope.launch {
            // Nothing to do until a file has been delivered
            fileData.value?.let {
                externalUrlUseCase.upload(it.absolutePath)
            }
        }
    }
}
