package account

import android.content.Context
import com.zenredor.App

/**
 * What the app keeps on the device for the signed-in account outside the database and the
 * encrypted preferences: the "<package>:data" preferences (the lead-note drafts).
 */
object AccountStorage {

    private const val ACCOUNT_DATA_SUFFIX = ":data"

    /** Removes the account's kept data; does nothing before the app has started. */
    @JvmStatic
    fun clear() {
        val app = App.getInstance() ?: return
        app.getSharedPreferences("${app.packageName}$ACCOUNT_DATA_SUFFIX", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
