package app.storage

import androidx.lifecycle.LiveData
import com.zenredor.database.entity.container.ContainerModel

interface ContainerDao {
    /** Containers whose name or display name contains the text. */
    fun searchContainers(search: String): LiveData<List<ContainerModel>>

    fun observeAllContainers(): LiveData<List<ContainerModel>>

    /** Containers the user holds permissions in (a chat or scan permission is stored). */
    fun observeJoinedContainers(): LiveData<List<ContainerModel>>

    suspend fun getAllContainers(): List<ContainerModel>

    suspend fun insertContainer(container: ContainerModel)

    suspend fun getContainerIds(): List<Long>

    suspend fun deleteContainers(ids: List<Long>)
}
