package app.login2

import androidx.lifecycle.LiveData
import app.results.ContainerResult
import app.thing.CurrentUser
import at.intros.api.NetworkResponse
import at.intros.api.models.postmodels.PostMe
import com.zenredor.database.entity.container.ContainerModel
import java.io.File

interface UserRepository {

    suspend fun logout(): NetworkResponse<Boolean>

    suspend fun getUser(): CurrentUser?

    fun getUserLiveData(): LiveData<List<CurrentUser>>

    suspend fun syncUser()

    fun getPendingLiveData(): LiveData<CurrentUser?>

    suspend fun getLatestSession(): CurrentUser?

    suspend fun deleteAccount(onError: (String) -> Unit): Boolean

    suspend fun clearUserData()

    suspend fun updatePhoneNumber(newPhone: String): Boolean

    suspend fun fetchUser(): ContainerResult

    suspend fun updateProfile(me: PostMe): Unit?

    suspend fun syncCalendar(): String?

    suspend fun refreshUserFromServer(): ContainerResult

    suspend fun setSyncInterval(interval: Int)

    suspend fun uploadPicture(mimeType: String, file: File, onComplete: () -> Unit): Unit?

    suspend fun saveScanRecord(container: ContainerModel?): Unit?

    suspend fun updateActiveContainer(container: ContainerModel?): Unit?

    suspend fun postOneSignalExternalUserId()
}
