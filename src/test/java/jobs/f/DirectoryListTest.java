package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.listexpanded.ListExpandedFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F4: a directory list from its link, searched by name. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryListTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static View list(MainFragmentActivity main) {
        ListExpandedFragment f = Ui.fragment(main, ListExpandedFragment.class);
        return f == null ? null : f.getView();
    }

    @Test
    public void theAttendeeListShowsPeopleAndItsSearchNarrowsIt() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.openAttendeeList("People", AppHost.backend().baseUrl() + "api/1/container/100/search?type_id=1", null);
        AppHost.idleUntil(() -> list(main) != null && Ui.text(list(main), "Grace Hopper") != null
            && Ui.text(list(main), "Linus Pauling") != null, 60_000);

        ((EditText) list(main).findViewById(R.id.globalSearchField)).setText("Grace");
        AppHost.idleUntil(() -> Ui.text(list(main), "Linus Pauling") == null && Ui.text(list(main), "Grace Hopper") != null, 60_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.endsWith("container/100/search")
            && r.query != null && r.query.contains("Grace") && r.status == 200));
    }
}
