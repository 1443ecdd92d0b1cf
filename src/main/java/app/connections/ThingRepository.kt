package app.connections

import app.results.MessageType

interface ThingRepository {

    suspend fun removeInterestedSwipe(thing: Long, onError: (String) -> Unit): ConnectionUpdate?

    suspend fun getPendingMeetingCountFor(id: String, onError: (String) -> Unit): Int?

    suspend fun getInterestedSearch(interestType: String?, q: String?, page: Int, onError: (String) -> Unit): List<Thing>?

    suspend fun getPromotedList(url: String?, onError: (String) -> Unit): List<Thing>?

    suspend fun getPendingMeetings(onError: (String) -> Unit): Int?

    suspend fun getThing(thingId: Long, onError: (MessageType, String) -> Unit): Thing?

    suspend fun getContactInfo(thingId: Long, onError: (String) -> Unit): ContactInfo?

    suspend fun removeSkippedSwipe(thing: Long, onError: (String) -> Unit): ConnectionUpdate?

    suspend fun getConnection(thing: Long, onError: (String) -> Unit): ConnectionUpdate?

    suspend fun searchThings(page: Int?, q: String?, clist: List<String>?, vlist: List<String>?, vadd: String?, vsub: String?, params: Map<String, String>?): List<Thing>?

    suspend fun postAnswer(thing: Long, answer: String, comments: String, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit): Unit?

    suspend fun postManualAnswer(thing: Long, answer: String, comments: String, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit): Unit?

    suspend fun flagThing(thingId: Long)

    suspend fun deleteConnection(thingId: Long): Any?
}
