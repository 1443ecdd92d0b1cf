/*
 * Logs in as thing 1001, edits the headline and job title in the profile editor, saves, and checks
 * the profile screen and the back end. It then opens the custom-field questions, which run as a
 * separate onboarding activity, adds one interest, skips the bio and checks the stored answers.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.onboarding.OnboardingFlowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** C3: edit my profile's fields and custom profile fields; they are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void savesFieldsAndCustomFields() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity activity = main.get();
        Profile.open(main, "Ada Lovelace");
        TextView headline = activity.findViewById(R.id.profileDetailsHeadlineEt);
        assertEquals("Programs for engines", headline.getText().toString());
        headline.setText("First programmer");
        ((TextView) activity.findViewById(R.id.profileDetailsJobtitleEt)).setText("  Analyst ");
        // The job title was typed with spaces around it, and the job_title assertion below expects
        // the saved value to be trimmed.
        activity.findViewById(R.id.saveButton).performClick();
        // The headline view is polled because the save goes to the back end before the screen
        // shows the new text.
        AppHost.idleUntil(() -> "First programmer".equals(((TextView) activity.findViewById(R.id.profileHeadlineTv)).getText().toString()), 30_000);
        assertEquals("Analyst", Profile.thing(1001).get("job_title").getAsString());
        assertEquals("First programmer", Profile.thing(1001).get("headline").getAsString());

        // Custom profile fields: the questions flow, without the contact-sharing step.
        activity.findViewById(R.id.profileMetadataText).performClick();
        // The tap only records the started activity under Robolectric, so the test takes the
        // intent here and builds the activity itself.
        Intent next = Profile.nextStarted(activity);
        // The default of true is used when the extra is absent, so this passes only if the intent
        // explicitly sets it to false.
        assertFalse(next.getBooleanExtra("ARGS_SHOW_CONTACT_SHARING", true));
        OnboardingFlowActivity flow = Robolectric.buildActivity(OnboardingFlowActivity.class, next).setup().get();
        AppHost.idleUntil(() -> "Interests".equals(((TextView) flow.findViewById(R.id.metadataTitle)).getText().toString()), 30_000);
        // This waits for the GET of question 501's answers plus half a second, so the chosen and
        // offered lists reflect the saved answers.
        OnboardingQuestionsTest.answersLoaded(1001, 501);
        android.view.ViewGroup chosen = flow.findViewById(R.id.selectedValuesContainer);
        // Two answers are already saved, so two values are chosen and one option, Energy, is left.
        assertEquals(2, chosen.getChildCount());
        android.view.ViewGroup options = flow.findViewById(R.id.availableValuesContainer);
        assertEquals(1, options.getChildCount());
        assertEquals("Energy", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        flow.findViewById(R.id.nextButton).performClick();
        AppHost.idleUntil(() -> "Bio".equals(((TextView) flow.findViewById(R.id.metadataTitle)).getText().toString()), 30_000);
        flow.findViewById(R.id.buttonSkip).performClick();
        AppHost.idleUntil(flow::isFinishing, 30_000);
        // Choosing energy appends it after the two saved values, which gives three ids in the
        // stored order.
        assertEquals("[\"ai\",\"robotics\",\"energy\"]", Profile.thing(1001).getAsJsonObject("metadata_values").get("501").toString());
    }
}
