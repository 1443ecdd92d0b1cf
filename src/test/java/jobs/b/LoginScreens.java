package jobs.b;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.login.regular.LoginEmailFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** Drives the login screens as a user does: from the launcher, by their views. */
final class LoginScreens {
    final ActivityController<LoginActivity> controller;

    private LoginScreens(ActivityController<LoginActivity> controller) {
        this.controller = controller;
    }

    /** Starts the app from the launcher and opens the login screen it hands on to. */
    static LoginScreens start() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppHost.idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        if (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher opened " + next.getComponent());
        }
        LoginScreens screens = new LoginScreens(Robolectric.buildActivity(LoginActivity.class, next).setup());
        screens.waitFor(com.zenredor.ui.login.regular.LoginFragment.class);
        return screens;
    }

    LoginActivity activity() {
        return controller.get();
    }

    /** The screen the navigation host shows now. */
    Fragment current() {
        return Ui.navScreen(activity());
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T waitFor(Class<T> screen) {
        until(() -> screen.isInstance(current()) && current().getView() != null, 15_000);
        return (T) current();
    }

    <T extends View> T view(int id) {
        T v = current().requireView().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity().getResources().getResourceEntryName(id) + " on " + current());
        }
        return v;
    }

    void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
        AppHost.idleUntil(() -> true, 0);
    }

    void click(int id) {
        View v = view(id);
        if (!v.performClick()) {
            throw new AssertionError(activity().getResources().getResourceEntryName(id) + " did not react");
        }
        AppHost.idleUntil(() -> true, 0);
    }

    /** From the landing screen: opens the email screen and submits the email there. */
    void submitEmail(String email) {
        click(R.id.loginButton);
        waitFor(LoginEmailFragment.class);
        type(R.id.emailField, email);
        click(R.id.loginButton);
    }

    String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** Waits until the login screen opened the next activity, and returns its intent. */
    Intent nextActivity(long ms) {
        until(() -> shadowOf(activity()).peekNextStartedActivity() != null, ms);
        return shadowOf(activity()).getNextStartedActivity();
    }

    /** As AppHost.idleUntil; a timeout names the screen shown and the last requests. */
    void until(java.util.function.BooleanSupplier condition, long ms) {
        try {
            AppHost.idleUntil(condition, ms);
        } catch (AssertionError e) {
            java.util.List<?> r = AppHost.backend().requests();
            throw new AssertionError(e.getMessage() + " on " + current() + "; last requests " + r.subList(Math.max(0, r.size() - 12), r.size()));
        }
    }
}
