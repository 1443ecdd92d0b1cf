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

    /** Swipes the top card; the first swipe each way shows its overlay, whose confirm button swipes again. */
    static void swipe(MainFragmentActivity main, boolean right) {
        Dialog before = ShadowDialog.getLatestDialog();
        if (right) cards(main).getTopCardListener().selectRight();
        else cards(main).getTopCardListener().selectLeft();
        AppHost.idleUntil(() -> true, 1000);
        Dialog overlay = ShadowDialog.getLatestDialog();
        if (overlay != before && overlay instanceof CustomAlertDialog && overlay.isShowing()) {
            overlay.findViewById(R.id.dialog_alert_right_btn).performClick();
        }
    }
}
