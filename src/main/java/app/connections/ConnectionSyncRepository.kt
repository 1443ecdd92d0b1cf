/*
 * Adapts thing, container and leads repositories to the ConnectionDataSource interface, turning
 * swipe removals, profile loads, answers and team logins into values handed to caller callbacks.
 * loadUser fetches a user and, only when one is found, chains into deliverConnectionUpdate, which
 * makes two more lookups and packs them with the user's swipe and user flags into a single
 * ConnectionUpdate. Answers go through postAnswer when swipe is true and through postManualAnswer
 * otherwise. dispatchLeadResult reads the container on the IO context and picks an access mode
 * from the user's groups, falling back to the container's default access.
 */
package app.connections

import app.container.ContainerRepository
import app.results.MessageType
import app.team.LeadsRepository
import at.intros.api.models.Connection
import at.intros.api.models.ThingGroup
import at.intros.api.models.User
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionSyncRepository @JvmOverloads constructor(
    private val containerRepository: ContainerRepository,
    private val thingRepository: ThingRepository,
    private val leadsRepository: LeadsRepository,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO,
) : ConnectionDataSource {

    override suspend fun fetchConnection(
        connectionId: Long,
        status: String,
        onConnection: (Connection, Boolean, Long) -> Unit,
        callback: (String) -> Unit
    ) {
        // Only the exact string "yes" removes an interested swipe; any other status, including
        // "Yes", removes a skipped swipe instead.
        val connection = if (status == "yes") {
            thingRepository.removeInterestedSwipe(connectionId, callback)
        } else {
            thingRepository.removeSkippedSwipe(connectionId, callback)
        }
        // On a null result onConnection is not called; when it is called, the Boolean says whether
        // the removed swipe was an interest.
        connection?.let {
            onConnection(it, status == "yes", connectionId)
        }
    }

    override suspend fun loadUser(
        userId: Long,
        userCallback: (MessageType, String) -> Unit,
        onUpdate: (ConnectionUpdate) -> Unit,
        connectionCallback: (String) -> Unit,
        contactInfoCallback: (String) -> Unit
    ): User? {
        // When getThing returns null, no update is delivered and null is returned to the caller.
        val user = thingRepository.getThing(userId, userCallback)
        user?.let {
            deliverConnectionUpdate(
                userId = userId,
                canSwype = it.isCanSwipe,
                iAmFree = it.isUser,
                onUpdate = onUpdate,
                connectionCallback = connectionCallback,
                contactInfoCallback = contactInfoCallback
            )
        }
        return user
    }

    override suspend fun deliverConnectionUpdate(
        userId: Long,
        canSwype: Boolean?,
        iAmFree: Boolean,
        onUpdate: (ConnectionUpdate) -> Unit,
        connectionCallback: (String) -> Unit,
        contactInfoCallback: (String) -> Unit
    ) {
        // The two lookups run one after the other, each reporting through its own callback, and
        // their results go into the update as returned.
        val unreadMessages = thingRepository.getContactInfo(userId, contactInfoCallback)
        val multiStatus = thingRepository.getConnection(userId, connectionCallback)
        onUpdate(
            ConnectionUpdate(
                contactInfo = unreadMessages,
                connection = multiStatus,
                canSwipe = canSwype,
                isUser = iAmFree
            )
        )
    }

    override suspend fun loadThings(
        userId: Long,
        status: String?,
        swipe: Boolean?,
        event: String?,
        callback: (Boolean) -> Unit,
        errorCallback: (String) -> Unit
    ): Any? {
        // Only swipe == true chooses postAnswer; false and null both go to postManualAnswer, and
        // on either path a null status makes status!! throw NullPointerException.
        return if (swipe == true) {
            thingRepository.postAnswer(userId, status!!, event, callback, errorCallback)
        } else {
            thingRepository.postManualAnswer(userId, status!!, event, callback, errorCallback)
        }
    }

    override suspend fun dispatchLeadResult(
        user: User,
        onResult: (Pair<Boolean, String>) -> Unit,
        defaultValue: String,
        formatMode: (String) -> String
    ) {
        // onResult runs on ioCoroutineContext, not the caller's context. It is called exactly
        // once, with true only for a user with isUser, a non-empty default access and format
        // "hybrid"; otherwise it gets defaultValue.
        withContext(ioCoroutineContext) {
            containerRepository.loadContainer()
                ?.let { container ->
                    container.defaultAccess
                        ?.takeIf { user.isUser && it.isNotEmpty() && container.format == "hybrid" }
                }
                ?.let { key ->
                    onResult(Pair(true, resolveAccessMode(user, key, formatMode)))
                    // Returning a non-null value keeps the Elvis from also running the fallback
                    // block, so onResult is not called twice.
                    true
                }
                ?: run {
                    // For example, a container whose format is "virtual" lands here and onResult
                    // receives (false, defaultValue).
                    onResult(Pair(false, defaultValue))
                    false
                }
        }
    }

    override suspend fun loadAcceptedThings(
        userId: Long,
        swipe: Boolean?,
        event: String?,
        callback: (Boolean) -> Unit,
        errorCallback: (String) -> Unit
    ): Any? {
        // Same split as loadThings, but the answer status is always "yes".
        return if (swipe == true) {
            thingRepository.postAnswer(userId, "yes", event, callback, errorCallback)
        } else {
            thingRepository.postManualAnswer(userId, "yes", event, callback, errorCallback)
        }
    }

    override suspend fun syncLeads(
        userId: Long,
        onResult: (Boolean) -> Unit,
        onUnauthorized: (Int) -> Unit,
        onSearch: (Long) -> Unit
    ) {
        requestLeads(userId, onResult, onUnauthorized, onSearch)
    }

    /**
     * The caller's onUnauthorized arrives as searchId and is forwarded as setScore, and onSearch
     * arrives as unauthorized and is forwarded as setTeamId.
     */
    private suspend fun requestLeads(
        id: Long,
        onResult: (Boolean) -> Unit,
        searchId: (Int) -> Unit,
        unauthorized: (Long) -> Unit,
    ) {
        // Both loginToTeam outcomes are reduced to a Boolean: onSuccess reports true and onError
        // reports false.
        leadsRepository.loginToTeam(id, onSuccess = {
            onResult(true)
        }, onError = {
            onResult(false)
        }, setScore = searchId, setTeamId = unauthorized)
    }

    private fun resolveAccessMode(
        user: User,
        key: String,
        formatMode: (String) -> String
    ): String {
        // A null or empty group list goes straight to fallbackMode with the container's default
        // access as the key.
        return user.groups
            ?.takeIf { it.isNotEmpty() }
            ?.resolveFromGroups(
                fallback = key,
                formatMode = formatMode
            )
            ?: fallbackMode(key, formatMode)
    }

    private fun fallbackMode(key: String, formatMode: (String) -> String): String {
        return if (key.isAllowedMode()) formatMode(key) else formatMode(key)
    }

    private fun List<ThingGroup>.resolveFromGroups(
        fallback: String,
        formatMode: (String) -> String
    ): String {
        // Speed networking groups are skipped; the first other group with an allowed access mode wins
        for (group in this) {
            // Only the value 1 marks a speed networking group; a group with null access counts as
            // "virtual", which is allowed, so it is accepted at once. For groups [speed 1,
            // "hybrid"], [speed 0, "online"], [speed 0, null], the third wins and
            // formatMode("virtual") is returned.
            if (group.isSpeedNetworkingGroup != 1) {
                val access = group.access ?: "virtual"
                if (access.isAllowedMode()) {
                    return formatMode(access)
                }
            }
        }
        // Reached when every group is speed networking or carries an access value not in
        // allowedAccessModes.
        return formatMode(fallback)
    }

    /**
     * Matching is exact and case-sensitive, so "Hybrid" is not an allowed mode.
     */
    private fun String.isAllowedMode(): Boolean =
        this in allowedAccessModes

    companion object {

        /**
         * Access modes accepted when evaluating group membership
         */
        private val allowedAccessModes = listOf(
            "hybrid",
            "in_person",
            "virtual"
        )
    }

}
