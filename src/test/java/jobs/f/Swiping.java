package jobs.f;

import testsupport.Ui;
import android.app.Dialog;

import app.swipe.SwipeFragment;
import app.ui.dialog.CustomAlertDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;

/** The swipe screen's cards, swiped as the user swipes them, and the answers the back end holds. */
final class Swiping {
    private Swiping() {
    }

    static String answer(long from, long to) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("matches")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to) return o.get("answer").getAsString();
        }
        return null;
    }

    static SwipeFlingAdapterView cards(MainFragmentActivity main) {
        SwipeFragment swipe = Ui.fragment(main, SwipeFragment.class);
        return swipe == null ? null : swipe.getView().findViewById(R.id.swipeFilingView);
    }

    /**
     * Swipes the top card; the first swipe each way shows its overlay and keeps the card, and the
     * overlay's confirm button swipes again. Any other swipe takes the card off the deck.
     */
    static void swipe(MainFragmentActivity main, boolean right) {
        Dialog before = ShadowDialog.getLatestDialog();
        Object top = cards(main).getAdapter().getItem(0);
        if (right) cards(main).getTopCardListener().selectRight();
        else cards(main).getTopCardListener().selectLeft();
        AppHost.idleUntil(() -> overlay(before) != null || cards(main).getAdapter().getCount() == 0
            || cards(main).getAdapter().getItem(0) != top, 60_000);
        Dialog overlay = overlay(before);
        if (overlay != null) overlay.findViewById(R.id.dialog_alert_right_btn).performClick();
    }

    private static Dialog overlay(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest instanceof CustomAlertDialog && latest.isShowing() ? latest : null;
    }
}
