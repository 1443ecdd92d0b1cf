/*
 * Tracks whether the backend answers over Wi-Fi, cellular or Ethernet by re-probing it with an
 * HTTP request each time the system reports such a network gained or lost. Each probe runs as a
 * coroutine under one mutex, stores its result in a volatile flag and reports only changes to
 * AppErrors.onConnectivityChanged. isInternetAvailable reads that flag and refreshCheck forces a
 * new probe. The flag starts true, so callers see "connected" until the first probe finishes.
 */
package app.image

import at.intros.api.BackendSetting
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import at.intros.api.NetworkInfo
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import app.errors.AppErrors

class ConnectivityMonitor(context: Context, private val applicationCallback: AppErrors) : NetworkInfo {

    /**
     * Serializes refreshes so the compare-and-set of connected never interleaves between two
     * probes.
     */
    private val mutex = Mutex()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Written only inside the mutex but read from any thread through isInternetAvailable.
     */
    @Volatile
    private var connected = true

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    refreshConnection()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // The 500 ms delay runs inside the lock, so any refresh queued after a loss
                    // probes only once it ends.
                    refreshConnection(wait = 500)
                }
            }
        )
    }

    private fun refreshConnection(wait: Long = 0) = GlobalScope.launch {
        mutex.withLock {
            delay(wait)
            val current = probeInternet()
            // The callback fires only on a transition: true then a failed probe reports false
            // once, and a second failed probe reports nothing.
            if (connected != current) {
                applicationCallback.onConnectivityChanged(current)
            }
            connected = current
        }
    }

    /**
     * Runs on the IO dispatcher; any throwable yields false, and only status 200 counts as
     * reachable.
     */
    private suspend fun probeInternet(): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = URL(BackendSetting.url(BackendSetting.MAIN_PATH, "https://api-prod.example/1/"))
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            try {
                // Limits only the connect phase to 2000 ms; reading the response has no timeout
                // set here.
                connection.connectTimeout = 2000
                connection.connect()
                connection.responseCode == 200
            } finally {
                // Disconnects even when connect or responseCode throws, before the outer catch
                // maps the error to false.
                connection.disconnect()
            }
        } catch (ignored: Throwable) {
            false
        }
    }

    override fun isInternetAvailable(): Boolean = connected

    override fun refreshCheck() {
        refreshConnection()
    }
}
