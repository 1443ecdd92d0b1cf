package util

import android.app.Activity
import android.widget.Toast

/**
 * Shows a short message over the given activity.
 */
fun showMessage(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}
