/*
 * Checks two rules against the back end. Skipping attendee 1007 from the profile records a "no"
 * answer, which the connection-status button then offers to undo. The interest list's search field
 * sends the term to the server and narrows the rows. Answers are read through Swiping.answer and
 * requests through the back end's request log.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.obnorel.ThingMainFragment;
import app.ui.dialog.CustomAlertDialog;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;

/** The rules under the networking jobs: a skip is undone from the profile; an interest list is searched. */
@RunWith(RobolectricTestRunner.class)
public class NetworkingRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void aSkipIsUndoneFromTheProfile() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showProfile(1007L);
        AppHost.idleUntil(() -> {
            ThingMainFragment p = Ui.fragment(main, ThingMainFragment.class);
            return p != null && p.getView().findViewById(R.id.btnSkip).isShown();
        }, 60_000);
        View profile = Ui.fragment(main, ThingMainFragment.class).getView();
        profile.findViewById(R.id.btnSkip).performClick();
        // Both conditions must hold: the stored answer turns to "no", and the profile shows the
        // connection-status button that is clicked next.
        AppHost.idleUntil(() -> "no".equals(Swiping.answer(1001, 1007)) && profile.findViewById(R.id.btnConnectionStatus).isShown(), 60_000);

        profile.findViewById(R.id.btnConnectionStatus).performClick();
        // getLatestDialog returns the most recent dialog Robolectric has tracked, so it is read
        // straight after the click that opens the undo prompt.
        Dialog undo = ShadowDialog.getLatestDialog();
        assertTrue(undo instanceof CustomAlertDialog && undo.isShowing());
        // The right button confirms; the undo then shows as the match record disappearing, with
        // answer returning null.
        undo.findViewById(R.id.dialog_alert_right_btn).performClick();
        AppHost.idleUntil(() -> Swiping.answer(1001, 1007) == null, 60_000);
        // The undo must go out as a DELETE of the "no" match from 1001 to 1007 in container 100.
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("DELETE /api/1/container/100/thing/1001/match/no/to_thing/1007 -> 200")));
    }

    @Test
    public void anInterestListIsSearchedByName() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        View list = InterestListTest.openInterestedInMe(main);
        ((EditText) list.findViewById(R.id.searchEt)).setText("Hop");
        // "Hop" must both reach the server as search=Hop on page 1 and remove Linus from the rows;
        // the second condition keeps the test from passing on the request alone.
        AppHost.idleUntil(() -> AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/user_id/interested_in_you?search=Hop&page=1 -> 200"))
            && Ui.text(list, "Linus Pauling") == null, 60_000);
        ((EditText) list.findViewById(R.id.searchEt)).setText("Pau");
        // "Pau" is part of "Pauling", so Linus comes back once the list reloads for the new term.
        AppHost.idleUntil(() -> Ui.text(list, "Linus Pauling") != null, 60_000);
    }
}
