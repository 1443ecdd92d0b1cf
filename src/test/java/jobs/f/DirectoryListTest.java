/*
 * Robolectric tests of a directory list opened from a search URL: search by name, sort by a field,
 * and filter by a facet. The list, names and lastRowsShow helpers read the ListExpandedFragment's
 * rows, and options reads the filter and sort options that the app's Dagger component holds. Each
 * step waits for both the shown rows and the backend's logged request, matched on path, query and
 * status. The first test also covers how short search texts are handled, and the second checks
 * that each field is offered once on the filter screen.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.agenda.filter.FilterController;
import app.base.DaggerAppComponent;
import app.listexpanded.ListExpandedFragment;
import app.listfilter.FilterFragment;
import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;
import sortfilter.ListSortFragment;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F4: a directory list from its link, searched by name, sorted (by name at first) by a field and
 * filtered by a facet, each offered once. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryListTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Returns null until the list fragment exists, so it can sit inside idleUntil conditions.
     */
    static View list(MainFragmentActivity main) {
        ListExpandedFragment f = Ui.fragment(main, ListExpandedFragment.class);
        return f == null ? null : f.getView();
    }

    /** The list's filter and sort options as the app holds them. */
    static FilterController options() {
        // The cast reaches getFilterController on the generated component.
        return ((DaggerAppComponent) App.getInstance().generatedComponent()).getFilterController();
    }

    /** Whether one of the list's last three rows, bound as the list binds a row scrolled into sight, shows the text. */
    static boolean lastRowsShow(MainFragmentActivity main, String text) {
        RecyclerView rows = list(main).findViewById(R.id.recyclerView);
        // The count is read at each call, so the checked rows follow the list as it grows.
        return Ui.boundRowText(rows, rows.getAdapter().getItemCount() - 3, text) != null;
    }

    /** The names the list's rows show, top down. */
    static List<String> names(MainFragmentActivity main) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = list(main).findViewById(R.id.recyclerView);
        // Only rows laid out as children are read, and rows with no visible userName view are
        // skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.userName);
            if (name != null && name.isShown()) out.add(name.getText().toString());
        }
        return out;
    }

    @Test
    public void theAttendeeListShowsPeopleAndItsSearchNarrowsIt() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        // The list is opened from a search URL on the backend's base address, for type_id=1 in
        // container 100.
        main.openAttendeeList("People", AppHost.backend().baseUrl() + "api/1/container/100/search?type_id=1", null);
        // "Linus Pauling" sits among the last rows, so seeing both him and "Grace Hopper" shows
        // the whole first page arrived.
        AppHost.idleUntil(() -> list(main) != null && Ui.text(list(main), "Grace Hopper") != null
            && lastRowsShow(main, "Linus Pauling"), 60_000);

        ((EditText) list(main).findViewById(R.id.globalSearchField)).setText("Grace");
        // After the "Grace" search, Linus no longer shows and Grace stays, and the backend logged
        // that search with status 200.
        AppHost.idleUntil(() -> !lastRowsShow(main, "Linus Pauling") && Ui.text(list(main), "Grace Hopper") != null, 60_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.endsWith("container/100/search")
            && r.query != null && r.query.contains("Grace") && r.status == 200));

        // Below three characters only a deletion searches, with the text that is left.
        ((EditText) list(main).findViewById(R.id.globalSearchField)).setText("ab");
        ((EditText) list(main).findViewById(R.id.globalSearchField)).getText().delete(0, 1);
        // Typing "ab" then deleting its first character leaves "b", and the deletion searches with
        // that text.
        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.path.endsWith("container/100/search")
            && r.query != null && r.query.contains("search=b")), 20_000);
    }

    @Test
    public void aSortAndAFacetChangeTheRequestAndTheList() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.openAttendeeList("People", AppHost.backend().baseUrl() + "api/1/container/100/search?type_id=1", null);
        // The sort and filter screens list the list's options, which load beside its first page.
        AppHost.idleUntil(() -> list(main) != null && names(main).size() >= 2
            && !options().getFilters().isEmpty() && !options().getAvailableFilters().isEmpty(), 60_000);
        // The default name sort puts Grace Hopper before Hedy Lamarr.
        assertEquals(List.of("Grace Hopper", "Hedy Lamarr"), names(main).subList(0, 2));
        AppHost.idleUntil(() -> "Sort: Name".equals(((TextView) list(main).findViewById(R.id.sort_button)).getText().toString()), 10_000);

        list(main).findViewById(R.id.sort_button_container).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, ListSortFragment.class) != null
            && Ui.text(Ui.fragment(main, ListSortFragment.class).getView(), "Industry") != null, 60_000);
        View sort = Ui.fragment(main, ListSortFragment.class).getView();
        // Choosing Industry and showing results sends sort=job_industry, which puts Margaret
        // Hamilton first.
        Ui.text(sort, "Industry").performClick();
        sort.findViewById(R.id.showResultsButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, ListSortFragment.class) == null && names(main).size() >= 2
            && names(main).subList(0, 2).equals(List.of("Margaret Hamilton", "Hedy Lamarr")), 60_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.endsWith("container/100/search")
            && r.query.contains("sort=job_industry") && r.status == 200));

        list(main).findViewById(R.id.schedule_button_filters_container).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, FilterFragment.class) != null
            && Ui.text(Ui.fragment(main, FilterFragment.class).getView(), "Industry") != null, 60_000);
        View filter = Ui.fragment(main, FilterFragment.class).getView();
        // Each field is offered once, though the back end has it as a facet and as a sort field.
        assertEquals(1, Ui.texts(filter, "Industry").size());
        assertEquals(1, Ui.texts(filter, "Country").size());
        // The Industry label is tapped through Ui.clickable to open its values, and then Research
        // is picked.
        Ui.clickable(Ui.text(filter, "Industry")).performClick();
        Ui.text(filter, "Research").performClick();
        filter.findViewById(R.id.showResultsButton).performClick();
        // The Research facet leaves only Linus Pauling.
        AppHost.idleUntil(() -> Ui.fragment(main, FilterFragment.class) == null && names(main).equals(List.of("Linus Pauling")), 60_000);
        // %3A is the URL encoding of ":", so the request filters on industry:research and keeps
        // the chosen sort.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.endsWith("container/100/search")
            && r.query.contains("filters=industry%3Aresearch") && r.query.contains("sort=job_industry") && r.status == 200));
    }
}
