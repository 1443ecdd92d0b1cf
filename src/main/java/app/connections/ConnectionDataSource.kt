package app.connections

import at.intros.api.models.Connection
import at.intros.api.models.User

interface ConnectionDataSource {

    suspend fun fetchConnection(connectionId: Long, status: String, onConnection: (Connection, Boolean, Long) -> Unit, callback: (String) -> String)

    suspend fun loadUser(userId: Long, userCallback: (String, String) -> Unit, onUpdate: (ConnectionUpdate) -> Unit, connectionCallback: (String) -> String, contactInfoCallback: (String) -> String): User?

    suspend fun deliverConnectionUpdate(userId: Long, canSwype: Boolean?, iAmFree: Boolean, onUpdate: (ConnectionUpdate) -> Unit, connectionCallback: (String) -> String, contactInfoCallback: (String) -> String)

    suspend fun loadThings(userId: Long, status: String?, swipe: Boolean?, event: String?, callback: (String) -> String, errorCallback: (String) -> String): Any?

    suspend fun dispatchLeadResult(user: User, onResult: (Pair<Boolean, String>) -> Unit, defaultValue: String, formatMode: (String) -> String)

    suspend fun loadAcceptedThings(userId: Long, swipe: Boolean?, event: String?, callback: (String) -> String, errorCallback: (String) -> String): Any?

    suspend fun syncLeads(userId: Long, onResult: (Boolean) -> Unit, onUnauthorized: (Int) -> Unit, onSearch: (Long) -> Unit)
}
