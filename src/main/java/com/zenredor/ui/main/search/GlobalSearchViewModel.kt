/*
 * Runs a paged global search through GlobalSearchSource on the ViewModel's coroutine scope. It
 * exposes the outcome as two read-only LiveData streams, one for result lists and one for error
 * messages, alongside the container from ContainerRepository.
 */
package com.zenredor.ui.main.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.container.ContainerRepository
import app.globalsearch.GlobalSearchSource
import kotlinx.coroutines.launch

class GlobalSearchViewModel(
    private val searchRepository: GlobalSearchSource,
    containerRepository: ContainerRepository
) : ViewModel() {
    /**
     * Passed to the source as a callback; a null message is published unchanged.
     */
    private fun onError(message: String?) {
        mutableError.value = message
    }
    private val mutableResults: MutableLiveData<List<Any>> = MutableLiveData()
    val results: LiveData<List<Any>> get() = mutableResults
    private val mutableError: MutableLiveData<String> = MutableLiveData()
    val error: LiveData<String> get() = mutableError

    val container = containerRepository.getContainer()

    fun search(text: String, page: Int) = viewModelScope.launch {
        val resultsList = searchRepository.searchGlobal(text, page, ::onError)
        // A null list leaves the last published results in place.
        resultsList?.let { mutableResults.value = it}
    }
}
