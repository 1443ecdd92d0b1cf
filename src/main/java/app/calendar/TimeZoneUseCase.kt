/*
 * Picks the zone id that each kind of item's times are shown in, given whether the event's own
 * zone setting is honoured; each item type has its own method.
 */
package app.calendar

import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.meeting.Meeting
import com.zenredor.database.entity.userfeed.BlockItem
import java.util.TimeZone

interface TimeZoneUseCase {

    /**
     * Makes the same choice as getEventTimeZoneId, but returns a TimeZone rather than its id.
     */
    fun getEventTimeZone(item: EventProgramItem, honourEventTimeZoneSetting: Boolean): TimeZone

    fun getEventTimeZoneId(item: EventProgramItem, honourEventTimeZoneSetting: Boolean): String

    fun getMeetingTimeZoneId(meeting: Meeting, honourEventTimeZoneSetting: Boolean): String

    fun getScheduleTimeZoneId(item: ScheduleItem, honourEventTimeZoneSetting: Boolean): String

    fun getBlockTimeZoneId(item: BlockItem, honourEventTimeZoneSetting: Boolean): String
}
