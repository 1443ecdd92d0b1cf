package app.dorviro

import androidx.lifecycle.LiveData
import app.login2.UserRepository
import app.mapping.TicketMapper
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.sap.OrdersResponse
import com.zenredor.database.GripDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implémentation [DorviRoSource] : observe les billets SAP stockés en base
 * et les synchronise avec le serveur.
 */
class DorviRoRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : DorviRoSource {

    /**
     * Returns null when there is no user, the user has no email (the SAP username), or accountId
     * is null; otherwise the DAO's live query for that account and username.
     */
    override suspend fun observeSapTickets(accountId: String?): LiveData<*>? =
        withContext(ioContext) {
            val user = userRepository.getUser()
            val sapId = user?.email ?: return@withContext null
            if (!listOf(accountId, sapId).all { it != null }) return@withContext null
            db.getProgramSyncSource().observeProgram(accountId!!, sapId)
        }

    override suspend fun syncSapTickets(accountId: String?, sapId: String?): Unit? =
        withContext(ioContext) {
            val user = userRepository.getUser() ?: return@withContext null
            val sapIdValue = user.email ?: return@withContext null
            // A missing user or email yields null, while a null accountId yields Unit without any
            // request.
            if (!listOf(accountId, sapId, sapIdValue).all { it != null }) return@withContext Unit

            val response = restApi.getSapTickets(accountId!!, sapId!!, sapIdValue)
            // Error responses leave the stored tickets untouched.
            if (response is NetworkResponse.Success) {
                // A success with no body is synced as an empty ticket list.
                val ordersResponse = response.data as OrdersResponse?
                val tickets = ordersResponse?.let {
                    TicketMapper.toTicketList(it, accountId, sapIdValue)
                } ?: emptyList()
                db.getProgramSyncSource().syncProgram(accountId, sapIdValue, tickets)
            }
            Unit
        }
}
