/*
 * Checks under Robolectric that the Application the runtime created is the same object
 * App.getInstance returns, and that start-up has already filled its bold font, translation data
 * and encrypted preferences.
 */
package com.zenredor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void coldStartSetsUpTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertNotNull(app.getLatoBold());
        assertNotNull(app.getData().getTranslation());
        assertNotNull(app.getEncryptedPrefs());
    }
}
