package jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testsupport.AppHost;

/**
 * L2: the app's texts come from the translation files of the back end's CDN host for the device
 * language (the application's file, merged with the client file); a German device finds no German
 * file of the application and keeps the app's own texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void appTextsComeFromTheServedFiles() {
        Translation texts = loginTexts();
        assertEquals("Sign in as a guest", texts.getLoginGuestButton());
        assertEquals("Meet the people of Local Expo", texts.getLoginLoadingText());
        assertTrue(served("_grip_mobile_app_applicationId_42_en.json", 200));
        assertTrue(served("_grip_client_app_en.json", 200));
    }

    @Test
    @Config(qualifiers = "de")
    public void missingLocaleKeepsTheBuiltInTexts() {
        // No German file of the application: the loader keeps the app's own texts (Data never
        // hands back a null translation), merges the German client file if any, and stops there.
        int before = AppHost.backend().requests().size();
        assertEquals("Login as a Guest", loginTexts().getLoginGuestButton());
        assertTrue(served("_grip_mobile_app_applicationId_42_de.json", 404));
        assertTrue(served("_grip_client_app_de.json", 404));
        assertFalse(AppHost.backend().requests().stream().skip(before).anyMatch(r -> r.path.endsWith("_en.json")));
    }

    private static boolean served(String file, int status) {
        return AppHost.backend().requests().stream()
            .anyMatch(r -> r.path.equals("cdn/application-languages/" + file) && r.status == status);
    }

    /** Starts the app; once the launcher hands on to login, the texts the app holds. */
    private static Translation loginTexts() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppHost.idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return App.getInstance().getData().getTranslation();
    }
}
