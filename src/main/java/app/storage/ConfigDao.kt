package app.storage

import com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity

interface ConfigDao {
    /** The config saved last, or null when none is stored. */
    suspend fun getConfig(): ApplicationConfigEntity?

    suspend fun insert(config: ApplicationConfigEntity)
}
