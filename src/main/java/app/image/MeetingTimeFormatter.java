/*
 * Turns timestamps from meetings, timeslots, schedule items, event-program items and home-feed
 * blocks into display strings and Spannables, mostly by picking a time-zone id and handing epoch
 * seconds to the DateFormatter singleton. TimeZoneUseCase is the only state the instance holds,
 * and each honourEventTimeZoneSetting flag is passed straight through to it to choose the zone.
 * Meeting millis are divided by 1000 before formatting, while event-program and schedule values
 * are already in seconds and block-item values are used as milliseconds. Many formatters catch
 * failures and return an empty string, and the comparison helpers return false when either item is
 * null.
 */
package app.image;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.ScheduleItem;
import at.intros.api.models.Timeslot;
import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingDate;

import app.files.DateRangeHelper;
import com.zenredor.database.entity.userfeed.BlockItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.calendar.TimeZoneUseCase;

public final class MeetingTimeFormatter {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolves the zone id or TimeZone for an item from the flag it is given; set once in the
     * constructor, where checkNotNullParameter throws NullPointerException on null.
     */
    private final TimeZoneUseCase timeZoneUtil;

    public MeetingTimeFormatter(TimeZoneUseCase timeZoneUseCase) {
        Intrinsics.checkNotNullParameter(timeZoneUseCase, "timeZoneUtil");
        this.timeZoneUtil = timeZoneUseCase;
    }

    /**
     * Static accessor that lets the local HomefeedRangeFormatter class inside formatDateRange read
     * the private field through the outer instance.
     */
    public static final TimeZoneUseCase getTimeZoneUtil(MeetingTimeFormatter formatter) {
        return formatter.timeZoneUtil;
    }

    /**
     * Builds the home-feed range in the block's time zone. When safeLet gives null, the
     * result is an empty Spannable rather than null.
     */
    private final Spannable formatDateRange(final BlockItem blockItem, final boolean z) {
        // Local Function2 handed to safeLet; it captures blockItem and z, resolves the block's
        // zone id on each call, and wraps DateFormatter's time range in a SpannableString.
        final class HomefeedRangeFormatter extends Lambda<Spannable> implements Function2<Date, Date, Spannable> {
            HomefeedRangeFormatter() {
                super(2);
            }

            @Override
            public final Spannable invoke(Date date, Date date2) {
                Intrinsics.checkNotNullParameter(date, "dateStart");
                Intrinsics.checkNotNullParameter(date2, "dateEnd");
                String itemTimeZoneId = getTimeZoneUtil(MeetingTimeFormatter.this).getBlockTimeZoneId(blockItem, z);
                String formatHomefeedMeetingTime = DateFormatter.getInstance().formatTimeRange(date, date2, TimeZone.getTimeZone(itemTimeZoneId));
                Intrinsics.checkNotNullExpressionValue(formatHomefeedMeetingTime, "formatHomefeedMeetingTime(...)");
                return SpannableString.valueOf(formatHomefeedMeetingTime);
            }
        }
        // Block start and end are epoch milliseconds wrapped straight in Date; a null field
        // becomes a null argument to safeLet.
        Spannable spannableApplyToDateRange = (Spannable) DateRangeHelper.safeLet(blockItem.getDateStart() != null ? new Date(blockItem.getDateStart()) : null, blockItem.getDateEnd() != null ? new Date(blockItem.getDateEnd()) : null, new HomefeedRangeFormatter());
        if (spannableApplyToDateRange == null) {
            spannableApplyToDateRange = SpannableString.valueOf("");
        }
        return spannableApplyToDateRange;
    }

    /**
     * Converts the meeting's end millis to seconds and renders it in the meeting's own zone
     * string; formatMeetingStart does the same for the start. Exceptions are not caught here; both
     * shown callers catch Throwable and return an empty string.
     */
    private final String formatMeetingEnd(Meeting meeting) {
        return DateFormatter.getInstance().formatClockTimeWithZone(meeting.getDateEndMillis() / 1000, meeting.getTimezone());
    }

