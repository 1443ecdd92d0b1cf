/*
 * Taps the More entry in the main screen's toolbar, waits up to ten seconds for a MoreFragment
 * with a built view, and returns that fragment.
 */
package jobs.b;

import app.ui.MoreFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** Opens the More tab of the main screen by its toolbar entry. */
final class MoreScreen {
    private MoreScreen() {
    }

    static MoreFragment open(MainFragmentActivity main) {
        main.findViewById(R.id.toolbarMoreFl).performClick();
        // Both the fragment and its view must exist, because a fragment can be attached before its
        // view has been created.
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null
            && Ui.find(main.getSupportFragmentManager(), MoreFragment.class).getView() != null, 10_000);
        return Ui.find(main.getSupportFragmentManager(), MoreFragment.class);
    }
}
