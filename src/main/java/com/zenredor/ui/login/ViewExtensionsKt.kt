package com.zenredor.ui.login

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows this view immediately, waits [durationMillis], then hides it and invokes the callback once
 * hidden. Hiding and the callback run on the Main dispatcher.
 */
fun View.showThenHide(
    scope: CoroutineScope,
    durationMillis: Long,
    onFinished: () -> Unit,
) {
    // This is set on the calling thread, so call it from the main thread.
    visibility = View.VISIBLE

    // If scope is cancelled during the delay, the view stays visible and onFinished never runs.
    scope.launch(Dispatchers.IO) {
        delay(durationMillis)
        withContext(Dispatchers.Main) {
            visibility = View.GONE
            onFinished()
        }
    }
}
