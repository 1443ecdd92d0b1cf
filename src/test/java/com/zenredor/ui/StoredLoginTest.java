/*
 * Checks that a user who signs in lands on an open main screen, and that this led the back end to
 * answer the user-id request with 200 and to record at least one device tag.
 */
package com.zenredor.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StoredLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void storedTokenAuthenticatesAndOpensTheMainScreen() {
        // Starts MainFragmentActivity through AppHost with the given email and password.
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        assertFalse(main.get().isFinishing());
        // Request records are matched by the start of their text, so this needs the exact method,
        // path and status in that form.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/thing/user_id -> 200")));
        assertFalse(AppHost.backend().deviceTags().isEmpty());
    }
}
