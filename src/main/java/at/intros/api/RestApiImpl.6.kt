package at.intros.api

import at.intros.api.commons.executeBase
import at.intros.api.commons.executeBaseArray
import at.intros.api.models.Container
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ExtendedFeedbackItem
import at.intros.api.models.BelvaVoInfo
import at.intros.api.models.User
import at.intros.api.models.cpf.CpfData
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.userfeed.UserfeedItem
import at.intros.api.service.ApiService
import at.intros.api.service.ContainerService
import at.intros.api.service.MeetingService
import at.intros.api.service.ThingService

/**
 * Each method keeps no state and adds no logic: it forwards its arguments to one service and wraps
 * that call.
 */
class RestApiImpl(
    private val apiService: ApiService,
    private val thingService: ThingService,
    private val containerService: ContainerService,
    private val meetingService: MeetingService,
) : RestApi {

    /**
     * meetingIds, timezone and containerId go to the service unchanged, so the caller must already
     * have built meetingIds in the form the service expects.
     */
    override suspend fun getMeetingDates(thingId: Long, meetingIds: String, timezone: String, containerId: String): NetworkResponse<List<MeetingDate>> {
        return executeBaseArray { meetingService.getMeetingDates(thingId, meetingIds, timezone, containerId) }
    }

    override suspend fun getInterestedSearchList(
        type: String,
        containerId: Long,
        search: String,
        page: Int,
    ): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getInterestedSearchList(type, containerId, search, page) }
    }

    override suspend fun getInterestList(
        type: String,
        containerId: Long,
        page: Int,
    ): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getInterestList(type, containerId, page) }
    }

    override suspend fun getContainers(): NetworkResponse<List<Container>> {
        return executeBaseArray { thingService.getContainers() }
    }

    override suspend fun getCpfDataValues(metadataId: Long, containerId: Long, queryParameters: String): NetworkResponse<List<CpfData>> {
        return executeBaseArray { thingService.getCpfDataValues(metadataId, containerId, queryParameters) }
    }

    override suspend fun getEventProgram(containerId: Long, locale: String): NetworkResponse<List<EventProgramItem>> {
        return executeBaseArray { apiService.getEventProgram(containerId, locale) }
    }

    override suspend fun getExtendedFeedbackItems(
        containerId: Long,
        myTypeId: String,
        otherPartyTypeId: Collection<String>,
    ): NetworkResponse<List<ExtendedFeedbackItem>> {
        return executeBaseArray { apiService.getExtendedFeedbackItems(containerId, myTypeId, otherPartyTypeId) }
    }

    override suspend fun getHomeFeed(containerId: Long): NetworkResponse<List<UserfeedItem>> {
        return executeBaseArray { apiService.getHomeFeed(containerId) }
    }

    override suspend fun getMatches2(containerId: Long): NetworkResponse<List<User>> {
        return executeBaseArray { containerService.getMatches2(containerId) }
    }

    /**
     * A lookup by one meeting id still comes back as a list, because it shares the array wrapper
     * with the other list calls.
     */
    override suspend fun getMeeting(meetingId: Int): NetworkResponse<List<Meeting>> {
        return executeBaseArray { meetingService.getMeeting(meetingId) }
    }

    override suspend fun getBelvaVoState(containerId: Long, thingId: Long): NetworkResponse<BelvaVoInfo> {
        // This is the only call here that yields a single object instead of a list, so it goes
        // through executeBase rather than executeBaseArray. The wrapper must match the service's
        // return type.
        return executeBase { containerService.getBelvaVoState(containerId, thingId) }
    }
}
