/*
 * Wraps the remote application config call and a local database copy of the config, running each
 * call on the injected IO context. The network fetch and the database read and write are separate
 * calls, and no method here copies one into the other.
 */
package app.config

import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.ConfigCallResultApplication
import com.zenredor.database.GripDatabase
import com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConfigRepository @JvmOverloads constructor(
    private val restApi: RestApi,
    private val database: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ApplicationRepository {

    override suspend fun readCachedConfig(): ApplicationConfigEntity? {
        return withContext(ioCoroutineContext) {
            database.getConfigDao().getConfig()
        }
    }

    override suspend fun fetchAppConfig(): ConfigCallResultApplication? {
        return withContext(ioCoroutineContext) {
            when (val response = restApi.getAppConfig()) {
                is NetworkResponse.Success -> {
                    // A success whose body is null or lacks applicationConfig yields null, the
                    // same as an error response.
                    response.data?.applicationConfig
                }

                is NetworkResponse.Error -> {
                    null
                }
            }
        }
    }

    override suspend fun saveConfig(localConfig: ApplicationConfigEntity) {
        withContext(ioCoroutineContext) {
            database.getConfigDao().insert(localConfig)
        }
    }
}
