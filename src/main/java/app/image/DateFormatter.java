/*
 * Formats epoch-second timestamps as strings whose patterns depend on two settings, a date order
 * and a 12/24 hour choice, held by one lazily created shared instance. Each method builds a key
 * from those settings, sometimes with a recent/not flag, finds a SimpleDateFormat pattern in one
 * of the maps by case-insensitive search, and formats in the default locale, in either the default
 * zone or a zone named by ID. setPatterns changes the settings for every later call, and a key
 * with no match yields an empty pattern and so an empty string.
 */
package app.image;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class DateFormatter {
    private static DateFormatter instance;
    /**
     * Keyed by time setting plus isRecent as text: "24 Hour" with true gives "24 Hourtrue" and
     * "HH:mm", while false gives a day and month instead of a time.
     */
    private final Map compactTimeFormats = new HashMap() {
        {
            put("24 Hourtrue", "HH:mm");
            put("12 Hourtrue", "h:mm a");
            put("24 Hourfalse", "dd MMM");
            put("12 Hourfalse", "MMM dd");
        }
    };
    private final Map dateFormats = new HashMap() {
        {
            put("MM/DD/YYYY", "MM-dd-yyyy");
            put("DD/MM/YYYY", "dd-MM-yyyy");
            put("YYYY/MM/DD", "yyyy-MM-dd");
        }
    };
    /**
     * Key is date setting, then time setting, then isRecent; e.g. "MM/DD/YYYY12 Hourfalse" maps to
     * "MMMM dd 'at' h:mm a". The recent entries show the weekday name rather than the date.
     */
    private final Map dateTimeFormats = new HashMap() {
        {
            put("DD/MM/YYYY24 Hourtrue", "EEEE 'at' HH:mm");
            put("DD/MM/YYYY12 Hourtrue", "EEEE 'at' h:mm a");
            put("DD/MM/YYYY24 Hourfalse", "dd MMMM 'at' HH:mm");
            put("DD/MM/YYYY12 Hourfalse", "dd MMMM 'at' h:mm a");
            put("MM/DD/YYYY24 Hourtrue", "EEEE 'at' HH:mm");
            put("MM/DD/YYYY12 Hourtrue", "EEEE 'at' h:mm a");
            put("MM/DD/YYYY24 Hourfalse", "MMMM dd 'at' HH:mm");
            put("MM/DD/YYYY12 Hourfalse", "MMMM dd 'at' h:mm a");
            put("YYYY/MM/DD24 Hourtrue", "EEEE 'at' HH:mm");
            put("YYYY/MM/DD12 Hourtrue", "EEEE 'at' h:mm a");
            put("YYYY/MM/DD24 Hourfalse", "MMMM dd 'at' HH:mm");
            put("YYYY/MM/DD12 Hourfalse", "MMMM dd 'at' h:mm a");
        }
    };
    /**
     * Default settings; setPatterns replaces them without checking that they match any map key.
     */
    private String datePattern = "DD/MM/YYYY";
    private final Map fullDateTimeFormats = new HashMap() {
        {
            put("24 Hour", "HH:mm EEEE MMMM dd");
            put("12 Hour", "h:mm a EEEE MMMM dd");
        }
    };
    private final Map longDateFormats = new HashMap() {
        {
            put("MM/DD/YYYY", "MMMM' 'd");
            put("DD/MM/YYYY", "d' 'MMMM");
            put("YYYY/MM/DD", "d' 'MMMM");
        }
    };
    private final Map rangeTimeFormats = new HashMap() {
        {
            put("24 Hour", "HH:mm");
            put("12 Hour", "h:mm a");
        }
    };
    private final Map shortDateFormats = new HashMap() {
        {
            // The quoted newline puts day and month on separate lines.
            put("MM/DD/YYYY", "MMM'\n'd");
            put("DD/MM/YYYY", "d'\n'MMM");
            put("YYYY/MM/DD", "d'\n'MMM");
        }
    };
    private final Map shortTimeDateFormats = new HashMap() {
        {
            put("24 Hour", "HH:mm, MMM d");
            put("12 Hour", "h:mm a, MMM d");
        }
    };
    private final Map timeOnlyFormats = new HashMap() {
        {
            put("24 Hour", "HH:mm");
            put("12 Hour", "h:mm a");
        }
    };
    private String timePattern = "24 Hour";

    /**
     * Seconds become milliseconds for Date. The default zone is kept only if the lookup throws;
     * TimeZone.getTimeZone itself returns GMT for an ID it does not recognise.
     */
    private String formatWithZone(SimpleDateFormat simpleDateFormat, long epochSeconds, String timeZoneId) {
        TimeZone timeZone = TimeZone.getDefault();
        try {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(new Date(epochSeconds * 1000));
    }

    /**
     * Created on the first call; later calls get the same object, so settings from setPatterns are
     * shared by every caller.
     */
    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    /**
     * Linear scan with equalsIgnoreCase, so "24 HOUR" matches "24 Hour"; no match returns "",
     * which SimpleDateFormat accepts and formats as an empty string.
     */
    private String lookupPattern(Map formats, String key) {
        for (String candidate : (Set<String>) formats.keySet()) {
            if (candidate.equalsIgnoreCase(key)) {
                return (String) formats.get(candidate);
            }
        }
        return "";
    }

    public String formatDateTimeWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.fullDateTimeFormats, this.timePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    public String formatCompactDate(long epochSeconds, boolean isRecent) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lookupPattern(this.compactTimeFormats, this.timePattern + isRecent), Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(epochSeconds * 1000));
    }

    public String formatDate(long epochSeconds) {
        return new SimpleDateFormat(lookupPattern(this.dateFormats, this.datePattern), Locale.getDefault()).format(new Date(epochSeconds * 1000));
    }

    public String formatDateWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.dateFormats, this.datePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    public String formatTimeWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.timeOnlyFormats, this.timePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    public String formatLongDateWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.longDateFormats, this.datePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    /**
     * Output has the shape "start - end (day month)", with the day taken from start only, so a
     * range ending on another day still shows the start day.
     */
    public String formatTimeRange(Date start, Date end, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lookupPattern(this.rangeTimeFormats, this.timePattern), Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        SimpleDateFormat dayFormat = new SimpleDateFormat("(dd MMMM)", Locale.getDefault());
        dayFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(new Date(start.getTime())) + " - " + simpleDateFormat.format(new Date(end.getTime())) + " " + dayFormat.format(new Date(start.getTime()));
    }

    /**
     * Formats in the device's default zone rather than a named one.
     */
    public String formatTimeDate(long epochSeconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lookupPattern(this.shortTimeDateFormats, this.timePattern), Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(epochSeconds * 1000));
    }

    public String formatWeekdayDate(long epochSeconds, String timeZoneId) {
        // Fixed pattern, independent of both settings.
        return formatWithZone(new SimpleDateFormat("EEEE MMMM d", Locale.getDefault()), epochSeconds, timeZoneId);
    }

    public String formatShortDateWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.shortDateFormats, this.datePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    public String formatDateTime(long epochSeconds, boolean isRecent) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lookupPattern(this.dateTimeFormats, this.datePattern + this.timePattern + isRecent), Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(epochSeconds * 1000));
    }

    public String formatClockTimeWithZone(long epochSeconds, String timeZoneId) {
        return formatWithZone(new SimpleDateFormat(lookupPattern(this.rangeTimeFormats, this.timePattern), Locale.getDefault()), epochSeconds, timeZoneId);
    }

    /**
     * Reads a 24-hour "HH:mm" string and rewrites it in the current time setting, e.g. "13:05"
     * becomes "1:05 PM" under "12 Hour", with the AM/PM text set by the locale. If parsing fails,
     * the current time is formatted instead.
     */
    public String convertTime(String time) {
        DateFormat outputFormat = new SimpleDateFormat(lookupPattern(this.rangeTimeFormats, this.timePattern), Locale.getDefault());
        DateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return outputFormat.format(date != null ? date : new Date());
    }

    public void setPatterns(String datePattern, String timePattern) {
        this.datePattern = datePattern;
        this.timePattern = timePattern;
    }
}
