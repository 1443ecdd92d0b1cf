package app.mapping

import app.thing.CurrentUser
import at.intros.api.gson.GsonProvider
import at.intros.api.models.User

/**
 * Maps the signed-in user as the back end sends it to the row stored in the Thing table. Lists
 * (groups, positions, relationships, sessions) are stored as their JSON text; the 0/1 flags become
 * booleans. The user is known to Click2Connect by the user's id.
 */
object UserMapper {

    @JvmStatic
    fun toCurrentUser(user: User): CurrentUser = CurrentUser(
        id = user.id,
        actionNeededMeetings = user.actionNeededMeetings,
        canMeet = user.isCanMeet,
        canSwipe = user.isCanSwipe,
        companyName = user.companyName,
        containerId = user.currentContainerId,
        email = user.email,
        firstName = user.firstName,
        headline = user.headline,
        heroPictureUrl = user.heroPictureUrl,
        jobIndustry = user.jobIndustry,
        jobTitle = user.jobTitle,
        lastName = user.lastName,
        location = user.location,
        name = user.name,
        phoneNumber = user.phoneNumber,
        pictureUrl = user.pictureUrl,
        positions = user.positions?.let { GsonProvider.gson.toJson(it) },
        summary = user.summary,
        typeId = user.typeId,
        unreadMesagesCount = user.unreadMessagesCount,
        click2connectId = user.id?.toString() ?: "",
        defaultMeetingExternalLocationId = user.defaultMeetingLocationExternalLocationId,
        defaultMeetingLocationName = user.defaultMeetingLocation,
        didAnswerYes = user.didAnswerYes == 1,
        facebook = user.extraInfo?.facebook,
        groups = user.groups?.let { GsonProvider.gson.toJson(it) },
        linkedin = user.extraInfo?.linkedin,
        onboardingSeen = user.isOnboardingSeen,
        promoted = user.isPromoted,
        relationships = user.relationships?.let { GsonProvider.gson.toJson(it) },
        rtm = user.rtm,
        sessions = user.speakerSessions?.let { GsonProvider.gson.toJson(it) },
        twitter = user.extraInfo?.twitter,
        typeCategory = user.typeCategory,
        typeKey = user.typeKey,
        typeKeyTranslation = user.typeKeyTranslation,
        website = user.extraInfo?.website
    )
}
