/*
 * Loads connections, users, things and leads, and hands results back through callbacks as well as
 * return values. Errors arrive as strings, and profile changes arrive as ConnectionUpdate values.
 */
package app.connections

import app.results.MessageType
import at.intros.api.models.Connection
import at.intros.api.models.User

interface ConnectionDataSource {

    suspend fun fetchConnection(connectionId: Long, status: String, onConnection: (Connection, Boolean, Long) -> Unit, callback: (String) -> Unit)

    /**
     * Besides returning the user, this takes separate callbacks for user, connection and
     * contact-info messages, plus onUpdate for a ConnectionUpdate.
     */
    suspend fun loadUser(userId: Long, userCallback: (MessageType, String) -> Unit, onUpdate: (ConnectionUpdate) -> Unit, connectionCallback: (String) -> Unit, contactInfoCallback: (String) -> Unit): User?

    suspend fun deliverConnectionUpdate(userId: Long, canSwype: Boolean?, iAmFree: Boolean, onUpdate: (ConnectionUpdate) -> Unit, connectionCallback: (String) -> Unit, contactInfoCallback: (String) -> Unit)

    /**
     * Because event has a default but the parameters after it do not, a caller that leaves event
     * out must pass callback by name.
     */
    suspend fun loadThings(userId: Long, status: String?, swipe: Boolean?, event: String? = null, callback: (Boolean) -> Unit, errorCallback: (String) -> Unit): Any?

    suspend fun dispatchLeadResult(user: User, onResult: (Pair<Boolean, String>) -> Unit, defaultValue: String, formatMode: (String) -> String)

    suspend fun loadAcceptedThings(userId: Long, swipe: Boolean?, event: String?, callback: (Boolean) -> Unit, errorCallback: (String) -> Unit): Any?

    suspend fun syncLeads(userId: Long, onResult: (Boolean) -> Unit, onUnauthorized: (Int) -> Unit, onSearch: (Long) -> Unit)
}
