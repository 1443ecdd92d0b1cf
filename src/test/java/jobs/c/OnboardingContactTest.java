/*
 * Opens onboarding for thing 1008 and skips both questions to reach the contact-sharing screen. It
 * waits for the prefilled email and the default choice, then enters a padded phone number, picks
 * public and confirms. Once the activity is finishing, the back end must hold the trimmed phone,
 * the public choice and onboarding_seen set to 1.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenredor.ui.onboarding.OnboardingFlowActivity;
import com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** C2: after the questions, the phone number and the contact-sharing choice, then back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingContactTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void savesPhoneAndSharingThenFinishes() {
        ActivityController<OnboardingFlowActivity> flow = OnboardingQuestionsTest.openOnboarding("hedy@example.org", "Password8");
        OnboardingFlowActivity activity = flow.get();
        TextView title = activity.findViewById(R.id.metadataTitle);
        // Each skip waits for the next title first, so every click lands on the step the test
        // intends.
        AppHost.idleUntil(() -> "Interests".equals(title.getText().toString()), 30_000);
        activity.findViewById(R.id.buttonSkip).performClick();
        AppHost.idleUntil(() -> "Bio".equals(title.getText().toString()), 30_000);
        activity.findViewById(R.id.buttonSkip).performClick();
        AppHost.idleUntil(() -> Ui.navScreen(activity) instanceof OnboardingIxleBexFragment, 30_000);
        TextView email = activity.findViewById(R.id.emailInput);
        AppHost.idleUntil(() -> "hedy@example.org".equals(email.getText().toString()), 30_000);
        // The saved choice ("connection", the event's default) is preselected.
        AppHost.idleUntil(() -> ((TextView) activity.findViewById(R.id.connectionsOption)).getCompoundDrawables()[2] != null, 30_000);

        ((TextView) activity.findViewById(R.id.phoneInput)).setText(" +1 555 0100 ");
        // The phone was typed with spaces at both ends, and the stored value checked below must be
        // trimmed.
        activity.findViewById(R.id.publicOption).performClick();
        activity.findViewById(R.id.confirmButton).performClick();
        AppHost.idleUntil(activity::isFinishing, 30_000);

        // The thing is read from the back-end state only after the activity finishes, so it
        // reflects the confirmed save.
        var thing = OnboardingQuestionsTest.thing(1008);
        assertEquals("+1 555 0100", thing.get("phone_number").getAsString());
        assertEquals("public", thing.getAsJsonObject("contact_sharing").get("contact_sharing").getAsString());
        assertEquals(1, thing.get("onboarding_seen").getAsInt());
    }
}
