package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * What the device can do with an address: [resolve] tells whether an installed app can open it.
 */
class DeviceCapabilityRepositoryImpl(context: Context) : UriResolver {

    private val packageManager = context.applicationContext.packageManager

    /** True when some app on the device handles viewing [targetUri]. */
    override suspend fun resolve(targetUri: Uri): Any? =
        packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, targetUri), 0) != null
}
