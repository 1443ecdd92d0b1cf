/*
 * Deletes a logged-in account from the More screen and checks each result in turn. The back end
 * records the DELETE and drops the account from its state, and the app shows the translated
 * completion toast. The token the app still keeps is then sent straight to the back end and must
 * be refused.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.ui.MoreFragment;
import com.zenredor.App;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B10: delete the account from More: the back end deletes it and revokes its token; the app
 * confirms, and the token it keeps is refused from then on. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void deleteAccountRemovesItAndEndsTheSession() throws Exception {
        // Starts on the main screen already logged in, skipping the login screens.
        MainFragmentActivity main = AppHost.startLoggedIn("margaret@example.org", "Password7").get();
        MoreFragment more = MoreScreen.open(main);
        View delete = more.requireView().findViewById(R.id.deleteButton);
        // The delete button must be shown for this account before it is clicked.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The click only opens a confirmation dialog; its right button confirms, and nothing is
        // deleted before that.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_right_btn).performClick();

        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("DELETE /api/1/thing/user_id -> 200")), 10_000);
        // The quotes match the email as a JSON string element in the accounts array.
        assertFalse(AppHost.backend().state().getAsJsonArray("accounts").toString().contains("\"margaret@example.org\""));
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 5_000);
        // The toast text must equal the translation the app holds for a completed deletion.
        assertEquals(App.getInstance().getData().getTranslation().getEditProfileDeleteCompleted(), ShadowToast.getTextOfLatestToast());

        // the token the app keeps is refused from now on (a 401 makes the app log out)
        String token = App.getInstance().getEncryptedPrefs().getString("ACCESS_TOKEN", null);
        // A raw HTTP call outside the app shows that the back end itself returns 401 for this
        // token.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.backend().baseUrl() + "api/1/thing/user_id").openConnection();
        c.setRequestProperty("X-Authorization", token);
        assertEquals(401, c.getResponseCode());
    }
}
