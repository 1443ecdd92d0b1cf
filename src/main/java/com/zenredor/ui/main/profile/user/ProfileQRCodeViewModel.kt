/*
 * Builds a QR code bitmap for the profile screen: loadQrCode hands id and scanId to the
 * IdNameHandler and posts its result, which may be null, to bitmapStateLive.
 */
package com.zenredor.ui.main.profile.user

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.IdNameHandler
import app.container.ContainerRepository
import kotlinx.coroutines.launch
import appconfig.TranslationHolder

class ProfileQRCodeViewModel(
    containerRepository: ContainerRepository,
    private val bitmapUseCase: IdNameHandler,
    dictionary: TranslationHolder
) : ViewModel() {

    private val bitmapState: MutableLiveData<Bitmap?> = MutableLiveData()

    val bitmapStateLive: LiveData<Bitmap?> = bitmapState
    val labels = dictionary.translations
    val containerState = containerRepository.getContainer()

    /**
     * Each call starts a new coroutine, so with overlapping calls the last one to finish sets the
     * bitmap.
     */
    fun loadQrCode(id: Int, scanId: String) = viewModelScope.launch {
        bitmapState.postValue(bitmapUseCase.handle(id, scanId))
    }
}