    private final String formatMeetingStart(Meeting meeting) {
        return DateFormatter.getInstance().formatClockTimeWithZone(meeting.getDateStartMillis() / 1000, meeting.getTimezone());
    }

    /**
     * The second argument is multiplied by 1000, so it holds epoch seconds. The day of month is
     * read in the same zone that is later set on the format, so the suffix matches the day that is
     * printed. Returns null if building the format throws.
     */
    private final DateFormat createOrdinalDateFormat(TimeZone timeZone, long eventDateMillis) {
        SimpleDateFormat simpleDateFormat;
        String str;
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(eventDateMillis * 1000));
        // Calendar field 5 is DAY_OF_MONTH.
        int i = calendar.get(5);
        // English ordinal suffix for the day of month (11th-19th always take "th")
        if (i >= 10 && i <= 19) {
            str = "th'";
        } else {
            // Example: day 22 gives 22 % 10 = 2 and so "nd'", day 31 gives "st'", and day 12 was
            // caught above and gets "th'" rather than "nd'".
            int i2 = i % 10;
            str = i2 != 1 ? i2 != 2 ? i2 != 3 ? "th'" : "rd'" : "nd'" : "st'";
        }
        try {
            // The suffix ends with a quote that closes the one opened after dd, so day 3 yields
            // the pattern EEEE MMMM, dd'rd' and prints the suffix as literal text. Weekday and
            // month names follow the device locale, but the suffix is always English.
            simpleDateFormat = new SimpleDateFormat("EEEE MMMM, dd'" + str, Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
        } catch (Exception e) {
            e.printStackTrace();
            simpleDateFormat = null;
        }
        return simpleDateFormat;
    }

    /**
     * Used only by formatDateInZone.
     */
    private final TimeZone resolveTimeZone(EventProgramItem item, boolean honourEventTimeZoneSetting) {
        return this.timeZoneUtil.getEventTimeZone(item, honourEventTimeZoneSetting);
    }

    public final String formatChatMeetingTime2(Meeting meeting, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        // Meeting millis are turned into seconds below, and the zone id comes from TimeZoneUseCase
        // according to the flag.
        String meetingTimeZoneId = this.timeZoneUtil.getMeetingTimeZoneId(meeting, honourEventTimeZoneSetting);
        String formatChatMeetingTime = DateFormatter.getInstance().formatDateTimeWithZone(meeting.getDateStartMillis() / 1000, meetingTimeZoneId);
        Intrinsics.checkNotNullExpressionValue(formatChatMeetingTime, "formatChatMeetingTime(...)");
        return formatChatMeetingTime;
    }

    public final String formatCreateMeetingDate2(MeetingDate meetingDate, boolean honourEventTimeZoneSetting) {
        String formatCreateMeetingDate;
        Intrinsics.checkNotNullParameter(meetingDate, "meetingDate");
        List<Timeslot> timeslots = meetingDate.getTimeslots();
        // z ends up true only for a non-null, empty timeslot list; a null list leaves it false.
        boolean z = true;
        if (timeslots == null || !timeslots.isEmpty()) {
            z = false;
        }
        // An empty timeslot list or a set flag formats the date with no zone. Otherwise the first
        // timeslot's zone is used, and a null list passes a null zone to formatDateWithZone.
        if (z || honourEventTimeZoneSetting) {
            formatCreateMeetingDate = DateFormatter.getInstance().formatDate(meetingDate.getDateLong() / 1000);
        } else {
            DateFormatter dateFormatter = DateFormatter.getInstance();
            long dateLong = meetingDate.getDateLong() / 1000;
            List<Timeslot> timeslots2 = meetingDate.getTimeslots();
            Timeslot timeslot = timeslots2 != null ? timeslots2.get(0) : null;
            formatCreateMeetingDate = dateFormatter.formatDateWithZone(dateLong, timeslot != null ? timeslot.getTimezone() : null);
        }
        Intrinsics.checkNotNullExpressionValue(formatCreateMeetingDate, "formatCreateMeetingDate(...)");
        return formatCreateMeetingDate;
    }

