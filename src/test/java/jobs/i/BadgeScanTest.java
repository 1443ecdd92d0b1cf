package jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.barcode.BarcodeViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import scan.BarcodeScanFragment;
import testsupport.AppHost;

/**
 * I1: the scanner opens from the home feed's scan action; the code the barcode detector reads is
 * handed to the fragment's view model as the analyzer does; the scan reaches the back end, the
 * result row shows and a tap on it opens the scanned person's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeScanTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** What ML Kit's detector hands over for a code: only the raw value is read by the app. */
    static Barcode detected(String raw) {
        return new Barcode(new BarcodeSource() {
            public int getFormat() { return Barcode.FORMAT_QR_CODE; }
            public int getValueType() { return Barcode.TYPE_TEXT; }
            public Rect getBoundingBox() { return null; }
            public Barcode.CalendarEvent getCalendarEvent() { return null; }
            public Barcode.ContactInfo getContactInfo() { return null; }
            public Barcode.DriverLicense getDriverLicense() { return null; }
            public Barcode.Email getEmail() { return null; }
            public Barcode.GeoPoint getGeoPoint() { return null; }
            public Barcode.Phone getPhone() { return null; }
            public Barcode.Sms getSms() { return null; }
            public Barcode.UrlBookmark getUrl() { return null; }
            public Barcode.WiFi getWifi() { return null; }
            public String getDisplayValue() { return raw; }
            public String getRawValue() { return raw; }
            public byte[] getRawBytes() { return raw.getBytes(); }
            public Point[] getCornerPoints() { return null; }
        });
    }

    static String scanIdOf(long thingId) {
        for (JsonElement t : AppHost.backend().state().getAsJsonArray("things")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("id").getAsLong() == thingId) return o.get("scan_id").getAsString();
        }
        throw new AssertionError("no thing " + thingId);
    }

    static BarcodeScanFragment scanner(MainFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BarcodeScanFragment && f.getView() != null) return (BarcodeScanFragment) f;
        }
        return null;
    }

    @Test
    public void scannedBadgeIsPostedAndOpensTheProfile() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().showBadgeScan();
        AppHost.idleUntil(() -> scanner(main.get()) != null, 20_000);
        BarcodeScanFragment fragment = scanner(main.get());
        BarcodeViewModel viewModel = new ViewModelProvider(fragment).get(BarcodeViewModel.class);
        ViewGroup rows = fragment.getView().findViewById(R.id.barcodeNotificationLayout);

        viewModel.submitBarcode(detected(scanIdOf(1002)), true, "");
        AppHost.idleUntil(() -> rows.getChildCount() > 0, 20_000);

        assertEquals(1, AppHost.backend().records("scans").size());
        assertEquals(1002, AppHost.backend().records("scans").get(0).get("thing_id").getAsLong());
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrowIcon).getVisibility());
        row.performClick();
        AppHost.idleUntil(() -> AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/1002 ")), 20_000);
    }
}
