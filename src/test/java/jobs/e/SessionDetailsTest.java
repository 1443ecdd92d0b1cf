/*
 * Robolectric test of a session's details screen opened from the program. The openSession helper
 * opens the program, taps a row and waits until the details show its name. The test checks the
 * description, speaker, location, device and event times, and the sponsor row, then opens the
 * sponsor and a speaker profile and pops back each time. It ends on a session without a sponsor,
 * whose sponsor row must end up hidden. Requests to the backend are checked by printed prefix, as
 * in the other tests.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obnorel.ThingMainFragment;
import app.session.SessionDetailsFragment;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** E3: a session opened from the program shows its details, times and speakers; a speaker and the
 * sponsor open their profiles; a session without a sponsor hides its row. */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Returns the details fragment only after its view shows the session name, so callers read
     * filled views.
     */
    static SessionDetailsFragment openSession(MainFragmentActivity a, String name) {
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        Ui.rowOf(sessions, name).performClick();
        AppHost.idleUntil(() -> {
            SessionDetailsFragment f = Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
            return f != null && Ui.texts(f.getView()).contains(name);
        }, 20_000);
        return Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
    }

    @Test
    public void sessionShowsDetailsAndSpeakers() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        SessionDetailsFragment details = openSession(main.get(), "Opening keynote");
        List<String> shown = Ui.texts(details.getView());
        assertTrue(String.valueOf(shown), shown.contains("Why small machines matter."));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/session/301")));
        assertTrue(String.valueOf(shown), shown.contains("Grace Hopper") && shown.contains("Hall 1"));

        // The first session opened finds the event loaded: the device's time with its zone line,
        // then the event's time (09:00-10:00 in Berlin).
        View d = details.getView();
        // The device's times are formatted in the system default zone, so the expected text
        // matches whatever zone the test runs in.
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
        // The two instants are 1907308800 − 1907305200 = 3600 seconds apart: a one-hour session
        // shown as start " - " end.
        assertEquals(hm.format(Instant.ofEpochSecond(1907305200L)) + " - " + hm.format(Instant.ofEpochSecond(1907308800L)), text(d, R.id.time));
        assertEquals(View.VISIBLE, d.findViewById(R.id.localDateTimezone).getVisibility());
        // The zone line shows the default zone's id, such as "Europe/Berlin".
        assertEquals(TimeZone.getDefault().getID(), text(d, R.id.localDateTimezone));
        assertEquals("09:00 - 10:00 in Event Time Zone", text(d, R.id.remoteTimezoneDate));

        // The sponsor row names the session's sponsor and opens its profile.
        AppHost.idleUntil(() -> "Acme Robotics".equals(text(d, R.id.sessionSponsorName)), 20_000);
        assertTrue(d.findViewById(R.id.sessionSponsorContainer).isShown());
        d.findViewById(R.id.sessionSponsorContainer).performClick();
        AppHost.idleUntil(() -> {
            ThingMainFragment profile = Ui.fragment(main.get().getSupportFragmentManager(), ThingMainFragment.class);
            // The sponsor profile must be opened with USER_ID 1101, the sponsor's id.
            return profile != null && profile.requireArguments().getLong("USER_ID") == 1101L;
        }, 20_000);
        // Popping the profile returns to the details, whose speaker name is clicked next.
        main.get().getSupportFragmentManager().popBackStack();
        AppHost.idleUntil(() -> Ui.fragment(main.get().getSupportFragmentManager(), ThingMainFragment.class) == null, 20_000);

        Ui.clickText(details.getView(), "Grace Hopper");
        AppHost.idleUntil(() -> {
            ThingMainFragment profile = Ui.fragment(main.get().getSupportFragmentManager(), ThingMainFragment.class);
            return profile != null && Ui.texts(profile.getView()).stream().anyMatch(t -> t.contains("Grace"));
        }, 20_000);
        // Opening the speaker fetched thing 1002 in container 100.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/1002")));

        // A session without a sponsor hides the row.
        main.get().getSupportFragmentManager().popBackStack();
        main.get().getSupportFragmentManager().popBackStack();
        AppHost.idleUntil(() -> Ui.fragment(main.get().getSupportFragmentManager(), SessionDetailsFragment.class) == null, 20_000);
        EventProgramFragment program = Ui.fragment(main.get().getSupportFragmentManager(), EventProgramFragment.class);
        Ui.rowOf(program.getView().findViewById(R.id.sessionsRecycler), "Robot arms workshop").performClick();
        AppHost.idleUntil(() -> {
            SessionDetailsFragment f = Ui.fragment(main.get().getSupportFragmentManager(), SessionDetailsFragment.class);
            return f != null && Ui.texts(f.getView()).contains("Robot arms workshop")
                && AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/session/302/sponsor"));
        }, 20_000);
        View workshop = Ui.fragment(main.get().getSupportFragmentManager(), SessionDetailsFragment.class).getView();
        // With no sponsor, the row must end up GONE.
        AppHost.idleUntil(() -> workshop.findViewById(R.id.sessionSponsorContainer).getVisibility() == View.GONE, 20_000);
    }

    /**
     * The id must name a TextView; any other view fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
