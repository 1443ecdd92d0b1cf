/*
 * Adds the ticket wallet to a logged-in main screen and waits for its list to hold items. It then
 * lays the list out, checks the first row's title and confirms that the orders request is in the
 * back end's log with status 200.
 */
package jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import pdfview.TicketWalletFragment;
import testsupport.AppHost;

/** J1: the ticket wallet lists the tickets the partner tickets API holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class TicketWalletTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void walletListsMyTicketsFromThePartnerApi() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        TicketWalletFragment wallet = new TicketWalletFragment();
        main.get().addFragment(wallet, new Bundle(), "Ticket Wallet", "Right", "Right");
        AppHost.idleUntil(() -> {
            View v = wallet.getView();
            RecyclerView list = v == null ? null : v.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 30_000);
        RecyclerView list = wallet.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create rows; until then getChildAt(0) has no
        // row to read the title from.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.ticketTitle);
        assertEquals("Full pass", title.getText().toString());
        // Matches on the request's string form, which begins with the method and path; the prefix
        // check accepts any username after the path.
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /sap/fairs//orders/by-username/") && r.status == 200));
    }
}
