package jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    static <T extends Fragment> T fragment(Iterable<Fragment> fs, Class<T> type) {
        for (Fragment f : fs) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Clicks the view holding the text, or the nearest clickable parent. */
    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void pickedSessionChecksTheScannedPersonIn() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> fragment(main.get().getSupportFragmentManager().getFragments(), MoreFragment.class) != null, 20_000);
        View more = fragment(main.get().getSupportFragmentManager().getFragments(), MoreFragment.class).getView();
        AppHost.idleUntil(() -> { lay(more); return find(more, "Session check-in") != null; }, 20_000);
        click(find(more, "Session check-in"));

        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.findViewById(R.id.sessionsRecyclerView);
        AppHost.idleUntil(() -> { lay(sheetView); return find(sheetView, "Opening keynote") != null; }, 20_000);
        click(find(sheetView, "Opening keynote"));
        AppHost.idleUntil(() -> fragment(main.get().getSupportFragmentManager().getFragments(), BarcodeScanFragment.class) != null, 20_000);
        BarcodeScanFragment scanner = fragment(main.get().getSupportFragmentManager().getFragments(), BarcodeScanFragment.class);
        ViewGroup rows = scanner.getView().findViewById(R.id.barcodeNotificationLayout);

        new ViewModelProvider(scanner).get(BarcodeViewModel.class)
            .submitBarcode(BadgeScanTest.detected(BadgeScanTest.scanIdOf(1002)), false, "301");
        AppHost.idleUntil(() -> rows.getChildCount() > 0, 20_000);

        assertEquals(1, AppHost.backend().sessionCheckIns().size());
        assertEquals(1002, AppHost.backend().sessionCheckIns().get(0).get("thing_id").getAsLong());
        TextView title = rows.getChildAt(0).findViewById(R.id.itemNotificationTitleTv);
        assertTrue(String.valueOf(title.getText()), String.valueOf(title.getText()).contains("Grace Hopper"));
    }
}
