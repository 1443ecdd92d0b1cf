/*
 * Declares suspend lookup, insert and delete of one RemoteKey by its string id.
 */
package app.storage

import com.zenredor.database.entity.RemoteKey

interface RemoteKeysDao {
    suspend fun getRemoteKey(id: String): RemoteKey?

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun deleteRemoteKey(id: String)
}
