/*
 * API error callbacks plus connectivity changes, exposed as LiveData that screens observe.
 */
package app.errors

import androidx.lifecycle.LiveData
import at.intros.api.callbacks.APIErrorCallback

interface AppErrors : APIErrorCallback {

    fun onConnectivityChanged(connected: Boolean)

    /**
     * Carries the reported error kind.
     */
    fun getCallbackState(): LiveData<ErrorKind>

    /**
     * True when the connection comes back, false when it is lost.
     */
    fun getCallbackEvent(): LiveData<Boolean>

    enum class ErrorKind {
        AUTH_ERROR,
        ACCESS_ERROR,
        FORBIDDEN_ERROR
    }
}
