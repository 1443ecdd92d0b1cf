/*
 * Each test opens the profile of connection 1002, opens its more menu, clicks one entry and checks
 * the back end's record: a flag, a "no" answer shown as Skipped, or a deleted mutual connection.
 * menuEntry does the navigation. popupView finds menu entries by searching every root view that
 * the shadow window manager holds, because the menu is its own window root and not part of the
 * activity's content. The @Before install runs before every test, in addition to the @BeforeClass
 * one.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.obnorel.ThingMainFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testsupport.AppHost;

/**
 * F5: the more menu on a connection's profile: report, block and remove the connection, each
 * recorded by the back end. Each test starts from a fresh back end, as each undoes the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActionsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Before
    public void freshBackEnd() {
        AppHost.install();
    }

    /** Opens Grace's profile (a connection of Ada's), then its more menu; returns the menu entry. */
    static View menuEntry(MainFragmentActivity main, int id) {
        MainFragmentActivity.showProfile(1002L);
        AppHost.idleUntil(() -> {
            ThingMainFragment p = Ui.fragment(main, ThingMainFragment.class);
            // moreButton is looked up afresh on each check, since the profile's view may not exist
            // yet.
            return p != null && p.getView().findViewById(R.id.moreButton).isShown();
        }, 60_000);
        Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.moreButton).performClick();
        // The menu appears after the click, so the entry is polled; popupView is called again for
        // the return value because the lambda's result is not kept.
        AppHost.idleUntil(() -> popupView(main, id) != null, 60_000);
        return popupView(main, id);
    }

    static View popupView(MainFragmentActivity main, int id) {
        // Each window root is searched in turn and the first shown match wins, so a hidden view
        // with the same id in another root is skipped.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    @Test
    public void reportFlagsTheAttendee() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        menuEntry(main, R.id.flagUserText).performClick();
        // Looks for a flag on thing 1002 whose by_account is 1, a different number from Ada's
        // thing id 1001.
        AppHost.idleUntil(() -> AppHost.backend().flags().stream()
            .anyMatch(f -> f.get("thing_id").getAsLong() == 1002 && f.get("by_account").getAsLong() == 1), 60_000);
        // After the report the menu entry is no longer found as a shown view, meaning the menu
        // closed.
        assertTrue(popupView(main, R.id.flagUserText) == null);
    }

    @Test
    public void blockAnswersNoAndShowsTheSkip() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        menuEntry(main, R.id.blockUserText).performClick();
        // Block is recorded as a "no" answer from 1001 to 1002, the same answer that a skip
        // stores.
        AppHost.idleUntil(() -> "no".equals(Swiping.answer(1001, 1002)), 60_000);
        View profile = Ui.fragment(main, ThingMainFragment.class).getView();
        assertTrue(profile.findViewById(R.id.btnConnectionStatus).isShown());
        // The label "Skipped", not only the button's visibility, confirms that the profile shows
        // the blocked state.
        assertEquals("Skipped", ((TextView) profile.findViewById(R.id.btnConnectionStatus)).getText().toString());
    }

    @Test
    public void removeConnectionEndsItAtTheBackEnd() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        menuEntry(main, R.id.removeConnectionText).performClick();
        // Removing the connection must clear the answers in both directions; if only one side is
        // cleared, the wait is never met.
        AppHost.idleUntil(() -> Swiping.answer(1001, 1002) == null && Swiping.answer(1002, 1001) == null, 60_000);
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().equals("DELETE /api/1/thing/1001/mutual/1002 -> 200")));
    }
}
