/*
 * Checks calendar sync from the Schedule tab. With calendar subscription enabled in the back end's
 * event settings, pressing sync and then the dialog's synchronize button must start a view intent
 * for the downloaded .ics content. A calendar activity is registered with Robolectric's package
 * manager so that the intent can resolve to it. The test checks the intent's action, type,
 * component, content authority and read-grant flag, then opens the content to check that it is a
 * calendar holding the keynote. Last, it checks the subscribe request and that exactly one
 * download was recorded.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** E6: the Schedule tab's sync button fetches the calendar subscription, downloads the .ics file and offers it to a calendar app. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
        // The setting is made once for the class, before any activity starts, so that the sync
        // button is offered.
        AppHost.backend().setSetting("event_config", "calendar_subscription_allowed", "true");
    }

    @Test
    public void syncOffersTheIcsFileToACalendarApp() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        // A calendar app on the device: it views text/calendar content.
        ComponentName calendarApp = new ComponentName("org.example.calendar", "org.example.calendar.ImportActivity");
        // ACTION_VIEW with the default category and the text/calendar type is what an implicit
        // view intent must match for this activity to receive it.
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            views.addDataType("text/calendar");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The MIME type is fixed and well-formed, so this catch only turns the checked
            // exception into a test failure.
            throw new AssertionError(e);
        }
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(calendarApp);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(calendarApp, views);
        a.findViewById(R.id.toolbarMeetingsFl).performClick();
        // The sync button is awaited by lookup and must then be visible.
        AppHost.idleUntil(() -> a.findViewById(R.id.syncToCalendarButton) != null, 20_000);
        View sync = a.findViewById(R.id.syncToCalendarButton);
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.synchronizeButton).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        AppHost.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 20_000);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("text/calendar", started.getType());
        assertEquals(calendarApp, started.getComponent());
        assertEquals("events.grip.ngashow.provider", started.getData().getAuthority());
        // The receiving app needs read access to the content uri, so the grant flag must be set.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String ics;
        // The content is read back through the content resolver, the same route the calendar app
        // would take.
        try (InputStream in = a.getContentResolver().openInputStream(started.getData())) {
            ics = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR") && ics.contains("Opening keynote"));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/thing/1001/calendar/subscribe -> 200")));
        // Exactly one calendar download must be recorded for a single sync.
        assertTrue(AppHost.backend().records("calendar_downloads").size() == 1);
    }
}
