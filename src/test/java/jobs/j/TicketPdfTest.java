package jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import pdfview.PdfViewerFragment;
import pdfview.TicketWalletFragment;
import testsupport.AppHost;

/** J2: a ticket without a title opens as a PDF, downloaded from the back end and handed to the viewer. */
@RunWith(RobolectricTestRunner.class)
public class TicketPdfTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void ticketPdfIsDownloadedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO");
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        TicketWalletFragment wallet = new TicketWalletFragment();
        main.get().addFragment(wallet, new Bundle(), "Ticket Wallet", "Right", "Right");
        AppHost.idleUntil(() -> {
            RecyclerView list = wallet.getView() == null ? null : wallet.getView().findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        }, 30_000);
        RecyclerView list = wallet.getView().findViewById(R.id.recyclerView);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(2).performClick();
        AppHost.idleUntil(() -> pdf(main) != null && pdf(main).getView() != null
            && pdf(main).getView().findViewById(R.id.ticketPdfProgress).getVisibility() == View.GONE, 20_000);

        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.equals("files/transit-1002.pdf") && r.status == 200));
        File[] files = app.getCacheDir().listFiles((d, n) -> n.endsWith(".pdf"));
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    private static Fragment pdf(ActivityController<MainFragmentActivity> main) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfViewerFragment) return f;
        }
        return null;
    }
}
