/*
 * Drives one logged-in session through a lead's profile, reading results both from the screen and
 * from the back end's JSON state that AppHost exposes. The test opens profile 1002, clicks the
 * second tab and waits for the seeded note. It then writes a note, deletes the seeded one and
 * raises the score, in that order, and each step waits on both the view and the stored state. The
 * helpers notes and note look up the fragment view and the stored note again on every call, so
 * each poll sees the current view and state rather than a captured one.
 */
package jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import app.leads.notes.LeadNotesFragment;
import app.obnorel.ThingMainFragment;
import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import testsupport.AppHost;
import testsupport.Ui;

/**
 * I3: an exhibitor team member opens a lead's profile; its lead tab logs in to the team and lists
 * the team's notes on the lead (mentions shown by name) with its score; a note written there with a
 * mention, a note deleted and a changed score reach the teams API.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadNotesTest {

    /**
     * Runs once, before the first test of the class starts a logged-in activity.
     */
    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Returns null both while the notes fragment is not attached and while it has no view yet, so
     * wait conditions test it for null before searching it.
     */
    static View notes(MainFragmentActivity main) {
        LeadNotesFragment tab = Ui.fragment(main, LeadNotesFragment.class);
        return tab == null ? null : tab.getView();
    }

    /**
     * Returns the first stored note whose content starts with the prefix, or null if none does.
     * Matching by prefix finds the typed note even though its stored text ends in @[user:id:7] and
     * not in the typed name.
     */
    static JsonObject note(String start) {
        for (JsonElement n : AppHost.backend().state().getAsJsonArray("notes")) {
            if (n.getAsJsonObject().get("content").getAsString().startsWith(start)) return n.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void teamNotesAndScoreOfTheLead() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showProfile(1002L);
        // The tab bar is clicked next, so this waits until the profile fragment exists and its tab
        // bar is visible; 60 s is the longest wait in the test.
        AppHost.idleUntil(() -> Ui.fragment(main, ThingMainFragment.class) != null
            && Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE, 60_000);
        TabLayout tabs = Ui.fragment(main, ThingMainFragment.class).getView().findViewById(R.id.tabLayout);
        // Index 1 is the second tab, clicked through its own view as a tap would be.
        tabs.getTabAt(1).view.performClick();
        // The seeded note is shown with its mention rendered as a name, and that rendered text is
        // what the wait looks for.
        AppHost.idleUntil(() -> notes(main) != null
            && Ui.text(notes(main), "Wants a demo of the engine. @Margaret Hamilton please follow up.") != null, 30_000);
        RatingBar score = notes(main).findViewById(R.id.ratingBar);
        // The seeded score is four stars, compared with zero tolerance.
        assertEquals(4f, score.getRating(), 0f);

        EditText input = notes(main).findViewById(R.id.inputNote);
        input.requestFocus();
        input.setText("Send the price list @Margaret Hamilton");
        notes(main).findViewById(R.id.buttonSend).performClick();
        AppHost.idleUntil(() -> Ui.text(notes(main), "Send the price list @Margaret Hamilton") != null, 30_000);
        JsonObject saved = note("Send the price list");
        // The screen shows the mention by name, but the back end holds it as an id token in the
        // content, and the tagged.user list carries the same id 7.
        assertEquals("Send the price list @[user:id:7]", saved.get("content").getAsString());
        assertEquals(7, saved.getAsJsonObject("tagged").getAsJsonArray("user").get(0).getAsJsonObject().get("id").getAsLong());

        RecyclerView list = notes(main).findViewById(R.id.recyclerView);
        View seeded = Ui.text(notes(main), "Wants a demo of the engine.");
        // Finds the row holding the seeded text and clicks that row's own menu icon, so the delete
        // applies to this note.
        list.findContainingItemView(seeded).findViewById(R.id.imageMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first menu item is used as delete, and its listener is called directly with that
        // item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Confirms the delete through the dialog's left button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_left_btn).performClick();
        // note() must still find the seeded note here, so the deletion keeps it in state with
        // date_deleted set, while its row must be gone from the list.
        AppHost.idleUntil(() -> !note("Wants a demo of the engine.").get("date_deleted").isJsonNull()
            && Ui.text(notes(main), "Wants a demo of the engine.") == null, 30_000);

        // one star more, as the rating bar takes it from the keys
        score.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The wait ends once the rating bar is enabled again, which the test takes as the end of
        // the score update.
        AppHost.idleUntil(score::isEnabled, 30_000);
        JsonObject contact = AppHost.backend().state().getAsJsonArray("team_contacts").get(0).getAsJsonObject();
        // Four seeded stars plus one key step gives 5.0 as current_score on the first team
        // contact.
        assertEquals(5.0, contact.get("current_score").getAsDouble(), 0.0);
        // The notes list must have been fetched from the team-scoped contact path with page=1; the
        // null check skips requests that have no query.
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.path.equals("teams/1/team/901/event/951/contact/961/notes") && r.query != null && r.query.contains("page=1")));
    }
}