    public final String formatTimeslotRange(Timeslot timeslot) {
        Intrinsics.checkNotNullParameter(timeslot, "timeslot");
        // Joins convertTime of the start and the end with " - "; no zone is applied here.
        return DateFormatter.getInstance().convertTime(timeslot.getTimeStart()) + " - " + DateFormatter.getInstance().convertTime(timeslot.getTimeEnd());
    }

    public final String formatStartDate(EventProgramItem eventProgramItem, SimpleDateFormat dateFormat) {
        String str;
        Intrinsics.checkNotNullParameter(eventProgramItem, "eventProgramItem");
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        try {
            // The event-program start is in seconds, hence the multiplication; any exception from
            // the supplied format gives an empty string.
            str = dateFormat.format(new Date(eventProgramItem.getDateStart() * 1000));
            Intrinsics.checkNotNull(str);
        } catch (Exception unused) {
            str = "";
        }
        return str;
    }

    public final Spannable formatLiveTimeRange(BlockItem item, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        Long startDate = item.getDateStart();
        // A missing start becomes Long.MAX_VALUE and a missing end Long.MIN_VALUE, so an item with
        // either bound missing never counts as live. Both bounds are inclusive and are compared
        // with the current time in millis.
        long start = startDate != null ? startDate : Long.MAX_VALUE;
        Long endDate = item.getDateEnd();
        long end = endDate != null ? endDate : Long.MIN_VALUE;
        long currentTimeMillis = System.currentTimeMillis();
        SpannableString string;
        if (start <= currentTimeMillis && currentTimeMillis <= end) {
            // The span below depends on " Live" being the last text: it covers s.length() - 4 to
            // s.length(), the four letters of Live, with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE), so
            // text inserted at either edge is not coloured.
            String s = formatDateRange(item, honourEventTimeZoneSetting) + " Live";
            string = new SpannableString(s);
            // Colour the trailing "Live" marker
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#800000")), s.length() - 4, s.length(), 33);
        } else {
            string = SpannableString.valueOf(formatDateRange(item, honourEventTimeZoneSetting));
        }
        return string;
    }

    /**
     * Compares the formatTimeWithZone output of both start times, with both rendered in the first
     * item's schedule zone. A null item on either side gives false.
     */
    public final boolean isSameStartDay(ScheduleItem scheduleItem, ScheduleItem otherItem, boolean honourEventTimeZoneSetting) {
        if (otherItem == null || scheduleItem == null) {
            return false;
        }
        String scheduleTimeZoneId = this.timeZoneUtil.getScheduleTimeZoneId(scheduleItem, honourEventTimeZoneSetting);
        String strFormatTimeInZone = DateFormatter.getInstance().formatTimeWithZone(scheduleItem.getDateStartSec(), scheduleTimeZoneId);
        String strFormatTimeInZone2 = DateFormatter.getInstance().formatTimeWithZone(otherItem.getDateStartSec(), scheduleTimeZoneId);
        return strFormatTimeInZone.equals(strFormatTimeInZone2);
    }

    public final boolean isSameTimeRange(EventProgramItem eventProgramItem, EventProgramItem eventProgramItem2, boolean honourEventTimeZoneSetting) {
        if (eventProgramItem2 == null || eventProgramItem == null) {
            return false;
        }
        // Builds "start\nend" for each item, with both rendered in the first item's event zone,
        // and compares the strings. trimIndent drops the blank first and last lines and the
        // indentation the lines share, so the different indent widths of the two templates do not
        // matter.
        String eventTimeZoneId = this.timeZoneUtil.getEventTimeZoneId(eventProgramItem, honourEventTimeZoneSetting);
        String str = StringsKt.trimIndent("\n            " + DateFormatter.getInstance().formatDateTimeWithZone(eventProgramItem.getDateStart(), eventTimeZoneId) + "\n            " + DateFormatter.getInstance().formatDateTimeWithZone(eventProgramItem.getDateEnd(), eventTimeZoneId) + "\n            ");
        String str2 = StringsKt.trimIndent("\n     " + DateFormatter.getInstance().formatDateTimeWithZone(eventProgramItem2.getDateStart(), eventTimeZoneId) + "\n     " + DateFormatter.getInstance().formatDateTimeWithZone(eventProgramItem2.getDateEnd(), eventTimeZoneId) + "\n     ");
        return Intrinsics.areEqual(str, str2);
    }

