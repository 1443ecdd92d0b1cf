/*
 * Rates ended meeting 702 as good from its detail screen. It taps the good button in the feedback
 * panel, picks "Good talk" in the FeedbackDialog and submits. It then checks that the back end
 * stored rating 2 with option 81 and that the panel shows the stored feedback. panel() and
 * reasons() return null until their screen or dialog is ready, which lets them serve as idleUntil
 * conditions.
 */
package jobs.h;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feedback.FeedbackDialog;
import app.meeting.picker.MeetingDetailFragment;
import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** H5: Ada rates her ended meeting with Hedy as good, with the reason she picks in the feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateMeetingTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static View panel(MainFragmentActivity main) {
        MeetingDetailFragment detail = Ui.fragment(main, MeetingDetailFragment.class);
        // Returns null only when no detail fragment exists. A detail fragment whose view is gone
        // makes getView() null and findViewById throw.
        return detail == null ? null : detail.getView().findViewById(R.id.meetingFeedback);
    }

    /** The feedback dialog's options, laid out, once they have loaded. */
    static RecyclerView reasons() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, so any dialog shown after the feedback dialog
        // hides it from this probe.
        if (!(d instanceof FeedbackDialog) || !d.isShowing()) return null;
        RecyclerView list = d.findViewById(R.id.feedbackList);
        // The list is laid out on every call, so each poll searches the rows present at that
        // moment.
        Ui.layout(list, 1920);
        return list;
    }

    @Test
    public void anEndedMeetingIsRatedWithAReason() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showMeeting(702, "", 1008);
        AppHost.idleUntil(() -> panel(main) != null && panel(main).findViewById(R.id.ratingButtonsGood).isShown(), 60_000);
        panel(main).findViewById(R.id.ratingButtonsGood).performClick();

        // The options for a good meeting with an attendee of Hedy's type.
        AppHost.idleUntil(() -> reasons() != null && Ui.text(reasons(), "Good talk") != null, 60_000);
        // The click goes to the view Ui.clickable returns for the label, not to the text view
        // itself.
        Ui.clickable(Ui.text(reasons(), "Good talk")).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();

        // Both conditions are awaited, the stored rating and the panel's switch to existing
        // feedback, so the "Good" assertion reads the updated panel.
        AppHost.idleUntil(() -> !AppHost.backend().ratings().isEmpty()
            && panel(main).findViewById(R.id.existingFeedbackContainer).isShown(), 60_000);
        // get(0) assumes this test's submit is the only rating the back end holds.
        JsonObject rating = AppHost.backend().ratings().get(0);
        assertEquals(702, rating.get("meeting_id").getAsLong());
        assertEquals(2, rating.get("rating").getAsInt());
        // Compared as JSON text, so the array must hold exactly the one id 81.
        assertEquals("[81]", rating.get("extended_feedback_ids").toString());
        assertEquals("Good", ((TextView) panel(main).findViewById(R.id.feedbackValue)).getText().toString());
    }
}
