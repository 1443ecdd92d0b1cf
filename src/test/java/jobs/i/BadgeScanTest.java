/*
 * Tests badge scanning by feeding the scanner fragment's BarcodeViewModel a Barcode built from a
 * back-end thing's scan_id, instead of a camera frame. The first test checks that one scan is
 * stored, the result row shows its arrow, and a tap requests that thing's profile. The second
 * turns the back end off before the scan and checks the row's offline message and the code kept in
 * encrypted prefs. It then restores the back end and the network's internet capability and pauses
 * and resumes the activity. The code must be posted with the offline flag and removed from prefs.
 */
package jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.barcode.BarcodeViewModel;

import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import events.grip.ngashow.R;
import scan.BarcodeScanFragment;
import testsupport.AppHost;

/**
 * I1: the scanner opens from the home feed's scan action; the code the barcode detector reads is
 * handed to the fragment's view model as the analyzer does; the scan reaches the back end, the
 * result row shows and a tap on it opens the scanned person's profile. Scanned while the back end
 * is unreachable, the code is kept and sent, marked as scanned offline, when the main screen resumes
 * online.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeScanTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** What ML Kit's detector hands over for a code: only the raw value is read by the app. */
    static Barcode detected(String raw) {
        // Only format, value type, display and raw values and raw bytes are filled in; every other
        // accessor returns null. The raw bytes use the platform's default charset.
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
        // Fails with the missing id instead of a null pointer further on when the seed lacks the
        // thing.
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
        // A provider with the fragment as owner returns the instance already stored for that
        // owner. submitBarcode therefore reaches the fragment's own model when the fragment
        // created it in that scope.
        BarcodeViewModel viewModel = new ViewModelProvider(fragment).get(BarcodeViewModel.class);
        ViewGroup rows = fragment.getView().findViewById(R.id.barcodeNotificationLayout);

        viewModel.submitBarcode(detected(scanIdOf(1002)), true, "");
        AppHost.idleUntil(() -> rows.getChildCount() > 0, 20_000);

        // Exactly one record for 1002 is required, so a scan posted twice also fails.
        assertEquals(1, AppHost.backend().records("scans").stream().filter(r -> r.get("thing_id").getAsLong() == 1002).count());
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrowIcon).getVisibility());
        row.performClick();
        // The trailing space in the prefix keeps "thing/1002" from matching a longer id such as
        // 10020.
        AppHost.idleUntil(() -> AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/1002 ")), 20_000);
    }

    @Test
    public void codeScannedOfflineIsSentOnTheNextResume() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().showBadgeScan();
        AppHost.idleUntil(() -> scanner(main.get()) != null, 20_000);
        BarcodeScanFragment fragment = scanner(main.get());
        ViewGroup rows = fragment.getView().findViewById(R.id.barcodeNotificationLayout);
        String code = scanIdOf(1003);

        // Made unreachable before the submit, so the post fails and the code takes the offline
        // path.
        AppHost.backend().setReachable(false);
        new ViewModelProvider(fragment).get(BarcodeViewModel.class).submitBarcode(detected(code), true, "");
        AppHost.idleUntil(() -> rows.getChildCount() > 0, 20_000);
        assertEquals("Saved for later until connection is back",
            ((TextView) rows.getChildAt(0).findViewById(R.id.itemNotificationPressTv)).getText().toString());
        // The kept codes live as a string set under "barcode_scan_id", defaulting to an empty set
        // when none is stored.
        assertTrue(App.getInstance().getEncryptedPrefs().getStringSet("barcode_scan_id", new HashSet<>()).contains(code));

        AppHost.backend().setReachable(true);
        // online again: the back end answers and the device's network has internet
        ConnectivityManager network = main.get().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // Pausing first runs a full pause and resume cycle on the activity while the back end and
        // network are both online.
        main.pause().resume();
        AppHost.idleUntil(() -> AppHost.backend().records("scans").stream().anyMatch(r -> r.get("thing_id").getAsLong() == 1003), 20_000);
        // The wait above accepts any record for 1003; this assertion adds the requirement that the
        // record carries offline true.
        assertTrue(AppHost.backend().records("scans").stream().anyMatch(r -> r.get("thing_id").getAsLong() == 1003 && r.get("offline").getAsBoolean()));
        // sent once: the code is no longer kept
        AppHost.idleUntil(() -> !App.getInstance().getEncryptedPrefs().getStringSet("barcode_scan_id", new HashSet<>()).contains(code), 20_000);
    }
}
