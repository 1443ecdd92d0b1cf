package jobs.c;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import profile.ProfileEditFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** The own-profile screen as the user opens it: the avatar in the main screen's toolbar. */
final class Profile {

    private Profile() {
    }

    /** Logs in, taps the toolbar avatar and waits until the profile editor shows the user. */
    static ProfileEditFragment open(ActivityController<MainFragmentActivity> main, String fullName) {
        MainFragmentActivity activity = main.get();
        AppHost.idleUntil(() -> activity.findViewById(R.id.profileIconContainer) != null, 30_000);
        activity.findViewById(R.id.profileIconContainer).performClick();
        AppHost.idleUntil(() -> Ui.find(activity.getSupportFragmentManager(), ProfileEditFragment.class) != null
            && activity.findViewById(R.id.profileNameTv) != null
            && fullName.equals(((TextView) activity.findViewById(R.id.profileNameTv)).getText().toString()), 30_000);
        return Ui.find(activity.getSupportFragmentManager(), ProfileEditFragment.class);
    }

    static Intent nextStarted(MainFragmentActivity activity) {
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30_000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The scan id the back end keeps for a thing (its QR code's content). */
    static String scanId(long id) {
        return thing(id).get("scan_id").getAsString();
    }

    static JsonObject thing(long id) {
        for (var t : AppHost.backend().state().getAsJsonArray("things")) {
            if (t.getAsJsonObject().get("id").getAsLong() == id) return t.getAsJsonObject();
        }
        throw new AssertionError("no thing " + id);
    }
}
