/*
 * Opens the wallet, waits for exactly three tickets, taps the third and checks the
 * PdfViewerFragment it opens. The checks run from transport to screen. First, the back end served
 * the PDF with status 200. Next, one .pdf file sits in the cache directory and begins with the
 * %PDF signature. Last, the PDFView, laid out at a fixed size, reports one page whose
 * width-to-height ratio matches A4.
 */
package jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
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

/**
 * J2: a ticket without a title opens as a PDF, downloaded from the back end and handed to the
 * viewer, which opens it through the renderer's stand-in (stubs/native): one page, A4.
 */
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
            // Waits for exactly three items, so that index 2, tapped below, is the last row and
            // exists once the list is laid out.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        }, 30_000);
        RecyclerView list = wallet.getView().findViewById(R.id.recyclerView);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(2).performClick();
        // The progress view turning GONE is taken as the end of loading.
        AppHost.idleUntil(() -> pdf(main) != null && pdf(main).getView() != null
            && pdf(main).getView().findViewById(R.id.ticketPdfProgress).getVisibility() == View.GONE, 20_000);

        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.equals("files/transit-1002.pdf") && r.status == 200));
        File[] files = app.getCacheDir().listFiles((d, n) -> n.endsWith(".pdf"));
        // Exactly one cached .pdf means the download was written to the cache once.
        assertEquals(1, files.length);
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare as "%PDF"
        // whatever binary data follows.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
        PDFView viewer = pdf(main).getView().findViewById(R.id.pdf_view);
        // EXACTLY specs fix the viewer at 1080 by 1920 before its page count is polled.
        viewer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, 1080, 1920);
        AppHost.idleUntil(() -> viewer.getPageCount() == 1, 20_000);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // A4 is 595 by 842 points, a ratio of about 0.707; the 0.01 tolerance allows for rounding
        // once page sizes are scaled to the view.
        assertEquals(595f / 842f, viewer.getPageSize(0).getWidth() / viewer.getPageSize(0).getHeight(), 0.01f);
    }

    /**
     * Returns the first attached PdfViewerFragment, or null; callers check its view separately.
     */
    private static Fragment pdf(ActivityController<MainFragmentActivity> main) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfViewerFragment) return f;
        }
        return null;
    }
}
