package app.analytics

import android.os.Build

/** The device's operating system, as sent with analytics events. */
object DeviceInfo {

	fun osVersion(): String? = Build.VERSION.RELEASE

	fun osVersionCode(): Int? = Build.VERSION.SDK_INT
}
