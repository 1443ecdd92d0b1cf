package jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.meeting.MeetingListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** H1: the home feed opens My schedule with the pending filter; the back end's meeting is listed. */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static MeetingListFragment find(MainFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MeetingListFragment && c.getView() != null) return (MeetingListFragment) c;
            }
        }
        return null;
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    @Test
    public void homeFeedOpensMyScheduleWithTheMeeting() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().openMeetingList("pending", "My schedule");
        AppHost.idleUntil(() -> find(main.get()) != null, 20_000);
        RecyclerView list = find(main.get()).getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20_000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(String.valueOf(shown), shown.stream().anyMatch(t -> t.contains("Grace")));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/schedule/thing/user_id")));
    }
}
