package jobs.e;

import static org.junit.Assert.assertTrue;

import android.view.View;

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

import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** E3: a session opened from the program shows its details and speakers; a speaker opens their profile. */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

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

        Ui.clickText(details.getView(), "Grace Hopper");
        AppHost.idleUntil(() -> {
            ThingMainFragment profile = Ui.fragment(main.get().getSupportFragmentManager(), ThingMainFragment.class);
            return profile != null && Ui.texts(profile.getView()).stream().anyMatch(t -> t.contains("Grace"));
        }, 20_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/1002")));
    }
}
