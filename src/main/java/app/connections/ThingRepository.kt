/*
 * Works on another thing: its profile, contact info and connection, undoing swipes, posting
 * answers, flagging and deleting. It also covers search, promoted lists and pending-meeting
 * limits. Most calls suspend, return a nullable value and take an onError callback that receives
 * text; getThing passes a MessageType along with the text.
 */
package app.connections

import app.results.MessageType
import at.intros.api.models.Connection
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.ThingContactInfo
import at.intros.api.models.User
import at.intros.api.models.meeting.MeetingLimitInfo

interface ThingRepository {

    /**
     * Returns a nullable Connection for the thing id, and error messages go to onError as text.
     */
    suspend fun removeInterestedSwipe(thing: Long, onError: (String) -> Unit): Connection?

    suspend fun getPendingMeetingCountFor(id: String, onError: (String) -> Unit): MeetingLimitInfo?

    suspend fun getInterestedSearch(interestType: String, q: String?, page: Int, onError: (String) -> Unit): List<User>?

    suspend fun getPromotedList(url: String?, onError: (String) -> Unit): List<ListExpandedModel.ListExpandedUser>?

    suspend fun getPendingMeetings(onError: (String) -> Unit): MeetingLimitInfo?

    suspend fun getThing(thingId: Long, onError: (MessageType, String) -> Unit): User?

    suspend fun getContactInfo(thingId: Long, onError: (String) -> Unit): ThingContactInfo?

    suspend fun removeSkippedSwipe(thing: Long, onError: (String) -> Unit): Connection?

    suspend fun getConnection(thing: Long, onError: (String) -> Unit): Connection?

    suspend fun searchThings(page: Int?, q: String?, clist: List<String>?, vlist: List<String>?, vadd: String?, vsub: String?, params: Map<String, String>?): List<ListExpandedModel.ListExpandedUser>?

    suspend fun postAnswer(thing: Long, answer: String, comments: String? = null, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit): Unit?

    suspend fun postManualAnswer(thing: Long, answer: String, comments: String? = null, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit): Unit?

    suspend fun flagThing(thingId: Long)

    /**
     * Unlike flagThing, which returns nothing, this returns an untyped Any? result and takes no
     * error callback.
     */
    suspend fun deleteConnection(thingId: Long): Any?
}
