package jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import app.obnorel.ThingMainFragment;
import app.meeting.picker.CreateMeetingFragment;
import app.meeting.picker.PersonalMessageFragment;
import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/**
 * H2 and H6: Ada asks Grace for a meeting from her profile, on a day and time free for both, at a
 * meeting point, with a personal message written on its own screen; the back end records it. The
 * day and time are shown as the seed's slot in the device's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMeetingTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** The meeting the back end holds from organizer to recipient, or null. */
    static JsonObject meeting(long organizer, long recipient) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("meetings")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("organizer_id").getAsLong() == organizer && o.get("recipient_id").getAsLong() == recipient) return o;
        }
        return null;
    }

    /** The options of the picker dialog on screen, laid out. */
    static RecyclerView options() {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d == null || !d.isShowing() ? null : d.findViewById(R.id.recyclerView);
        if (list == null) return null;
        Ui.layout(list, 1920);
        return list;
    }

    static void pick(View screen, int picker, int index) {
        screen.findViewById(picker).performClick();
        AppHost.idleUntil(() -> options() != null && options().getChildCount() > index, 60_000);
        options().getChildAt(index).performClick();
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 60_000);
    }

    /** Opens the profile of the thing and taps its meet button; returns the request screen once its slot is chosen. */
    static View openRequest(MainFragmentActivity main, long thingId) {
        MainFragmentActivity.showProfile(thingId);
        // The profile has loaded: its meet button is labelled.
        AppHost.idleUntil(() -> Ui.fragment(main, ThingMainFragment.class) != null
            && ((TextView) Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetText)).length() > 0
            && Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetButton).isShown(), 60_000);
        Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.meetButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, CreateMeetingFragment.class) != null
            && Ui.text(Ui.fragment(main, CreateMeetingFragment.class).getView(), "Meeting point") != null, 60_000);
        return Ui.fragment(main, CreateMeetingFragment.class).getView();
    }

    @Test
    public void aMeetingIsRequestedWithAPersonalMessage() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        View screen = openRequest(main, 1002L);
        // Ada may still have three requests pending.
        AppHost.idleUntil(() -> "3".contentEquals(((TextView) screen.findViewById(R.id.meetingLimitCount)).getText()), 60_000);

        // June 11th: 10:00 is taken by their meeting, so 14:00 is the one free time.
        pick(screen, R.id.meetingDateContainer, 1);
        screen.findViewById(R.id.meetingTimeContainer).performClick();
        AppHost.idleUntil(() -> options() != null && options().getChildCount() > 0, 60_000);
        assertEquals(1, options().getChildCount());
        options().getChildAt(0).performClick();
        // The event shows times in the device's zone: the dates were asked in it, and the day and
        // the slot are shown in it.
        String zone = TimeZone.getDefault().getID();
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.startsWith("api/1/meeting/dates/")
            && URLDecoder.decode(r.query, StandardCharsets.UTF_8).contains("tz=" + zone)));
        ZonedDateTime slot = OffsetDateTime.parse("2030-06-11T14:00:00+02:00").atZoneSameInstant(ZoneId.of(zone));
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(slot), ((TextView) screen.findViewById(R.id.meetingDateValue)).getText().toString());
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        assertEquals(hm.format(slot) + " - " + hm.format(slot.plusMinutes(30)), ((TextView) screen.findViewById(R.id.meetingTimeValue)).getText().toString());
        assertEquals("(" + zone + ")", ((TextView) screen.findViewById(R.id.meetingTimeTimezone)).getText().toString());
        pick(screen, R.id.meetingLocationContainer, 1);
        assertEquals("Meeting point B", ((TextView) screen.findViewById(R.id.meetingLocationValue)).getText().toString());

        // H6: the message is written on its own screen and handed back to the request.
        screen.findViewById(R.id.personalMessageContainer).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, PersonalMessageFragment.class) != null, 60_000);
        View editor = Ui.fragment(main, PersonalMessageFragment.class).getView();
        ((EditText) editor.findViewById(R.id.personalMessageEdit)).setText("  Shall we talk about compilers?  ");
        editor.findViewById(R.id.toolbarDoneButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, PersonalMessageFragment.class) == null
            && "Shall we talk about compilers?".contentEquals(((TextView) screen.findViewById(R.id.personalMessage)).getText()), 60_000);

        screen.findViewById(R.id.requestMeetingBtn).performClick();
        AppHost.idleUntil(() -> meeting(1001, 1002) != null && Ui.fragment(main, CreateMeetingFragment.class) == null, 60_000);
        JsonObject m = meeting(1001, 1002);
        assertEquals("Shall we talk about compilers?", m.get("message").getAsString());
        assertEquals(72, m.get("location_id").getAsLong());
        assertEquals(OffsetDateTime.parse("2030-06-11T14:00:00+02:00").toEpochSecond(), m.get("date_start").getAsLong());
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("POST /api/1/meeting -> 200")));
    }
}
