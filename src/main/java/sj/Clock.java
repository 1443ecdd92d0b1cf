package sj;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The SDK's clock, kept in step with the server: each answered request gives the server's date
 * header and the time the request took, and now() is the local time moved by the last offset
 * seen (the server's time taken at the middle of the request).
 */
public final class Clock {
    private volatile long offsetMillis = 0;

    public void recordRequestTime(String serverDate, long requestMillis) {
        if (serverDate == null) {
            return;
        }
        try {
            long serverMillis = ZonedDateTime.parse(serverDate, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .toInstant().toEpochMilli();
            offsetMillis = serverMillis + requestMillis / 2 - System.currentTimeMillis();
        } catch (DateTimeParseException e) {
            // An unreadable date leaves the last offset in place.
        }
    }

    public long now() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
