/*
 * Serves container data by combining the REST API with a local database cache, and finds the
 * current container through the user held by UserRepository. Filter and facet lookups go straight
 * to the API and return null when there is no container id or the response is not a success.
 * joinContainer and loadContainers fetch containers from the API and map them to ContainerModel.
 * Each model is enriched through updateContainer, using parallel calls for permissions, theme
 * config, BelvaVo phase and home feed availability, and only then written to the database. The
 * observe and search methods read containers back from that same database, so callers see what the
 * load methods stored.
 */
package app.container

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.ads.AdsContainerRepository
import app.homefeed.HomeFeedRepository
import app.language.LanguageRepository
import app.login2.UserRepository
import app.mapping.ContainerMapper
import com.zenredor.database.entity.container.ContainerModel
import com.zenredor.database.entity.container.ProfileEditingState
import com.zenredor.database.entity.container.ThemeColors
import app.results.ContainerResult
import app.results.withFailure
import app.thing.CurrentUser
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.AvailableFilter
import at.intros.api.models.AvailableFilterFacet
import at.intros.api.models.FilterValue
import at.intros.api.models.BelvaVoInfo
import at.intros.api.models.containerConfig.ContainerConfigData
import at.intros.api.models.containerConfig.ContainerConfigResponse
import com.zenredor.database.GripDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import permissions.UserPermissionsRepository
import kotlin.coroutines.CoroutineContext

