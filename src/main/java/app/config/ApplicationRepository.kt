/*
 * Reads the cached app config, fetches a new one, and saves a local config entity; every call
 * suspends.
 */
package app.config

import at.intros.api.models.ConfigCallResultApplication
import com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity

interface ApplicationRepository {

    suspend fun readCachedConfig(): ApplicationConfigEntity?

    suspend fun fetchAppConfig(): ConfigCallResultApplication?

    suspend fun saveConfig(localConfig: ApplicationConfigEntity)
}
