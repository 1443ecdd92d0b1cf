package jobs.h;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.meeting.picker.CreateMeetingFragment;
import app.obnorel.ThingMainFragment;
import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** The rules meeting requests and ratings rest on: the pending limit, and a meeting that did not happen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** Three requests in a row, each booked on its own screen, use up the limit; a fourth is refused with the limit's message. */
    @Test
    public void thePendingLimitIsRespected() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        String[] left = {"3", "2", "1"};
        long[] others = {1002, 1003, 1006};
        for (int i = 0; i < others.length; i++) {
            long other = others[i];
            String requestsLeft = left[i];
            View screen = RequestMeetingTest.openRequest(main, other);
            AppHost.idleUntil(() -> requestsLeft.contentEquals(((TextView) screen.findViewById(R.id.meetingLimitCount)).getText()), 60_000);
            screen.findViewById(R.id.requestMeetingBtn).performClick();
            AppHost.idleUntil(() -> RequestMeetingTest.meeting(1001, other) != null && Ui.fragment(main, CreateMeetingFragment.class) == null, 60_000);
            main.getSupportFragmentManager().popBackStack();
            AppHost.idleUntil(() -> Ui.fragment(main, ThingMainFragment.class) == null, 60_000);
        }

        MainFragmentActivity.showProfile(1008L);
        AppHost.idleUntil(() -> Ui.fragment(main, ThingMainFragment.class) != null
            && ((TextView) Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetText)).length() > 0
            && Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetButton).isShown(), 60_000);
        Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetButton).performClick();
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null
            && "You have reached the limit of 3 pending meeting requests. Please cancel an existing meeting request and try again."
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage)).getText()), 60_000);
        assertNull(Ui.fragment(main, CreateMeetingFragment.class));
    }

    /** The row of the ended meeting with Hedy, once it offers its rating. */
    static View hedy(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View button = row.findViewById(R.id.ratingButtonNoMeeting);
            if (Ui.text(row, "Hedy") != null && button != null && button.isShown()) return row;
        }
        return null;
    }

    /** "Didn't happen" on an ended meeting in My schedule is recorded as such. */
    @Test
    public void aMeetingThatDidNotHappenIsRecorded() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.openMeetingList("accepted", "My schedule");
        AppHost.idleUntil(() -> MyScheduleTest.find(main) != null, 60_000);
        RecyclerView list = MyScheduleTest.find(main).getView().findViewById(R.id.recyclerView);
        // shown() lays the list out, so its rows are there to look at.
        AppHost.idleUntil(() -> list.getAdapter() != null && ScheduleFilterTest.shown(list) != null && hedy(list) != null, 60_000);
        hedy(list).findViewById(R.id.ratingButtonNoMeeting).performClick();
        AppHost.idleUntil(() -> AppHost.backend().ratings().stream()
            .anyMatch(r -> r.get("meeting_id").getAsLong() == 702 && r.get("rating").getAsInt() == 0), 60_000);
    }
}