class ContainerRepository2 @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val userPermissionsRepository: UserPermissionsRepository,
    private val homeFeedRepository: HomeFeedRepository,
    private val adsContainerRepository: AdsContainerRepository,
    private val languageRepository: LanguageRepository,
    private val restApi: RestApi,
    private val db: GripDatabase,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ContainerRepository {
    /**
     * Returns null in two cases: the user or its containerId is missing, or the API answers with
     * anything other than Success. Callers therefore cannot tell a failed request from a missing
     * container, and the three lookups below follow the same rule.
     */
    override suspend fun getFacetValues(facet: String): List<FilterValue>? =
        withContext(ioCoroutineContext) {
            val containerId = userRepository.getUser()?.containerId?.toLong() ?: return@withContext null
            val response = restApi.getAvailableFacetsValues(containerId, facet)
            if (response is NetworkResponse.Success) {
                response.data
            } else {
                null
            }
        }

    override suspend fun getFilters(facet: String): List<AvailableFilter>? = withContext(ioCoroutineContext) {
        val containerId = userRepository.getUser()?.containerId?.toLong() ?: return@withContext null
        val response = restApi.getAvailableFilters(containerId, facet)
        if (response is NetworkResponse.Success) {
            response.data
        } else {
            null
        }
    }

    override suspend fun getFiltersWithSearch(facet: String, search: String): List<AvailableFilter>? =
        withContext(ioCoroutineContext) {
            val containerId = userRepository.getUser()?.containerId?.toLong() ?: return@withContext null
            val response = restApi.getAvailableFiltersWithSearchText(containerId, facet, search)
            if (response is NetworkResponse.Success) {
                response.data
            } else {
                null
            }
        }

    override suspend fun getFacets(search: String): List<AvailableFilterFacet>? = withContext(ioCoroutineContext) {
        val containerId = userRepository.getUser()?.containerId?.toLong() ?: return@withContext null
        val response = restApi.getAvailableFacets(containerId, search)
        if (response is NetworkResponse.Success) {
            response.data
        } else {
            null
        }
    }

    override fun searchContainers(search: String): LiveData<List<ContainerModel>> =
        db.getDao2().searchContainers(search)

    override fun observeContainers(): LiveData<List<ContainerModel>> =
        db.getDao2().observeAllContainers()

    override fun observeJoinedContainers(): LiveData<List<ContainerModel>> =
        db.getDao2().observeJoinedContainers()

    override suspend fun getCachedContainers(): List<ContainerModel>? = withContext(ioCoroutineContext) {
        db.getDao2().getAllContainers()
    }

    /**
     * switchMap drops the previous database observation each time the pending user changes and
     * observes again. If the user or its containerId is null, the lookup compares ids against
     * null, which matches no container whose id is set.
     */
    override fun getContainer(): LiveData<ContainerModel?> =
        userRepository.getPendingLiveData().switchMap { user ->
            observeContainers().map { containers ->
                containers.firstOrNull { it.id == user?.containerId?.toLong() }
            }
        }

    /**
     * Reads the whole cached list and filters it in memory. The result is null when the user has
     * no containerId or that container has not been stored yet.
     */
    override suspend fun loadContainer(): ContainerModel? = withContext(ioCoroutineContext) {
        val containerId = userRepository.getUser()?.containerId?.toLong() ?: return@withContext null
        getCachedContainers()?.firstOrNull { it.id == containerId }
    }

    /**
     * The checks run in a fixed order: user, then permissions, then containerId, then the network
     * call. A missing user or containerId gives NO_CURRENT_CONTAINER, and missing permissions give
     * PERMISSIONS_ERROR, before any request is sent.
     */
    override suspend fun joinContainer(onError: ((String) -> Unit)?): ContainerResult =
        withContext(ioCoroutineContext) {
            val currentUser =
                userRepository.getUser() ?: return@withContext ContainerResult.NO_CURRENT_CONTAINER
            val currentPermission =
                userPermissionsRepository.fetchPermissions() ?: return@withContext ContainerResult.PERMISSIONS_ERROR
            val containerId = currentUser.containerId?.toLong() ?: return@withContext ContainerResult.NO_CURRENT_CONTAINER
            // The when is used as an expression over the three response types. Both error branches
            // pass the message to onError, if one was given, and return early.
            val apiContainer = when (val result = restApi.getContainerJoined(containerId)) {
                is NetworkResponse.Success -> {
                    result.data
                }

                is NetworkResponse.Error.Failure -> {
                    onError?.invoke(result.message)
                    return@withContext ContainerResult.NO_CURRENT_CONTAINER.withFailure(result)
                }

                is NetworkResponse.Error.NetworkError -> {
                    onError?.invoke(result.message)
                    return@withContext ContainerResult.NETWORK_ERROR
                }
            }
            // A Success that carries no container still counts as SUCCESS, but nothing is written
            // to the database.
            val mappedContainers = apiContainer?.let { ContainerMapper.toContainerModel(it) }
                ?: return@withContext ContainerResult.SUCCESS

            // Enrichment mutates the mapped model in place before the insert. Inserting first
            // would store a row without the profile, theme, BelvaVo and home feed fields.
            updateContainer(mappedContainers, currentPermission, currentUser)
            db.getDao2().insertContainer(mappedContainers)
            ContainerResult.SUCCESS
        }

    /**
     * A missing user gives USER_ERROR here, while joinContainer reports the same case as
     * NO_CURRENT_CONTAINER.
     */
    override suspend fun loadContainers(onError: ((String) -> Unit)?): ContainerResult =
        withContext(ioCoroutineContext) {
            val currentUser = userRepository.getUser() ?: return@withContext ContainerResult.USER_ERROR
            val currentPermission =
                userPermissionsRepository.fetchPermissions() ?: return@withContext ContainerResult.PERMISSIONS_ERROR
            val apiContainers = when (val result = restApi.getContainers()) {
                is NetworkResponse.Success -> {
                    result.data
                }

                is NetworkResponse.Error.Failure -> {
                    onError?.invoke(result.message)
                    return@withContext ContainerResult.ALL_CONTAINERS_ERROR.withFailure(result)
                }

                is NetworkResponse.Error.NetworkError -> {
                    onError?.invoke(result.message)
                    return@withContext ContainerResult.NETWORK_ERROR
                }
            }
            // A Success with null data leaves both mappedContainers and containerIds null. Nothing
            // is deleted and nothing is inserted, yet the result is still SUCCESS.
            val mappedContainers = apiContainers?.let { ContainerMapper.toContainerModels(it) }
            val containerIds = mappedContainers?.map { it.id }
            val ids = db.getDao2().getContainerIds()
            // Keeps cached ids the server no longer lists. For example, cached [1, 2, 3] and
            // server [2, 3, 4] delete [1]; containers 2 and 3 are then overwritten and 4 is added
            // by the inserts below.
            val deletedIds = ids.filter { containerIds?.contains(it)?.not() ?: false }
            db.getDao2().deleteContainers(deletedIds)
            if (mappedContainers != null) {
                // Starts one async task per container in the withContext scope, and awaitAll waits
                // for all of them. If one task throws, structured concurrency cancels the
                // remaining tasks and the exception leaves loadContainers.
                mappedContainers.map { container ->
                    async {
                        updateContainer(container, currentPermission, currentUser)
                        updateContainer(container, currentPermission, currentUser)
                        db.getDao2().insertContainer(container)
                    }
                }.awaitAll()
                ContainerResult.SUCCESS
            } else {
                ContainerResult.SUCCESS
            }
        }

    // Loads profile editing state, config, hosted buyer phase and home feed flag in parallel.
    private suspend fun updateContainer(
        container: ContainerModel,
        permissions: Map<Long, ContainerPermissionEntry>?,
        currentUser: CurrentUser
    ) = withContext(ioCoroutineContext) {
        // Without a numeric user id, this returns before any task starts, so the model keeps the
        // fields it already had. Callers still insert it afterwards.
        val userId = currentUser.id?.toLong() ?: return@withContext null
        // These tasks run concurrently. Each one writes a different field of the same model,
        // except fetchContainerAds, which runs once for every container.
        awaitAll(
            async {
                val permissionModel = userPermissionsRepository.fetchProfileEditingPermission()
                // Permissions are looked up by container id. A container missing from the map gets
                // null for both flags instead of false.
                val canEdit = permissions?.get(container.id)?.canChat
                val canView = permissions?.get(container.id)?.canScan
                container.profileEditingState = ProfileEditingState(
                    canEdit,
                    canView,
                    permissionModel?.blocked == true,
                    permissionModel?.text,
                    permissionModel?.link,
                    permissionModel?.linkLabel
                )
            },
            async {
                // If the config key is missing or the request fails, the let block is skipped and
                // the existing themeColors stay in place.
                getContainerConfig(container)?.data?.let { data ->
                    container.themeColors = ThemeColors(
                        data.containerConfig?.configStyle?.homePageBackgroundColor,
                        data.containerConfig?.configStyle?.themePrimaryBgColor,
                        data.containerConfig?.configStyle?.themePrimaryTextColor,
                        data.containerConfig?.configStyle?.themeNavBgColor,
                        data.containerConfig?.configStyle?.themeNavTextIconColor,
                        data.containerConfig?.configStyle?.themeMainBgColor,
                        data.containerConfig?.configStyle?.themeMainTextIconColor,
                        data.containerConfig?.configStyle?.themeContentBgColor,
                        data.containerConfig?.configStyle?.themeContentTextIconColor,
                        data.containerConfig?.configGeneral?.pelveVik?.key,
                        data.containerConfig?.configGeneral?.pelveVik?.secret,
                        data.containerConfig?.configGeneral?.pelveVik?.token,
                        data.application?.style?.showPoweredByGrip == true,
                        data.containerConfig?.configGeneral?.virtualMeetingRoomProvider,
                        data.containerConfig?.configGeneral?.ixleBexOptions,
                        getPrivacyUrl(data)
                    )
                }
            },
            async {
                // Unlike themeColors, this field is overwritten with null when the BelvaVo request
                // fails.
                container.belvaVoPhase = getBelvaVoState(container.id, userId)?.phase
            },
            async {
                container.homeFeedAvailable =
                    homeFeedRepository.isHomeFeedAvailable(container.id, userId, container.useUserTimeZone)
            },
            async {
                adsContainerRepository.fetchContainerAds()
            }
        )
    }

    private suspend fun getContainerConfig(container: ContainerModel): ContainerConfigResponse? =
        withContext(ioCoroutineContext) {
            val configKey = container.configKey ?: return@withContext null
            // Spaces are removed from the key before the request, so a stored key "ab cd" is sent
            // as "abcd". A null configKey gives null without any network call.
            val response = restApi.getContainerConfig(configKey.replace(" ", ""))
            if (response is NetworkResponse.Success) {
                response.data
            } else {
                null
            }
        }

    private suspend fun getBelvaVoState(containerId: Long, userId: Long): BelvaVoInfo? =
        withContext(ioCoroutineContext) {
            val response = restApi.getBelvaVoState(containerId, userId)
            if (response is NetworkResponse.Success) {
                response.data
            } else {
                null
            }
        }

    // Picks the agreement matching the current locale, or one whose code starts with the language.
    private fun getPrivacyUrl(data: ContainerConfigData): String {
        // filter keeps the original list order, so the first entry taken below can be a
        // language-prefix match even when a later entry matches the full locale exactly.
        val agreements = data.containerConfig?.userAgreements?.filter { agreement ->
            agreement?.locationCode?.equals(languageRepository.getLocaleCode(), ignoreCase = true) == true ||
                agreement?.locationCode?.startsWith(languageRepository.getLanguageCode(), ignoreCase = true) == true
        }
        // An empty or null agreement list, or a first match with no privacyUrl, falls back to a
        // fixed default address.
        return agreements?.takeIf { it.isNotEmpty() }?.get(0)?.privacyUrl
            ?: "https://company.example/privacy-policy/"
    }
}
