/*
 * Contract for observing an account's SapTickets as LiveData and syncing them.
 */
package app.dorviro

import androidx.lifecycle.LiveData

interface DorviRoSource {

    suspend fun observeSapTickets(accountId: String?): LiveData<*>?

    suspend fun syncSapTickets(accountId: String?, sapId: String?): Unit?
}
