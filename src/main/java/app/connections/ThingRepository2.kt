/*
 * Wraps the REST API calls about things, connections, swipes, answers and meeting limits, and runs
 * each one on the IO coroutine context. Most methods first read the current user from
 * UserRepository and return null before any request if the needed ids are missing. They then call
 * RestApi and turn its NetworkResponse into the payload on Success, or into null on Error, passing
 * the error message to the caller's onError. Both swipe-removal methods finish by calling
 * getConnection, so a successful removal returns the freshly loaded connection. The only state is
 * the three injected dependencies.
 */
package app.connections

import app.thing.CurrentUser
import app.login2.UserRepository
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.Connection
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.ThingContactInfo
import at.intros.api.models.User
import at.intros.api.models.meeting.MeetingLimitInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.results.MessageType

class ThingRepository2 @JvmOverloads constructor(private val userRepository: UserRepository,
                        private val restApi: RestApi,
                        private val ioCoroutineContext: CoroutineContext = Dispatchers.IO): ThingRepository {

    companion object {}

    /**
     * On success the current connection to the thing is loaded again and returned.
     */
    override suspend fun removeInterestedSwipe(
        thing: Long,
        onError: (String) -> Unit
    ): Connection? {
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            // Both the user's id and containerId are required. If either is null the method
            // returns null without calling onError, so the caller sees the same result as a failed
            // request.
            val profileId = currentUser?.id ?: return@withContext null
            val userId = currentUser.containerId ?: return@withContext null

            val removeInterestedSwipeResponse = restApi.removeInterestedSwipe(profileId, thing, userId)

            // On Success the method calls getConnection, which reads the user again and may report
            // its own error through the same onError. A null result can therefore come from either
            // request.
            when(removeInterestedSwipeResponse) {
                is NetworkResponse.Success -> getConnection(thing, onError)
                is NetworkResponse.Error -> {
                    // An Error with a null message skips onError but still yields null.
                    removeInterestedSwipeResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    override suspend fun getPendingMeetingCountFor(id: String, onError: (String) -> Unit): MeetingLimitInfo? {
        // Only containerId is needed here. The id argument is passed through unchanged as the
        // second value, whereas getPendingMeetings supplies the user's own id.
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            val getPendingMeetingCountForResponse = restApi.getPendingMeetingCount(userId, id)

            when(getPendingMeetingCountForResponse) {
                is NetworkResponse.Success -> getPendingMeetingCountForResponse.data
                is NetworkResponse.Error -> {
                    getPendingMeetingCountForResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    /**
     * get interested search list
     */
    override suspend fun getInterestedSearch(interestType: String, q: String?, page: Int, onError: (String) -> Unit): List<User>? {
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            // A null query is sent as an empty string.
            val interestedSearchListResponse = restApi.getInterestedSearchList(interestType, userId, q ?: "", page)

            when(interestedSearchListResponse) {
                is NetworkResponse.Success -> {
                    (interestedSearchListResponse.data ?: ArrayList()) as List<User>
                }
                is NetworkResponse.Error -> {
                    interestedSearchListResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    override suspend fun getPromotedList(
        url: String?,
        onError: (String) -> Unit
    ): List<ListExpandedModel.ListExpandedUser>? {
        return withContext(ioCoroutineContext){
            // Each occurrence is replaced, not just the first. For example,
            // "a/registered/thing/detail?id=5" becomes "a/promoted/thing/detail?id=5", then
            // "a/promoted/thing/promoted/detail?id=5" on the next line.
            val registeredUrl = url?.replace("registered/", "promoted/")
            val details = registeredUrl?.replace("thing/detail", "thing/promoted/detail")

            // The premium filter is appended with "&", continuing the existing query string. The
            // example above ends as "...detail?id=5&promotion_level=premium".
            val detailsAll = "$details&promotion_level=premium"

            // No user lookup happens here, because the rewritten URL is requested as it stands.
            val promotedResponse = restApi.getDynamicList(detailsAll)

            when(promotedResponse) {
                is NetworkResponse.Success -> {
                    (promotedResponse.data ?: ArrayList()) as List<ListExpandedModel.ListExpandedUser>
                }
                is NetworkResponse.Error -> {
                    promotedResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    override suspend fun getPendingMeetings(onError: (String) -> Unit): MeetingLimitInfo? {
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            // The user's id is also required, because toString turns it into the second argument.
            // This is the same endpoint that getPendingMeetingCountFor calls with a
            // caller-supplied id.
            if (currentUser.id == null) return@withContext null
            val getPendingMeetingCountResponse = restApi.getPendingMeetingCount(userId, currentUser.id.toString())

            when(getPendingMeetingCountResponse) {
                is NetworkResponse.Success -> getPendingMeetingCountResponse.data
                is NetworkResponse.Error -> {
                    getPendingMeetingCountResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    /**
     * get thing
     * failures are reported through onError with the matching MessageType
     */
    override suspend fun getThing(thingId: Long, onError: (MessageType, String) -> Unit): User? {
        // Unlike the other methods, errors are split by subtype and tagged with a MessageType.
        // When a message is missing, onError still gets an empty string.
        return withContext(ioCoroutineContext) {
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            val getThingResponse = restApi.getThing(thingId, userId)

            when(getThingResponse) {
                is NetworkResponse.Success -> {
                    getThingResponse.data
                }
                is NetworkResponse.Error.Failure -> {
                    if (getThingResponse.statusCode != 402) {
                        /**
                         *  status 402 is not reported through onError
                         */
                        onError(MessageType.ERROR, getThingResponse.message ?: "")
                    }

                    null
                }
                is NetworkResponse.Error.NetworkError -> {
                    // Network errors are always reported, whatever the message, as ERROR_NETWORK.
                    onError(MessageType.ERROR_NETWORK, getThingResponse.message ?: "")

                    null
                }
            }
        }
    }

    /**
     * The contact info needs only containerId. Errors follow the usual pattern of reporting the
     * message when present and returning null.
     */
    override suspend fun getContactInfo(thingId: Long, onError: (String) -> Unit): ThingContactInfo? {
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            val response = restApi.getContactInfo(thingId, userId)

            when(response) {
                is NetworkResponse.Success -> response.data
                is NetworkResponse.Error -> {
                    response.message?.let { onError(it) }

                    null
                }
            }
        }
    }

    /**
     * On success the current connection to the thing is loaded again and returned.
     */
    override suspend fun removeSkippedSwipe(
        thing: Long,
        onError: (String) -> Unit
    ): Connection? {
        // This mirrors removeInterestedSwipe against the skipped-swipe endpoint. Success likewise
        // reloads and returns the connection via getConnection.
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val profileId = currentUser?.id ?: return@withContext null
            val userId = currentUser.containerId ?: return@withContext null

            val removeSkippedSwipeResponse = restApi.removeSkippedSwipe(profileId, thing, userId)

            when(removeSkippedSwipeResponse) {
                is NetworkResponse.Success -> getConnection(thing, onError)
                is NetworkResponse.Error -> {
                    removeSkippedSwipeResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    /**
     * Both ids are required: the user's id as the profile and containerId as the user. Both
     * swipe-removal methods rely on this method for their result.
     */
    override suspend fun getConnection(thing: Long, onError: (String) -> Unit): Connection? {
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val profileId = currentUser?.id ?: return@withContext null
            val userId = currentUser.containerId ?: return@withContext null
            val replyThingResponse = restApi.getConnectionToUser(profileId, thing, userId)

            when(replyThingResponse) {
                is NetworkResponse.Success -> replyThingResponse.data
                is NetworkResponse.Error -> {
                    replyThingResponse.message?.let { onError(it) }
                    null
                }
            }
        }
    }

    /**
     * search things
     */
    override suspend fun searchThings(
        page: Int?,
        q: String?,
        clist: List<String>?,
        vlist: List<String>?,
        vadd: String?,
        vsub: String?,
        params: Map<String, String>?
    ): List<ListExpandedModel.ListExpandedUser>? {
        // This method takes no onError, so every failure, including a missing user, collapses
        // silently to null. The nullable filter arguments are passed to the API untouched.
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            val doFiltersAndSearchUrlResponse = restApi.doFiltersAndSearchUrl(userId, page, q, clist, vlist, vadd, vsub, params)

            when(doFiltersAndSearchUrlResponse) {
                is NetworkResponse.Success -> doFiltersAndSearchUrlResponse.data
                is NetworkResponse.Error.Failure -> null
                is NetworkResponse.Error.NetworkError -> null
            }
        }
    }

    override suspend fun postAnswer(
        thing: Long,
        answer: String,
        comments: String?,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ): Unit? {
        // The result is null only when containerId is missing. Once the request has been sent,
        // Unit is returned whether it succeeded or failed.
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            /**
             * submit answer
             */
            val submitAnswerResponse = restApi.postAnswer(userId, answer, thing, comments)
            when(submitAnswerResponse) {
                is NetworkResponse.Success -> {
                    // The flag is true only for an exact, case-sensitive match. For example, "yes"
                    // gives true, while "Yes" or "no" give false.
                    onSuccess(answer == "yes")

                    Unit
                }
                is NetworkResponse.Error -> {
                    // A NetworkError is always reported, and a Failure is reported unless its
                    // status is 402. In every case a null message means nothing is reported.
                    if (submitAnswerResponse !is NetworkResponse.Error.Failure || submitAnswerResponse.statusCode != 402) {
                        /**
                         *  status 402 is not reported through onError
                         */
                        submitAnswerResponse.message?.let { onError(it) }
                    }

                    Unit
                }
            }
        }
    }

    override suspend fun postManualAnswer(
        thing: Long,
        answer: String,
        comments: String?,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ): Unit? {
        // This is the same flow as postAnswer, except that the request goes to the manual endpoint
        // with thing first and userId second.
        return withContext(ioCoroutineContext){
            val currentUser: CurrentUser? = userRepository.getUser()
            val userId = currentUser?.containerId ?: return@withContext null
            /**
             * submit answer
             */
            val submitAnswerResponse = restApi.postAnswerManual(thing, userId, answer, comments)
            when(submitAnswerResponse) {
                is NetworkResponse.Success -> {
                    onSuccess(answer == "yes")

                    Unit
                }
                is NetworkResponse.Error -> {
                    if (submitAnswerResponse !is NetworkResponse.Error.Failure || submitAnswerResponse.statusCode != 402) {
                        /**
                         *  status 402 is not reported through onError
                         */
                        submitAnswerResponse.message?.let { onError(it) }
                    }

                    Unit
                }
            }
        }
    }

    /**
     * No user lookup takes place here. Whatever the API call yields is not passed back, and no
     * error is reported.
     */
    override suspend fun flagThing(thingId: Long) {
        return withContext(ioCoroutineContext) {
            restApi.flagThing(thingId)
        }
    }

    /**
     * Only the user's id is needed, not containerId. Both error kinds give null with no callback,
     * and Success returns the response data as is.
     */
    override suspend fun deleteConnection(thingId: Long): Any? {
        return withContext(ioCoroutineContext) {
            val currentUser: CurrentUser? = userRepository.getUser()
            val profileId = currentUser?.id ?: return@withContext null

            val deleteConnectionResponse = restApi.deleteConnection(profileId, thingId)

            when(deleteConnectionResponse) {
                is NetworkResponse.Success -> deleteConnectionResponse.data
                is NetworkResponse.Error.Failure -> null
                is NetworkResponse.Error.NetworkError -> null
            }
        }
    }

}
