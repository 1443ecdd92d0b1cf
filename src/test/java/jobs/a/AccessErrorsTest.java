/*
 * Drives the app against the AppHost back end and checks its two access-error paths. A profile
 * request that the back end answers with 402 must open a sheet with login and buy-ticket buttons:
 * login starts LoginActivity, and buy ticket opens a WebViewFragment on the back end's shop page.
 * Adding a session that the back end answers with 403 must open an alert dialog.
 */
package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import app.session.SessionDetailsFragment;
import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;
import testsupport.Ui;

/** A5 rules: a 402 answer opens the "login required" sheet, a 403 answer the forbidden dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccessErrorsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void paymentRequiredOpensTheLoginRequiredSheetWithItsActions() {
        // margaret has no ticket for event 100
        MainFragmentActivity main = AppHost.startLoggedIn("margaret@example.org", "Password7").get();
        // she opens Ada's profile; without a ticket the back end answers 402
        MainFragmentActivity.showProfileSheet(1001);
        // Waits, for up to 30 000 ms, until a showing dialog has the login button, so the
        // assertions below run only after the 402 answer has produced the sheet.
        AppHost.idleUntil(() -> showing() != null && showing().findViewById(R.id.loginButton) != null, 30_000);
        Dialog sheet = showing();
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().contains("-> 402")));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.buyTicketButton).getVisibility());

        // The login button must start LoginActivity; getNextStartedActivity also takes that intent
        // off the queue.
        sheet.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the buy-ticket click, the web view fragment's "url" argument must be the back
        // end's base URL followed by files/shop.
        sheet.findViewById(R.id.buyTicketButton).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) != null, 30_000);
        assertEquals(AppHost.backend().baseUrl() + "files/shop",
                Ui.find(main.getSupportFragmentManager(), WebViewFragment.class).requireArguments().getString("url"));
    }

    @Test
    public void forbiddenAnswerShowsTheForbiddenDialog() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        // session 304 is open to another ticket type: adding it is answered 403
        MainFragmentActivity.showSession("304");
        // The fragment is looked up first and then its button, and the click happens only once the
        // button is visible, so it is a click a user could make.
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), SessionDetailsFragment.class) != null, 30_000);
        View add = Ui.find(main.getSupportFragmentManager(), SessionDetailsFragment.class).requireView().findViewById(R.id.addToScheduleButton);
        AppHost.idleUntil(() -> add.getVisibility() == View.VISIBLE, 30_000);
        add.performClick();
        // The forbidden dialog is recognised by its alert message view being present.
        AppHost.idleUntil(() -> showing() != null && showing().findViewById(R.id.dialog_alert_message_tv) != null, 30_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().contains("-> 403")));
    }

    /**
     * Returns the latest dialog only while it is still showing, so an earlier dialog that was
     * dismissed cannot satisfy a wait.
     */
    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
