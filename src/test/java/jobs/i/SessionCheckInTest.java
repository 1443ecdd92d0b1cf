/*
 * Follows a session check-in from the toolbar's More button to the back end. More's tile opens a
 * dialog listing sessions, and picking one opens BarcodeScanFragment. The test then hands a badge
 * code straight to the scanner's BarcodeViewModel instead of through the camera. It checks both
 * the check-in the back end recorded and the first notification row.
 */
package jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.barcode.BarcodeViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.MoreFragment;
import events.grip.ngashow.R;
import scan.BarcodeScanFragment;
import testsupport.AppHost;
import testsupport.Ui;

/**
 * I2: More's session check-in tile opens the session picker; the picked session's scanner gets a
 * badge code as the analyzer hands it over; the back end records the check-in and the result row
 * names the person.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckInTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void pickedSessionChecksTheScannedPersonIn() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main.get(), MoreFragment.class) != null, 20_000);
        View more = Ui.fragment(main.get(), MoreFragment.class).getView();
        // Lays the view out on every poll, because a RecyclerView creates its rows only after
        // layout, and the tile cannot be found by text before that.
        AppHost.idleUntil(() -> { Ui.layoutToFit(more); return Ui.anyViewWithText(more, "Session check-in") != null; }, 20_000);
        Ui.click(Ui.anyViewWithText(more, "Session check-in"));

        // The latest dialog is the session sheet the tile click just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.findViewById(R.id.sessionsRecyclerView);
        AppHost.idleUntil(() -> { Ui.layoutToFit(sheetView); return Ui.anyViewWithText(sheetView, "Opening keynote") != null; }, 20_000);
        Ui.click(Ui.anyViewWithText(sheetView, "Opening keynote"));
        AppHost.idleUntil(() -> Ui.fragment(main.get(), BarcodeScanFragment.class) != null, 20_000);
        BarcodeScanFragment scanner = Ui.fragment(main.get(), BarcodeScanFragment.class);
        ViewGroup rows = scanner.getView().findViewById(R.id.barcodeNotificationLayout);

        // The provider is scoped to the scanner fragment, so it returns the model held in that
        // fragment's own store.
        new ViewModelProvider(scanner).get(BarcodeViewModel.class)
            .submitBarcode(BadgeScanTest.detected(BadgeScanTest.scanIdOf(1002)), false, "301");
        AppHost.idleUntil(() -> rows.getChildCount() > 0, 20_000);

        // Exactly one check-in must be recorded, and its thing_id must be 1002, the id the scanned
        // badge code was built from.
        assertEquals(1, AppHost.backend().sessionCheckIns().size());
        assertEquals(1002, AppHost.backend().sessionCheckIns().get(0).get("thing_id").getAsLong());
        TextView title = rows.getChildAt(0).findViewById(R.id.itemNotificationTitleTv);
        // The title text is passed as the assertion message, so a failure shows what the row
        // actually said.
        assertTrue(String.valueOf(title.getText()), String.valueOf(title.getText()).contains("Grace Hopper"));
    }
}
