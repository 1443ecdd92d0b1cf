package app.calendar

import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.meeting.Meeting
import com.zenredor.database.entity.userfeed.BlockItem
import java.util.TimeZone

/**
 * The time zone an item's times are shown in: the zone the item names when the event's time zone
 * is to be honoured and the item names one, otherwise the device's zone.
 */
class TimeZoneUseCaseImpl : TimeZoneUseCase {

    private fun resolveZoneId(itemZoneId: String?, honourEventTimeZoneSetting: Boolean): String =
        if (honourEventTimeZoneSetting && !itemZoneId.isNullOrEmpty()) itemZoneId else TimeZone.getDefault().id

    override fun getEventTimeZone(item: EventProgramItem, honourEventTimeZoneSetting: Boolean): TimeZone =
        TimeZone.getTimeZone(getEventTimeZoneId(item, honourEventTimeZoneSetting))

    override fun getEventTimeZoneId(item: EventProgramItem, honourEventTimeZoneSetting: Boolean): String =
        resolveZoneId(item.timezone, honourEventTimeZoneSetting)

    override fun getMeetingTimeZoneId(meeting: Meeting, honourEventTimeZoneSetting: Boolean): String =
        resolveZoneId(meeting.timezone, honourEventTimeZoneSetting)

    override fun getScheduleTimeZoneId(item: ScheduleItem, honourEventTimeZoneSetting: Boolean): String =
        resolveZoneId(item.timezone, honourEventTimeZoneSetting)

    override fun getBlockTimeZoneId(item: BlockItem, honourEventTimeZoneSetting: Boolean): String =
        resolveZoneId(item.timezone, honourEventTimeZoneSetting)
}
