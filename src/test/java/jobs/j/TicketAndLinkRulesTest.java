/*
 * Runs three tests, each on its own logged-in main screen, covering a user with no tickets and two
 * kinds of links passed to openUrl. Results are read from the views, the back end's request log,
 * the file system and the activity's started intents.
 */
package jobs.j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenredor.ui.main.MainFragmentActivity;

import java.io.File;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import pdfview.TicketWalletFragment;
import testsupport.AppHost;

/**
 * The rules under J1 and J5: a user without partner tickets sees the empty state; a PDF link is
 * downloaded, shown and saved to the Download folder; a mailto link goes to the mail apps.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketAndLinkRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void walletWithoutTicketsShowsTheEmptyState() {
        // This account is used because the back end holds no partner tickets for it.
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("grace@example.org", "Password2");
        TicketWalletFragment wallet = new TicketWalletFragment();
        main.get().addFragment(wallet, new Bundle(), "Ticket Wallet", "Right", "Right");
        // Waits for the empty-state text to be filled, not just for the view to exist, because the
        // text is read and compared right after.
        AppHost.idleUntil(() -> wallet.getView() != null
            && ((TextView) wallet.getView().findViewById(R.id.noTicketsText)).getText().length() > 0, 30_000);
        assertEquals(View.VISIBLE, wallet.getView().findViewById(R.id.noTicketsLayout).getVisibility());
        assertEquals("You don't have any tickets yet", ((TextView) wallet.getView().findViewById(R.id.noTicketsText)).getText().toString());
        // The orders request for this user must appear in the back end log with status 200.
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.path.equals("sap/fairs//orders/by-username/grace@example.org") && r.status == 200));
    }

    @Test
    public void pdfLinkIsShownAndSavedToTheDownloadFolder() {
        // The media read permissions are granted before the activity starts, so a permission check
        // before saving the file passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        String pdf = AppHost.backend().baseUrl() + "files/transit-1002.pdf";
        main.get().openUrl(pdf, "Transit", "pdf");
        // The saved file keeps the URL's last path segment as its name and is written under
        // external storage's Download folder.
        File saved = new File(Environment.getExternalStorageDirectory().getPath() + "/Download", "transit-1002.pdf");
        AppHost.idleUntil(saved::isFile, 20_000);
        // Keeps the view of the last WebViewFragment found; if none is attached, screen stays null
        // and the next line throws.
        View screen = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) screen = f.getView();
        }
        // For a PDF link, the screen shows pdfView and hides the web view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void mailtoLinkOpensTheMailApps() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        // The subject in the query carries a space, and it must reach the send intent unchanged.
        main.get().openUrl("mailto:info@example.org?subject=Stand 12", "Mail", "mail");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        AppHost.idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null, 5_000);
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT; the address and subject are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@example.org"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Stand 12", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // A mailto link must not open the in-app web view at all.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof WebViewFragment));
        }
    }
}
