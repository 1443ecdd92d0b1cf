/*
 * Logs in as thing 1001, opens the profile and waits for the sharing value to show the translated
 * connections label. It then opens the sharing fragment, waits for the stored phone number, picks
 * private, changes the phone and submits. Finally it checks that the fragment closed, that the
 * label changed, and that the back end stored the new choice and phone.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import profile.ProfileIxleBexFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** C5: the contact-sharing privacy setting, from my profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactSharingTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void choosesPrivateAndSaves() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity activity = main.get();
        Profile.open(main, "Ada Lovelace");
        // Both labels come from the app's translation data, so the checks compare against whatever
        // text the event defines rather than fixed strings.
        String connections = App.getInstance().getData().getTranslation().getSharingConnections();
        String privately = App.getInstance().getData().getTranslation().getSharingPrivate();
        TextView value = activity.findViewById(R.id.ixleBexValue);
        AppHost.idleUntil(() -> connections.equals(value.getText().toString()), 30_000);

        activity.findViewById(R.id.ixleBexButtonContainer).performClick();
        AppHost.idleUntil(() -> Ui.find(activity.getSupportFragmentManager(), ProfileIxleBexFragment.class) != null
            && activity.findViewById(R.id.sharingSettingsPrivate) != null, 30_000);
        TextView phone = activity.findViewById(R.id.phoneNumber);
        // The stored number must appear before the edit, which shows the form was filled from the
        // back end before the test changes it.
        AppHost.idleUntil(() -> "+44 20 0000 0001".equals(phone.getText().toString()), 30_000);
        activity.findViewById(R.id.sharingSettingsPrivate).performClick();
        phone.setText("+44 20 0000 0002");
        // Next becomes enabled asynchronously after the edits, so the test waits for it before
        // clicking.
        AppHost.idleUntil(() -> activity.findViewById(R.id.nextButton).isEnabled(), 10_000);
        activity.findViewById(R.id.nextButton).performClick();

        // The fragment closing marks the end of the save, and only then are the label and the
        // back-end state checked.
        AppHost.idleUntil(() -> Ui.find(activity.getSupportFragmentManager(), ProfileIxleBexFragment.class) == null, 30_000);
        AppHost.idleUntil(() -> privately.equals(((TextView) activity.findViewById(R.id.ixleBexValue)).getText().toString()), 30_000);
        assertEquals("private", Profile.thing(1001).getAsJsonObject("contact_sharing").get("contact_sharing").getAsString());
        assertEquals("+44 20 0000 0002", Profile.thing(1001).get("phone_number").getAsString());
    }
}
