/*
 * Opens Linus's profile (1006) as Ada and checks that his name shows but his e-mail address does
 * not. It then taps Interested and waits for the back end to store a "yes" from 1001 to 1006.
 * answer reads the stored matches directly, the same lookup Swiping.answer does.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.obnorel.ThingMainFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F5: another attendee's profile, with the interested answer that connects the two. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static String answer(long from, long to) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("matches")) {
            JsonObject o = m.getAsJsonObject();
            // Returns the first entry for the ordered pair, so 1006-to-1001 counts as a different
            // answer; it returns null when no entry exists.
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to) return o.get("answer").getAsString();
        }
        return null;
    }

    @Test
    public void theProfileShowsDetailsAndInterestedConnects() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showProfile(1006L);
        AppHost.idleUntil(() -> {
            ThingMainFragment profile = Ui.fragment(main, ThingMainFragment.class);
            return profile != null && Ui.text(profile.getView(), "Linus Pauling") != null
                && profile.getView().findViewById(R.id.btnInterested).isShown();
        }, 60_000);
        View profile = Ui.fragment(main, ThingMainFragment.class).getView();
        // Another attendee's e-mail address is expected to stay off the profile.
        assertNull(Ui.text(profile, "linus@example.org"));

        profile.findViewById(R.id.btnInterested).performClick();
        AppHost.idleUntil(() -> "yes".equals(answer(1001, 1006)), 60_000);
    }
}
