package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertNotNull;

import at.intros.api.models.User;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F1: swipe matchmaking: the cards from the back end, a yes and a no recorded. */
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
        AppHost.idleUntil(() -> Swiping.cards(main).getAdapter().getCount() > 0 && ((User) Swiping.cards(main).getAdapter().getItem(0)).getId() != 1006L, 60_000);
        String next = ((User) Swiping.cards(main).getAdapter().getItem(0)).getName();
        long nextId = ((User) Swiping.cards(main).getAdapter().getItem(0)).getId();
        assertNotNull(next);
        Swiping.swipe(main, false);
        AppHost.idleUntil(() -> "no".equals(Swiping.answer(1001, nextId)), 60_000);
    }
}
