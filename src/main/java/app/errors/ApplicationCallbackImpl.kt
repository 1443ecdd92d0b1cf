package app.errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The app's error stream. The API interceptors report 401/402/403 here from OkHttp's threads and
 * the connectivity monitor reports network changes from a coroutine, so every value is posted to
 * the main thread. The error kinds go to [getCallbackState]; a connection that comes back posts
 * true to [getCallbackEvent] (work kept while offline can be sent then), a lost one false.
 */
class ApplicationCallbackImpl : AppErrors {

    /** An error reported while no screen observes (a 401 at the launcher or the login) is dropped. */
    private class ErrorStream : MutableLiveData<AppErrors.ErrorKind>() {
        override fun setValue(value: AppErrors.ErrorKind?) {
            if (value == null || hasObservers()) super.setValue(value)
        }
    }

    /** Read-only for its observers, so none of them clears a change before the others see it. */
    private class ConnectivityStream : LiveData<Boolean>() {
        public override fun postValue(value: Boolean?) = super.postValue(value)
    }

    private val callbackState = ErrorStream()
    private val callbackEvent = ConnectivityStream()
    override fun onAuthInvalid() {
        callbackState.postValue(AppErrors.ErrorKind.AUTH_ERROR)
    }

    override fun onMissingAccess() {
        callbackState.postValue(AppErrors.ErrorKind.ACCESS_ERROR)
    }

    override fun onForbiddenAccess() {
        callbackState.postValue(AppErrors.ErrorKind.FORBIDDEN_ERROR)
    }

    override fun onConnectivityChanged(connected: Boolean) {
        callbackEvent.postValue(connected)
    }

    override fun getCallbackState(): LiveData<AppErrors.ErrorKind> = callbackState

    override fun getCallbackEvent(): LiveData<Boolean> = callbackEvent
}
