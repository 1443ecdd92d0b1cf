/*
 * Robolectric tests for two own-profile rules, each starting a logged-in main activity through
 * AppHost and then checking both the screen and the back end's recorded traffic. The first opens
 * the profile of a user whose ticket type may not edit it. It checks the locked fields and the
 * notice, then presses save anyway to show that the server answers 403 and keeps the stored
 * headline. The second asks the activity to show a scan result with no id and expects a toast and
 * no QR code fragment.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import events.grip.ngashow.R;
import profile.ProfileQrCodeFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** The rules the own-profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * Runs once before the tests of the class, so the host is in place before any test starts an
     * activity.
     */
    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** The event closes profile editing for some ticket types: the screen locks, the back end refuses. */
    @Test
    public void blockedTicketTypeCannotEditTheProfile() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("joan@example.org", "Password9");
        MainFragmentActivity activity = main.get();
        Profile.open(main, "Joan Clarke");
        // The lock notice is awaited rather than asserted at once; the message, link and disabled
        // fields below are checked only after it is visible.
        AppHost.idleUntil(() -> activity.findViewById(R.id.profileEditDisabledMessageContainer).getVisibility() == View.VISIBLE, 30_000);
        assertEquals("Guests cannot edit their profile.", ((TextView) activity.findViewById(R.id.profileEditDisabledMessageText2)).getText().toString());
        assertEquals("Read more", ((TextView) activity.findViewById(R.id.profileEditDisabledLink)).getText().toString());
        assertFalse(activity.findViewById(R.id.profileDetailsHeadlineEt).isEnabled());
        assertFalse(activity.findViewById(R.id.profileImage).isClickable());

        // Save is pressed even though the screen is locked, so the test also proves that the back
        // end refuses the change by itself.
        activity.findViewById(R.id.saveButton).performClick();
        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.method.equals("PATCH")), 30_000);
        // The first PATCH recorded must be the profile update, and it must be answered 403.
        assertEquals("PATCH /api/1/container/100/thing/user_id/profile -> 403",
            AppHost.backend().requests().stream().filter(r -> r.method.equals("PATCH")).findFirst().get().toString());
        // After the refusal, thing 1009 must still hold its old headline in the back end state.
        assertEquals("Visiting cryptanalyst", Profile.thing(1009).get("headline").getAsString());
    }

    /** Without a scan id there is no QR code to show; the user is told to create one. */
    @Test
    public void noScanIdNoQrCode() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity activity = main.get();
        // A null scan id is passed straight in, the case the toast must cover.
        activity.openScanResult(null);
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 5_000);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage);
        assertEquals(App.getInstance().getData().getTranslation().missingScanId, message.getText().toString());
        // No QR code fragment may be added when the id is missing.
        assertNull(Ui.find(activity.getSupportFragmentManager(), ProfileQrCodeFragment.class));
    }
}
