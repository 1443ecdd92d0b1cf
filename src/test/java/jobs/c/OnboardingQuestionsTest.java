/*
 * Logs in a user who has not been onboarded, takes the onboarding intent the main activity starts
 * and builds that activity. It then picks Robotics for Interests, has a blank Bio answer refused
 * and adds a typed one. The other onboarding and profile tests reuse its helpers: answersLoaded
 * waits for a question's answers to be fetched, and thing reads a thing from the back-end state.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.onboarding.OnboardingFlowActivity;
import com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** C1: a profile not yet onboarded is sent to the onboarding flow, answers the event's questions. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingQuestionsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static ActivityController<OnboardingFlowActivity> openOnboarding(String email, String password) {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn(email, password);
        // peekNextStartedActivity checks without consuming, and getNextStartedActivity then takes
        // the intent off the shadow's queue.
        AppHost.idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OnboardingFlowActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so the returned
        // controller holds a running activity.
        return Robolectric.buildActivity(OnboardingFlowActivity.class, next).setup();
    }

    @Test
    public void answersTheQuestionsAndMarksOnboardingSeen() {
        ActivityController<OnboardingFlowActivity> flow = openOnboarding("hedy@example.org", "Password8");
        OnboardingFlowActivity activity = flow.get();
        TextView title = activity.findViewById(R.id.metadataTitle);
        // The count of three offered values confirms that the options loaded, not only the title.
        AppHost.idleUntil(() -> "Interests".equals(title.getText().toString())
            && ((android.view.ViewGroup) activity.findViewById(R.id.availableValuesContainer)).getChildCount() == 3, 30_000);
        answersLoaded(1008, 501);
        android.view.ViewGroup options = activity.findViewById(R.id.availableValuesContainer);
        View robotics = null;
        // Finds the option whose text is Robotics; if none matches, robotics stays null and the
        // click below fails the test.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView t = (TextView) options.getChildAt(i);
            if ("Robotics".contentEquals(t.getText())) robotics = options.getChildAt(i);
        }
        robotics.performClick();
        AppHost.idleUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.selectedValuesContainer)).getChildCount() == 1, 5_000);
        activity.findViewById(R.id.nextButton).performClick();
        AppHost.idleUntil(() -> "Bio".equals(title.getText().toString()), 30_000);
        answersLoaded(1008, 502);
        // A blank answer adds nothing.
        ((TextView) activity.findViewById(R.id.freeformEdit)).setText("   ");
        activity.findViewById(R.id.addButton).performClick();
        AppHost.idleUntil(() -> true, 1_000);
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.selectedValuesContainer)).getChildCount());
        ((TextView) activity.findViewById(R.id.freeformEdit)).setText("Radio pioneer");
        activity.findViewById(R.id.addButton).performClick();
        AppHost.idleUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.selectedValuesContainer)).getChildCount() == 1, 5_000);
        activity.findViewById(R.id.nextButton).performClick();
        AppHost.idleUntil(() -> Ui.navScreen(activity) instanceof OnboardingIxleBexFragment, 30_000);

        var thing = thing(1008);
        assertEquals(1, thing.get("onboarding_seen").getAsInt());
        // The choice question stores option ids such as robotics, while the freeform question
        // stores the typed text itself.
        assertEquals("[\"robotics\"]", thing.getAsJsonObject("metadata_values").get("501").toString());
        assertEquals("[\"Radio pioneer\"]", thing.getAsJsonObject("metadata_values").get("502").toString());
    }

    /** Waits until the screen has loaded the user's own answers to a question. */
    static void answersLoaded(long thingId, long metadataId) {
        // Builds the values path from container 100 and the given ids; for example, thing 1008 and
        // question 501 give api/1/container/100/thing/1008/metadata/501/values.
        String path = "api/1/container/100/thing/" + thingId + "/metadata/" + metadataId + "/values";
        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.method.equals("GET") && r.path.equals(path)), 30_000);
        // Once the request appears, the helper idles another half second so the response can reach
        // the screen; the 5 second limit bounds that wait.
        long end = System.currentTimeMillis() + 500;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end, 5_000);
    }

    /**
     * Searches the back end's things array by id; a missing id fails with an AssertionError
     * instead of returning null.
     */
    static com.google.gson.JsonObject thing(long id) {
        for (var t : AppHost.backend().state().getAsJsonArray("things")) {
            if (t.getAsJsonObject().get("id").getAsLong() == id) return t.getAsJsonObject();
        }
        throw new AssertionError("no thing " + id);
    }
}
