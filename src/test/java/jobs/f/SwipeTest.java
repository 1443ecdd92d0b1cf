/*
 * Runs two tests on the swipe deck. As Ada, the first swipes Linus right and the next card left,
 * and checks the answer the back end stores for each. As Grace, the second asks for a meeting from
 * Alan's card and expects the pending-limit toast, the limit request and no meeting form. Swipes
 * go through Swiping.swipe, which also confirms the first-swipe overlay.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.meeting.picker.CreateMeetingFragment;
import at.intros.api.models.User;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

/**
 * F1: swipe matchmaking: the cards from the back end, a yes and a no recorded; a meeting asked
 * for from a card once the pending requests reach the event's limit is refused with the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void cardsComeFromTheBackEndAndYesAndNoAreRecorded() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.showListScreen("Matchmaking");
        AppHost.idleUntil(() -> Swiping.cards(main) != null && Ui.text(Swiping.cards(main), "Linus Pauling") != null, 60_000);

        Swiping.swipe(main, true);
        AppHost.idleUntil(() -> "yes".equals(Swiping.answer(1001, 1006)), 60_000);
        // After the yes, the deck must move past Linus before the next card is read; without this
        // wait the "no" could land on Linus again.
        AppHost.idleUntil(() -> Swiping.cards(main).getAdapter().getCount() > 0 && ((User) Swiping.cards(main).getAdapter().getItem(0)).getId() != 1006L, 60_000);
        String next = ((User) Swiping.cards(main).getAdapter().getItem(0)).getName();
        // The id is captured into a local before the swipe, so the wait below checks that card's
        // answer whatever the deck shows afterwards.
        long nextId = ((User) Swiping.cards(main).getAdapter().getItem(0)).getId();
        assertNotNull(next);
        Swiping.swipe(main, false);
        AppHost.idleUntil(() -> "no".equals(Swiping.answer(1001, nextId)), 60_000);
    }

    @Test
    public void aMeetingAskedFromACardAtThePendingLimitIsRefused() {
        MainFragmentActivity main = AppHost.startLoggedIn("grace@example.org", "Password2").get();
        main.showListScreen("Matchmaking");
        // The card's view comes from getSelectedView; the button check makes sure the request
        // button is bound and visible before it is clicked.
        AppHost.idleUntil(() -> Swiping.cards(main) != null && Swiping.cards(main).getSelectedView() != null
            && Ui.text(Swiping.cards(main).getSelectedView(), "Alan Turing") != null
            && Swiping.cards(main).getSelectedView().findViewById(R.id.requestMeetingButton).isShown(), 60_000);

        Swiping.cards(main).getSelectedView().findViewById(R.id.requestMeetingButton).performClick();
        // The refusal appears as a toast whose custom view holds the text in toastMessage.
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 60_000);
        View toast = ShadowToast.getLatestToast().getView();
        // The whole sentence is compared, so both the wording and the limit figure must match.
        assertEquals("You have reached the limit of 3 pending meeting requests. Please cancel an existing meeting request and try again.",
            ((TextView) toast.findViewById(R.id.toastMessage)).getText().toString());
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().equals("GET /api/1/container/100/thing/1002/meeting/pending_limit -> 200")));
        // No CreateMeetingFragment means the meeting form never opened after the refusal.
        assertNull(Ui.fragment(main, CreateMeetingFragment.class));
    }
}
