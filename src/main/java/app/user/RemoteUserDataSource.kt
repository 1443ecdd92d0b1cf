/*
 * Implements OnboardingRepository by sending metadata, onboarding-seen and IxleBex requests for
 * the current user through RestApi. Every method first switches to ioCoroutineContext, loads the
 * user from UserRepository and returns early, making no request, when the user or the ids it needs
 * are null. Results reach callers through callbacks, return values or both. Some callbacks are
 * wrapped in Dispatchers.Main and others run on the IO context. ContainerRepository is read only
 * in getOnboardingMetadata.
 */
package app.user

import app.container.ContainerRepository
import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.OnboardingSeenInfo
import at.intros.api.models.cpf.CpfData
import at.intros.api.models.cpf.CpfDataValue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteUserDataSource @JvmOverloads constructor(
            private val userRepository: UserRepository,
            private val containerRepository: ContainerRepository,
            private val restApi: RestApi,
            private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : OnboardingRepository {
    /**
     * The result is null when there is no user and Unit when an id is missing; onResult is not
     * called in either case. When a request is made, onResult runs on the IO context, not on Main.
     */
    override suspend fun setSingleMetadataValue(metadataId: Long, value: String, onResult: (Boolean) -> Unit) =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                // This null check is what makes the later !! operators hold. For example,
                // containerId = 5 and id = null returns Unit before any request is sent.
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext Unit

                val response =
                        restApi.setUserMetadataSingleValue(
                                user.containerId!!,
                                user.id!!,
                                metadataId,
                                value
                        )
                when (response) {
                    is NetworkResponse.Success -> onResult(true)
                    is NetworkResponse.Error -> onResult(false)
                }
            }

    /**
     * Only the user's containerId is sent, together with the id and type arguments. A null user.id
     * still stops the call, and neither callback runs.
     */
    override suspend fun getMetadataValues(
            id: Long,
            type: String,
            onSuccess: (List<CpfDataValue>?) -> Unit,
            onError: () -> Unit
    ) =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext Unit

                val response = restApi.getMetadataValues(type, id, user.containerId!!)

                // The callbacks set LiveData, so they run on the main thread.
                when(response) {
                    is NetworkResponse.Success -> withContext(Dispatchers.Main) { onSuccess(response.data) }
                    is NetworkResponse.Error -> withContext(Dispatchers.Main) { onError() }
                }
            }
    override suspend fun getOnboardingMetadata(
            onError: () -> Unit
    ): List<CpfData?> =
            withContext(ioCoroutineContext) {
                // The profile editing state is read but does not affect the request.
                containerRepository.loadContainer()?.profileEditingState?.blocked == false

                // This reads containerId and typeId, unlike the other methods, which read containerId
                // and id. A missing user yields an empty list without calling
                // onError.
                val user = userRepository.getUser() ?: return@withContext ArrayList()
                // For example, typeId = 3 is sent to the API as 3L.
                if (listOf(user.containerId, user.typeId).any { it == null }) return@withContext ArrayList()

                // On Success, null data becomes an empty list. On Error, onError runs on Main and
                // the method then returns an empty list. A caller that reads only the return value
                // cannot tell an error from an empty result.
                when (val response = restApi.getOnboardingMetadata(user.containerId!!, user.typeId!!.toLong())) {
                    is NetworkResponse.Success -> return@withContext response.data as
                            List<CpfData?>? ?: ArrayList()
                    is NetworkResponse.Error -> return@withContext withContext(Dispatchers.Main) { onError() }.let { ArrayList() }
                }
            }

    /**
     * This method follows setSingleMetadataValue: null or Unit on missing data without calling
     * onResult, then true for Success and false for any Error, delivered on the IO context.
     */
    override suspend fun deleteMetadataValues(metadataId: Long, onResult: (Boolean) -> Unit) =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext Unit

                val response =
                        restApi.deleteUserMetadataValues(
                                user.containerId!!,
                                user.id!!,
                                metadataId
                        )
                when (response) {
                    is NetworkResponse.Success -> onResult(true)
                    is NetworkResponse.Error -> onResult(false)
                }
            }

    /**
     * The method returns false for a missing user, a missing id or any Error response, so the
     * Boolean is the only outcome signal.
     */
    override suspend fun putOnboardingSeen(): Boolean =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext false
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext false

                val onboardingSeen = OnboardingSeenInfo(1)

                when (restApi.putOnboardingSeen(user.containerId!!, user.id!!, onboardingSeen)) {
                    is NetworkResponse.Success -> return@withContext true
                    is NetworkResponse.Error -> return@withContext false
                }
            }

    /**
     * The declared Unit? result is null for a missing user and Unit otherwise; both callbacks run
     * on Main.
     */
    override suspend fun getUserMetadataValues(
            metadataId: Long,
            onSuccess: (List<String>?) -> Unit,
            onFailure: () -> Unit
    ): Unit? =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext Unit

                // A NetworkError reaches onSuccess as an empty list, so the caller sees no values.
                // Only a Failure calls onFailure.
                when (val response = restApi.getUserMetadataValues(user.containerId!!, user.id!!, metadataId)) {
                    is NetworkResponse.Success -> withContext(Dispatchers.Main) { onSuccess(response.data) }
                    is NetworkResponse.Error.NetworkError -> withContext(Dispatchers.Main) { onSuccess(emptyList<String>()) }
                    is NetworkResponse.Error.Failure -> withContext(Dispatchers.Main) { onFailure() }
                }
            }

    /**
     * user.id must be present even though only containerId is sent. On success, the method returns
     * the same sharing object it was given, not data from the response.
     */
    override suspend fun setIxleBex(sharing: IxleBex, onError: () -> Unit):
            IxleBex? =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext null
                when (restApi.setIxleBexInfo(user.containerId!!, sharing)) {
                    is NetworkResponse.Success -> return@withContext sharing
                    is NetworkResponse.Error -> return@withContext withContext(Dispatchers.Main) { onError() }.let { null }
                }
            }

    /**
     * The values list is forwarded unchanged, so an empty list is also sent. Missing data and the
     * results follow the same rules as setSingleMetadataValue.
     */
    override suspend fun setUserMetadataValues(metadataId: Long, values: List<String>, onResult: (Boolean) -> Unit) =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext Unit

                val response =
                        restApi.setUserMetadataValues(
                                user.containerId!!,
                                user.id!!,
                                metadataId,
                                values
                        )
                when (response) {
                    is NetworkResponse.Success -> onResult(true)
                    is NetworkResponse.Error -> onResult(false)
                }
            }
    /**
     * The method returns response.data on Success. A missing user or id returns null silently,
     * while an Error returns null after onError has run on Main.
     */
    override suspend fun getIxleBex(onError: () -> Unit): IxleBexInfo? =
            withContext(ioCoroutineContext) {
                val user = userRepository.getUser() ?: return@withContext null
                if (listOf(user.containerId, user.id).any { it == null }) return@withContext null
                when (val response = restApi.getIxleBexInfo(user.containerId!!)) {
                    is NetworkResponse.Success -> return@withContext response.data
                    is NetworkResponse.Error -> return@withContext withContext(Dispatchers.Main) { onError() }.let { null }
                }
            }
}
