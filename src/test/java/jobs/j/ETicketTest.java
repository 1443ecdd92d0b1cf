/*
 * Opens the ticket wallet on a logged-in main screen, taps the first ticket and checks the
 * e-ticket fragment this opens. The card's texts are read from its views. The QR code is taken as
 * a Bitmap from the fragment's TicketWalletViewModel and decoded with ZXing, so the test checks
 * the encoded payload and not the drawing. The waits chain in order: list filled, then e-ticket
 * fragment with a view, then bitmap posted.
 */
package jobs.j;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.tickets.TicketWalletViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import pdfview.TicketWalletFragment;
import pdfview.TicketWalletFragment2;
import testsupport.AppHost;

/** J3: a ticket with a title opens the e-ticket: holder, status, title and the code drawn as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ETicketTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void tappedTicketShowsItsHolderStatusAndCode() throws Exception {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        TicketWalletFragment wallet = new TicketWalletFragment();
        main.get().addFragment(wallet, new Bundle(), "Ticket Wallet", "Right", "Right");
        AppHost.idleUntil(() -> {
            RecyclerView list = wallet.getView() == null ? null : wallet.getView().findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 30_000);
        RecyclerView list = wallet.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create row views; before this, getChildAt(0)
        // has no row to return.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        AppHost.idleUntil(() -> eTicket(main) != null && eTicket(main).getView() != null, 10_000);
        Fragment ticket = eTicket(main);
        // The provider is scoped to the e-ticket fragment, so it reaches the model in that
        // fragment's store.
        TicketWalletViewModel model = new ViewModelProvider(ticket).get(TicketWalletViewModel.class);
        // getPdf holds the QR bitmap; it stays null until the code has been drawn.
        AppHost.idleUntil(() -> model.getPdf().getValue() != null, 10_000);

        View card = ticket.getView().findViewById(R.id.ticketItem);
        assertEquals("Full pass", ((TextView) card.findViewById(R.id.ticketTitle)).getText().toString());
        assertEquals("valid", ((TextView) card.findViewById(R.id.ticketStatus)).getText().toString());
        assertEquals("Ada Lovelace", ((TextView) card.findViewById(R.id.ticketHolderName)).getText().toString());
        Bitmap code = model.getPdf().getValue();
        // getPixels fills ARGB ints row by row with a stride equal to the width, so the array
        // needs width × height entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, which throws
        // if it finds no readable code; the test declares throws Exception for this reason.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("TK-1001", read);
    }

    /**
     * Returns the first attached TicketWalletFragment2, or null. The result may still lack a view,
     * and the caller's wait checks for that separately.
     */
    private static Fragment eTicket(ActivityController<MainFragmentActivity> main) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketWalletFragment2) return f;
        }
        return null;
    }
}
