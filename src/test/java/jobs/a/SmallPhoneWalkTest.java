/*
 * Walks the app as a touch-only user on a 360 by 740 dp xxhdpi screen and collects layout faults
 * instead of stopping at the first one. tap sends a real down and up pair to the centre of a view
 * through the window root and then waits for a condition. settle lets the screen run on, then
 * check walks the view tree and records controls and texts that are zero-sized, off the screen,
 * partly off the screen or covered. fault keeps each fault text only for the first screen it
 * appears on, and the single assertEquals at the end compares the joined list with the empty
 * string, so a failure lists every fault at once.
 */
package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.login.regular.LoginEmailFragment;
import com.zenredor.ui.login.regular.LoginFragment;
import com.zenredor.ui.login.regular.LoginGuestEmailFragment;
import com.zenredor.ui.login.regular.LoginPasswordFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import app.chat.list.ChatFragment;
import app.listexpanded.ListExpandedFragment;
import profile.ProfileEditFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/**
 * On a phone of 360 by 740 dp, a user goes from the launcher through sign-in to the main screen's
 * tabs by touch alone; on each screen reached, no control or shown text is 0 px or off the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SmallPhoneWalkTest {

    /**
     * Filled in by fault during the whole walk and read once, at the end of the test.
     */
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void aUserReachesEveryTabByTouchAndEachScreenFits() {
        // The launcher must start a screen by itself; that intent is then used to build
        // LoginActivity, so login gets the extras the launcher chose.
        LauncherActivity launcherActivity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.idleUntil(() -> shadowOf(launcherActivity).peekNextStartedActivity() != null, 30_000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcherActivity).getNextStartedActivity()).setup().get();
        // screen waits until the expected fragment has a view, then checks it.
        screen(login, LoginFragment.class, "landing");

        // Goes to the guest screen and back, which also checks that back returns to the landing
        // screen.
        tap(login, R.id.continueAsGuestButton, () -> Ui.navScreen(login) instanceof LoginGuestEmailFragment);
        screen(login, LoginGuestEmailFragment.class, "guest");
        login.getOnBackPressedDispatcher().onBackPressed();
        screen(login, LoginFragment.class, "landing again");

        // The same loginButton id is pressed on three screens in a row; each time the wait is for
        // the next fragment, or finally for a started activity.
        tap(login, R.id.loginButton, () -> Ui.navScreen(login) instanceof LoginEmailFragment);
        screen(login, LoginEmailFragment.class, "email");
        ((EditText) login.findViewById(R.id.emailField)).setText("ada@example.org");
        tap(login, R.id.loginButton, () -> Ui.navScreen(login) instanceof LoginPasswordFragment);
        screen(login, LoginPasswordFragment.class, "password");
        ((EditText) login.findViewById(R.id.passwordField)).setText("Password1");
        // A successful sign-in shows up as login starting the next activity, which is built into
        // the main screen below.
        tap(login, R.id.loginButton, () -> shadowOf(login).peekNextStartedActivity() != null);

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle(main, "main");
        // tabs and pages are paired by index: chats goes to page 1, meetings to 2, notifications
        // to 3, more to 4 and home to 0. Home comes last, so the walk ends back on page 0.
        int[] tabs = {R.id.toolbarChatsFl, R.id.toolbarMeetingsFl, R.id.toolbarNotificationsFl, R.id.toolbarMoreFl, R.id.toolbarHomeFl};
        int[] pages = {1, 2, 3, 4, 0};
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.length; i++) {
            int page = pages[i];
            // page is copied into a local because the lambda can only use a value that is
            // effectively final, not the loop variable.
            tap(main, tabs[i], () -> pager.getCurrentItem() == page);
            // Page 2 is the meetings tab.
            if (page == 2) {
                // The schedule tab's first visit shows how to switch its lists, until its button is touched.
                tap(main, R.id.overlay_button, () -> main.findViewById(R.id.overlayLayout).getVisibility() == View.GONE);
            }
            settle(main, "tab " + page);
        }

        // Within three touches of the main screen: the profile editor, the search, a chat, the directory, the event program, the sign-out question.
        tap(main, R.id.profileIconContainer, () -> Ui.fragment(main, ProfileEditFragment.class) != null);
        // Passes the editor's view, so check looks only at it and not at the main screen lying
        // under it, while hit tests still use the whole window.
        settle(main, "profile", Ui.fragment(main, ProfileEditFragment.class).requireView());
        // Back closes the editor, so the search button below is on the main screen again.
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(main, R.id.globalSearch, () -> main.findViewById(R.id.globalSearchFragment).getVisibility() == View.VISIBLE);
        settle(main, "search");
        tap(main, R.id.searchCancelButton, () -> main.findViewById(R.id.globalSearchFragment).getVisibility() == View.GONE);
        // Returns to the chats tab, because tapText only considers texts lying across the current
        // page.
        tap(main, R.id.toolbarChatsFl, () -> pager.getCurrentItem() == 1);
        tapText(main, "Grace Hopper", () -> Ui.fragment(main, ChatFragment.class) != null);
        settle(main, "chat", Ui.fragment(main, ChatFragment.class).requireView());
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(main, R.id.toolbarMoreFl, () -> pager.getCurrentItem() == 4);
        tapText(main, "People", () -> Ui.fragment(main, ListExpandedFragment.class) != null);
        settle(main, "people", Ui.fragment(main, ListExpandedFragment.class).requireView());
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(main, R.id.toolbarMeetingsFl, () -> pager.getCurrentItem() == 2);
        tap(main, R.id.eventProgramButton, () -> main.findViewById(R.id.eventProgramFragment).isShown());
        settle(main, "event program");
        tap(main, R.id.toolbarMoreFl, () -> pager.getCurrentItem() == 4);
        // Opening the sign-out question is recognised by a dialog showing.
        tapText(main, "Sign Out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog signOut = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so its decor view is both the root for hit tests and the
        // tree that gets checked.
        settle(signOut.getWindow().getDecorView(), "sign out", null);
        // The wait is for the dialog to close.
        tap(signOut.getWindow().getDecorView(), signOut.findViewById(R.id.dialog_alert_left_btn), () -> !signOut.isShowing());
        // Comparing with the empty string makes the failure message show each fault on its own
        // line.
        assertEquals("", String.join("\n", faults));
    }

    private void screen(LoginActivity login, Class<? extends Fragment> type, String name) {
        // Waits for up to 15 000 ms until the expected fragment is the one returned and has a
        // view.
        AppHost.idleUntil(() -> type.isInstance(Ui.navScreen(login)) && Ui.navScreen(login).getView() != null, 15_000);
        settle(login, name);
    }

    /** Lets the screen finish loading, then notes each shown control or text that is 0 px or off the screen. */
    private void settle(Activity activity, String name) {
        settle(activity, name, null);
    }

    /** As settle(activity, name), checking only the screen shown on top (the screens under it are covered by it). */
    private void settle(Activity activity, String name, View screen) {
        settle(activity.getWindow().getDecorView(), name, screen);
    }

    private void settle(View root, String name, View screen) {
        // The condition becomes true only 1500 ms of wall-clock time after the call, so
        // AppHost.idleUntil keeps idling for at least that long, within its 10 000 ms limit.
        long end = System.currentTimeMillis() + 1500;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end, 10_000);
        // Lets scrolls and animations run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no screen given, the whole window is checked; root is still passed for the covered
        // test, since a view covering the screen may lie outside it.
        check(root, screen == null ? root : screen, name);
    }

    private void check(View root, View v, String screen) {
        // Returning here skips the whole subtree, so children of an INVISIBLE or GONE view are
        // never checked.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only views a user acts on or reads are checked: anything with a click listener, every
        // EditText even when empty, and text views with non-blank text. An empty TextView is
        // skipped.
        boolean shows = v.hasOnClickListeners() || v instanceof EditText
                || (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0);
        if (shows) {
            String what = name(v) + " " + v.getClass().getSimpleName()
                    + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
            Rect r = new Rect();
            // The checks are tried in order and only the first that applies is recorded; a 0 by 40
            // px button, for example, is reported as 0x40 px and is not tested for being covered.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fault(screen, what + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!v.getGlobalVisibleRect(r)) {
                if (!insideScroller(v)) fault(screen, what + " is off the screen");
            } else if (!insideScroller(v) && (r.width() < v.getWidth() || r.height() < v.getHeight())) {
                fault(screen, what + " is partly off the screen");
            } else if (v.hasOnClickListeners() && !reachable(root, v, r.centerX(), r.centerY())) {
                fault(screen, what + " is covered");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // The children are checked even when their parent was already reported.
            for (int i = 0; i < g.getChildCount(); i++) check(root, g.getChildAt(i), screen);
        }
    }

    private static String name(View v) {
        // Views with an id are named by their resource entry name, the others by their class name.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }

    /** Notes the fault once, on the first screen that shows it. */
    private void fault(String screen, String what) {
        // Duplicates are matched on the text after the screen name. Since that text includes the
        // view's text, the same control showing different text counts as a separate fault.
        if (faults.stream().noneMatch(f -> f.endsWith(": " + what))) faults.add(screen + ": " + what);
    }

    private static boolean insideScroller(View v) {
        // The walk stops at the first parent that is not a View, which is the window's root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView || p instanceof AbsListView) return true;
        }
        return false;
    }

    /** Whether a touch at the point lands on the view (or on a view inside it, or on its clickable parent). */
    private static boolean reachable(View root, View v, int x, int y) {
        // Either direction counts: the touch may land on a view inside v, or on a clickable parent
        // that contains v.
        View hit = hit(root, x, y);
        return within(hit, v) || within(v, hit);
    }

    /** Whether the view is the other one or lies inside it. */
    private static boolean within(View v, View other) {
        // Walks up v's parents to the top of the view tree, checking each against other.
        for (View h = v; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
            if (h == other) return true;
        }
        return false;
    }

    /** The view that takes a touch at the window point: the topmost clickable view there. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        // A view that is not visible, has no visible part, or does not contain the point takes no
        // touch, and neither does anything inside it.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first because later children are drawn on top. A
            // child that returns null lets the search go on to the siblings below it, so a view
            // that cannot be clicked does not count as covering one that can.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        // If no child takes the touch, the group takes it itself only when it is clickable or has
        // a click listener; otherwise its parent keeps looking.
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** Scrolls the text shown on the current page into sight, as a user does, and touches it (its clickable row). */
    private void tapText(Activity activity, String text, BooleanSupplier then) {
        View root = activity.getWindow().getDecorView();
        // The first shown one that lies across the screen's width, not on a page beside it.
        TextView shown = Ui.texts(root, text).stream().filter(t -> text.contentEquals(t.getText()) && onScreenWidth(t, root)).findFirst().orElse(null);
        // Fails at once, with no wait, when the text is not found on the current page.
        if (shown == null) throw new AssertionError("nothing on the page shows " + text);
        // immediate is true, so the scroll happens at once rather than animated; the 1 s idle that
        // follows lets the layout settle before the touch.
        shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View target = Ui.clickable(shown);
        // When Ui.clickable gives null, the text view itself is touched.
        tap(activity, target == null ? shown : target, then);
    }

    private static boolean onScreenWidth(View v, View root) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The left edge must lie within [0, root width). At 360 dp and xxhdpi the window is 1080
        // px wide, so a text on the pager page to the right starts at x 1080 or more and is left
        // out.
        return at[0] >= 0 && at[0] < root.getWidth();
    }

    private void tap(Activity activity, int id, BooleanSupplier then) {
        tap(activity.getWindow().getDecorView(), activity.findViewById(id), then);
    }

    private void tap(Activity activity, View v, BooleanSupplier then) {
        tap(activity.getWindow().getDecorView(), v, then);
    }

    /** Touches the middle of the view in the window and waits for what the touch should bring. */
    private void tap(View root, View v, BooleanSupplier then) {
        String name = name(v);
        Rect r = new Rect();
        // A view with no size or no visible part cannot get a real touch, so this fails at once
        // instead of waiting in vain.
        if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) {
            throw new AssertionError(name + " cannot be touched: " + v.getWidth() + "x" + v.getHeight() + " px, on the screen " + r);
        }
        // The centre of the visible part, not of the whole view, so a view partly scrolled away is
        // still touched where it shows.
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        long t = SystemClock.uptimeMillis();
        // Sent through the window root, so normal touch dispatch decides who gets it and a
        // covering view takes the touch instead, which performClick would skip. Both events share
        // down time t, and the up comes 50 ms later at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        try {
            // Waits for up to 15 000 ms for the expected result, then runs the main looper 2 s
            // ahead so animations started by the touch can finish.
            AppHost.idleUntil(then, 15_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } catch (AssertionError e) {
            // Only failures of the wait are wrapped, with the touched view's name; the original
            // failure is kept as the cause.
            throw new AssertionError("a touch on " + name + " did not reach it", e);
        }
    }
}
