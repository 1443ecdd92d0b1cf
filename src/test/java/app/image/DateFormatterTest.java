/*
 * Checks that DateFormatter formats seconds-since-epoch in a named zone: day-first with a 24-hour
 * clock by default, then month-first with a 12-hour clock after setPatterns.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class DateFormatterTest {

    // 2024-03-05 14:07:00 UTC
    private static final long EPOCH_SECONDS = 1709647620L;

    @Before
    public void setUp() {
        // The 12-hour check expects the English "PM" marker, which follows the default locale.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void patternsFollowTheEventSettingsAndTheGivenZone() {
        DateFormatter formatter = new DateFormatter();
        assertEquals("05-03-2024", formatter.formatDateWithZone(EPOCH_SECONDS, "UTC"));
        assertEquals("14:07", formatter.formatTimeWithZone(EPOCH_SECONDS, "UTC"));

        formatter.setPatterns("mm/dd/yyyy", "12 hour");
        assertEquals("03-05-2024", formatter.formatDateWithZone(EPOCH_SECONDS, "UTC"));
        // The same instant shown in the Europe/Vienna zone reads an hour later than UTC, 3:07 PM
        // rather than 14:07. The date above keeps the dash separator even though the pattern is
        // written with slashes.
        assertEquals("3:07 PM", formatter.formatTimeWithZone(EPOCH_SECONDS, "Europe/Vienna"));
    }
}
