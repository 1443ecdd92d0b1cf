package at.intros.api.exception

import java.io.IOException

/**
 * Thrown by ConnectivityCheckInterceptor before a request is sent while the device is offline.
 */
class NoInternetException : IOException("No internet connection")
