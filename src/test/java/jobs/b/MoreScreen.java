package jobs.b;

import app.ui.MoreFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** Opens the More tab of the main screen by its toolbar entry. */
final class MoreScreen {
    private MoreScreen() {
    }

    static MoreFragment open(MainFragmentActivity main) {
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> find(main) != null && find(main).getView() != null, 10_000);
        return find(main);
    }

    static MoreFragment find(MainFragmentActivity main) {
        return find(main.getSupportFragmentManager());
    }

    private static MoreFragment find(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            MoreFragment found = f instanceof MoreFragment ? (MoreFragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