    /**
     * Holds no members; only the static Companion instance is created from it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String formatDayLabel(Integer num) {
        String str;
        if (num != null) {
            int iIntValue = num.intValue();
            // Multiplying by 1000L widens to long before the product, so seconds values past about
            // 2.1 million do not overflow int. isToday takes milliseconds, while formatCompactDate
            // is given the seconds.
            boolean z = DateUtils.isToday(iIntValue * 1000L);
            DateFormatter dateFormatter = DateFormatter.getInstance();
            long j = iIntValue;
            str = dateFormatter.formatCompactDate(j, z);
        } else {
            str = null;
        }
        // A null input gives an empty string, and so does a null result from formatCompactDate.
        return str == null ? "" : str;
    }

    public final String formatDateInZone(EventProgramItem item, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The zone from TimeZoneUseCase drives both the ordinal suffix and the fields the format
        // prints.
        DateFormat dateFormatCreateOrdinalDateFormat = createOrdinalDateFormat(resolveTimeZone(item, honourEventTimeZoneSetting), item.getDateStart());
        // DateFormat.format accepts a Number as epoch milliseconds; a null format from
        // createOrdinalDateFormat makes the whole result null.
        return dateFormatCreateOrdinalDateFormat != null ? dateFormatCreateOrdinalDateFormat.format(Long.valueOf(item.getDateStart() * 1000)) : null;
    }

    public final String formatEventDateRange(EventProgramItem item, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The zone id is resolved twice with the same arguments, once per endpoint. This string
        // has no newline, so trimIndent only strips its leading indentation.
        String str = DateFormatter.getInstance().formatDateWithZone(item.getDateStart(), this.timeZoneUtil.getEventTimeZoneId(item, honourEventTimeZoneSetting)) + " - " + DateFormatter.getInstance().formatDateWithZone(item.getDateEnd(), this.timeZoneUtil.getEventTimeZoneId(item, honourEventTimeZoneSetting));
        return StringsKt.trimIndent(str);
    }

    public final String formatEventTimeRangeMultiline(EventProgramItem item, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Start and end go on separate lines, and trimIndent removes the indentation both lines
        // share.
        String str = DateFormatter.getInstance().formatDateTimeWithZone(item.getDateStart(), this.timeZoneUtil.getEventTimeZoneId(item, honourEventTimeZoneSetting)) + "\n" + DateFormatter.getInstance().formatDateTimeWithZone(item.getDateEnd(), this.timeZoneUtil.getEventTimeZoneId(item, honourEventTimeZoneSetting));
        return StringsKt.trimIndent(str);
    }

    public final String formatMeetingDateRange(Meeting meeting) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        String str;
        try {
            // Unlike formatMeetingTimeRange, both ends are shown in the device's default zone
            // instead of the meeting's; any Throwable gives an empty string.
            str = DateFormatter.getInstance().formatClockTimeWithZone(meeting.getDateStartMillis() / 1000, TimeZone.getDefault().getID()) + " - " + DateFormatter.getInstance().formatClockTimeWithZone(meeting.getDateEndMillis() / 1000, TimeZone.getDefault().getID());
        } catch (Throwable e) {
            str = "";
        }
        return str;
    }

    public final String formatMeetingDetailsDate2(Meeting meeting) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        // Uses the device default zone; formatMeetingStartDetails is the same except that it uses
        // the meeting's own zone.
        String formatMeetingDetailsDate = DateFormatter.getInstance().formatWeekdayDate(meeting.getDateStartMillis() / 1000, TimeZone.getDefault().getID());
        Intrinsics.checkNotNullExpressionValue(formatMeetingDetailsDate, "formatMeetingDetailsDate(...)");
        return formatMeetingDetailsDate;
    }

    public final String formatMeetingRangeWithZone(Meeting meeting, String eventTimezoneLabel) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        Intrinsics.checkNotNullParameter(eventTimezoneLabel, "eventTimezoneLabel");
        String str;
        try {
            // The result is start - end followed by a space and the caller's label; the label is
            // not checked against the meeting's zone.
            str = formatMeetingStart(meeting) + " - " + formatMeetingEnd(meeting) + " " + eventTimezoneLabel;
        } catch (Throwable e) {
            str = "";
        }
        return str;
    }

    public final String formatMeetingStartDetails(Meeting meeting) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        String formatMeetingDetailsDate = DateFormatter.getInstance().formatWeekdayDate(meeting.getDateStartMillis() / 1000, meeting.getTimezone());
        Intrinsics.checkNotNullExpressionValue(formatMeetingDetailsDate, "formatMeetingDetailsDate(...)");
        return formatMeetingDetailsDate;
    }

    public final String formatMeetingTimeRange(Meeting meeting) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        String str;
        try {
            str = formatMeetingStart(meeting) + " - " + formatMeetingEnd(meeting);
        } catch (Throwable e) {
            str = "";
        }
        return str;
    }

    public final String formatScheduleStartDate(final ScheduleItem item, final boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        String str;
        try {
            // Schedule values are passed on as seconds without conversion; any Throwable,
            // including one from zone lookup, gives an empty string.
            str = DateFormatter.getInstance().formatTimeWithZone(item.getDateStartSec(), this.timeZoneUtil.getScheduleTimeZoneId(item, honourEventTimeZoneSetting));
        } catch (Throwable e) {
            str = "";
        }
        return str;
    }

    public final String formatScheduleTimeRange(ScheduleItem item, boolean honourEventTimeZoneSetting) {
        Intrinsics.checkNotNullParameter(item, "item");
        String str;
        try {
            // Start and end each resolve the schedule zone separately with the same arguments.
            str = DateFormatter.getInstance().formatDateWithZone(item.getDateStartSec(), this.timeZoneUtil.getScheduleTimeZoneId(item, honourEventTimeZoneSetting)) + " - " + DateFormatter.getInstance().formatDateWithZone(item.getDateEndSec(), this.timeZoneUtil.getScheduleTimeZoneId(item, honourEventTimeZoneSetting));
        } catch (Throwable e) {
            str = "";
        }
        return str;
    }

    public final String getDefaultTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
        return id;
    }

    public final String getOptionalTimeZoneId(boolean honourEventTimeZoneSetting) {
        // False gives an empty string and true gives the device default zone id; no item is
        // consulted.
        if (!honourEventTimeZoneSetting) {
            return "";
        }
        String id = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
        return id;
    }

    public final Date findUpcomingDate(List<Date> eventProgramDates) {
        Intrinsics.checkNotNullParameter(eventProgramDates, "eventProgramDates");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. This set call writes
        // today's date back and leaves the time of day as it was, so the calendar still holds the
        // current moment.
        calendar.set(calendar.get(1), calendar.get(2), calendar.get(5));
        for (Date date2 : eventProgramDates) {
            // Returns the first date in list order that falls on today in the device zone or lies
            // after that moment, so the order of the list decides which date wins.
            if (DateUtils.isToday(date2.getTime()) || date2.getTime() > calendar.getTimeInMillis()) {
                return date2;
            }
        }
        // No upcoming date: fall back to the first date, then to the current time
        if (!eventProgramDates.isEmpty()) {
            // Reached only when nothing matched; an empty list or a null first element falls
            // through to the current time.
            Date first = eventProgramDates.get(0);
            if (first != null) {
                return first;
            }
        }
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    public final boolean isSameEventDay(EventProgramItem eventProgramItem, EventProgramItem eventProgramItem2) {
        if (eventProgramItem2 == null || eventProgramItem == null) {
            return false;
        }
        // Compares DAY_OF_YEAR (field 6) and YEAR (field 1) in the device default zone, after
        // turning second-based starts into millis; end times are ignored. Example: starts on the
        // same date but different hours count as the same day, and starts a year apart on the same
        // date do not.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(eventProgramItem2.getDateStart() * 1000));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(eventProgramItem.getDateStart() * 1000));
        return calendar2.get(6) == calendar.get(6) && calendar2.get(1) == calendar.get(1);
    }
}
