/*
 * Hosts the app's main screen as one fragment container. A home menu is the first back-stack
 * entry, and other screens are added on top of it. onCreate connects MainViewModel LiveData to
 * handlers, which turn errors, push payloads, login prompts, calendar files and container settings
 * into navigation or dialogs. Static helpers reach the running activity through getInstance() so
 * other code can open profiles, sessions and meetings. Screens are added through addFragment,
 * which picks slide animations from two transition strings. A back-stack listener refreshes the
 * visible Refreshable fragment after each change, and bottom sheets take their texts from the
 * translation or container and their colors from four view model values.
 */
package com.zenredor.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import at.intros.api.commons.NetworkUtils;
import at.intros.api.models.ChatItem;
import at.intros.api.models.EventProgramItem;
import at.intros.api.models.User;
import at.intros.api.models.meeting.MeetingStatus;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenredor.App;
import com.zenredor.data.model.Data;
import com.zenredor.data.model.Translation;
import com.zenredor.external.click2connect.Click2ConnectManager;
import com.zenredor.external.onesignal.PushPayloadActionData;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;
import com.zenredor.ui.onboarding.OnboardingFlowActivity;
import com.onesignal.OneSignal;

import events.grip.ngashow.R;

import account.AccountStorage;
import app.ui.base2.BaseFragment;
import app.ui.base2.Refreshable;
import ui.home.BottomNavStyler;
import app.chat.list.ChatFragment;
import app.swipe.SwipeFragment;
import app.chat.list.ChatListFragment;
import app.image.DateFormatter;
import app.image.IntentUtils;
import appconfig.AppConfig;
import app.ui2.ConfirmationDialog;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ExtensionEntity;
import com.zenredor.database.entity.container.ThemeColors;
import app.files.UserConverter;
import app.ui.binding.GripBottomSheetDialogBinding;
import app.ui.dialog.CustomAlertDialog;
import app.errors.AppErrors;
import com.zenredor.database.entity.userfeed.AgendaFilterData;
import floorplan.FloorPlanFragment;
import kotlin.Unit;
import app.listexpanded.ListExpandedFragment;
import app.location.optin.EnableLocationOptInFragment;
import app.meeting.picker.CreateMeetingFragment;
import app.meeting.picker.MeetingDetailFragment;
import app.meeting.picker.PersonalMessageFragment;
import menu.MenuFragment;
import navigation.MainNavigator;
import profile.ProfileQrCodeFragment;
import scan.BarcodeScanFragment;
import schedule.ScheduleFragment;
import app.session.SessionDetailsFragment;
import app.obnorel.ThingMainFragment;
import app.thing.CurrentUser;
import app.ui.tint.LiveDataExtensions;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function0;

/**
 * Implements MainNavigator so fragments can ask for navigation. The static instance field lets
 * static helpers reach the latest created activity without holding a reference of their own.
 */
public class MainFragmentActivity extends MainFragmentActivityBase implements MainNavigator {
    private final static String TAG = "MainFragmentActivity";
    /**
     * Request code sent with the POST_NOTIFICATIONS permission request, so the permission result
     * can be matched to this request.
     */
    private final static int NOTIFICATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Assigned in onCreate. getInstance() hands it to the static navigation helpers such as
     * showSession and showMeeting.
     */
    private static MainFragmentActivity instance;
    /**
     * Created once per activity object and added as the first back-stack entry by
     * showFirstFragment. openChat and showChatDialog test it for null before switching tabs.
     */
    private final MenuFragment homeFragment = new MenuFragment();
    /**
     * Set in onCreate right after setContentView. Every add, lookup and result forward uses it, so
     * fragment calls made before onCreate would target id 0.
     */
    private int containerId;
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance outlives
     * configuration changes while the activity object is recreated.
     */
    private MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before containerId is used and before any fragment is added
        // to the frame inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        instance = this;
        containerId = R.id.activity_fragment_main_fragment_holder_fl;

        // The view model is fetched before the first fragment and the observers, because all of
        // them read from it.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // The home menu is added only when getSupportFragmentManager().getBackStackEntryCount() is 0. With a non-zero value it is skipped, so
        // it is not added a second time.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showFirstFragment();
        }
        // The listener is registered after the home transaction is committed. commit() runs
        // asynchronously, so the listener still sees the first entry land and refreshes the menu's
        // current child if it is Refreshable.
        registerBackStackListener();

        // The filter is built and configured here but not used further in this method.
        IntentFilter filter = new IntentFilter();
        filter.addAction("CHECK_DEEPLINKING");

        // The error and sync streams go through LiveDataExtensions.observeOnce, and their handlers
        // return Unit.INSTANCE. The streams below use plain observe, which stays attached until
        // the activity is destroyed.
        LiveDataExtensions.observeOnce(viewModel.getCallbackState(), this, value -> {
            return handleErrorState((AppErrors.ErrorKind) value);
        });
        LiveDataExtensions.observeOnce(viewModel.getCallbackEvent(), this, value -> {
            return onSyncRequested((Boolean) value);
        });
        // The user stream is observed without acting on values. onUserLoaded reads the current
        // user through getValue() when the container arrives.
        viewModel.getUserLiveData().observe(this, value -> {
            ignoreUser((CurrentUser) value);
        });
        viewModel.getContainerLiveData().observe(this, value -> {
            onUserLoaded((ContainerModel) value);
        });
        viewModel.getPushPayload().observe(this, value -> {
            handlePushAction((PushPayloadActionData) value);
        });
        // onLoginRequired treats any non-null Integer the same way. For example, 402 from
        // handleErrorState and null from onSheetCancelled lead to showing and not showing the
        // sheet.
        viewModel.getIntState().observe(this, value -> {
            onLoginRequired((Integer) value);
        });
        // The route stream carries a calendar file. A null value is ignored by openCalendarFile.
        viewModel.getRoute().observe(this, value -> {
            openCalendarFile((File) value);
        });

        // Container sync and the second data fetch start only after every observer is in place, so
        // their results reach the handlers above.
        viewModel.syncContainers();
        viewModel.fetchSapData();
        // Runs once per onCreate and reads the extras of the intent that started this activity. It
        // does not read later intents.
        handleBranchData();
    }

    /**
     * Handles UI transitions when an application error occurs.
     * Triggers the appropriate side effects such as logging out or showing specific dialogs.
     *
     * @param errorKind The enum representing the type of error encountered.
     * @return Unit to satisfy the expected return type for functional listeners.
     */
    private Unit handleErrorState(AppErrors.ErrorKind errorKind) {
        // The enum drives three side effects. AUTH_ERROR ends the session, ACCESS_ERROR routes
        // through the int state into the login-required sheet, and FORBIDDEN_ERROR shows a message
        // dialog. Every other kind is ignored.
        switch (errorKind) {
            case AUTH_ERROR:
                logout();
                break;
            case ACCESS_ERROR:
                // The value itself is only tested for non-null by onLoginRequired, so setting it
                // is what opens the login-required sheet.
                viewModel.setIntState(402);
                break;
            case FORBIDDEN_ERROR:
                showForbiddenDialog();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Applies the status bar color, handles pending deep links and synchronizes pending barcode scans
     * when the screen comes to the foreground.
     */
    @Override
    public void onResume() {
        // Runs on every return to the foreground, so each step below repeats after dialogs, other
        // activities or app switches.
        super.onResume();

        // Drawing system bar backgrounds is required for a color set by the window to show in the
        // status bar, which the tint applied next depends on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Before the container has loaded, the theme is null and the status bar gets the default
        // color from parseColorOrDefault. onUserLoaded applies the container theme once it
        // arrives.
        ThemeColors containerTheme = viewModel.getContainerLiveData().getValue() != null ? viewModel.getContainerLiveData().getValue().getThemeColors() : null;
        applyStatusBarColor(containerTheme);

        // Reads deep-link extras and then strips them from the intent, so a later resume does not
        // reopen the same chat.
        handleDeepLinkIntent();

        IntentFilter filter = new IntentFilter();
        filter.addAction("CHECK_DEEPLINKING");
        // Pending scans are retried on every resume, and each retry again needs network access.
        syncBarcodeScans();
        viewModel.trackCdpEvent();
        viewModel.consumePushNotification();
    }

    /**
     * FileProvider.getUriForFile only accepts an authority that a provider declared in the
     * manifest uses. A file outside that provider's configured paths makes it throw
     * IllegalArgumentException.
     */
    private String getFileProviderAuthority() {
        return "events.grip.ngashow.provider";
    }

    /**
     * Opens the given calendar file with the first activity that can handle it.
     * If starting an activity fails, an error is shown and the next one is tried.
     */
    private void openCalendarFile(File file) {
        // A null file comes from the route stream before any file is ready and is ignored.
        if (file == null) {
            return;
        }
        // A content URI is used instead of a file path so the receiving app can read the file
        // through the read grant added below.
        Uri uri = FileProvider.getUriForFile(getBaseContext(), getFileProviderAuthority(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "text/calendar");
        // CLEAR_TASK only takes effect together with NEW_TASK, so the calendar app opens in a
        // fresh task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MATCH_ALL lists every matching activity, not only default ones. If no activity matches,
        // the loop body never runs and no message appears.
        for (ResolveInfo info : getBaseContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            if (info == null) {
                continue;
            }
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            // The intent is pinned to this candidate. The next iteration overwrites the component
            // when this start fails.
            intent.setComponent(ComponentName.createRelative(activityInfo.packageName, activityInfo.name));
            try {
                // A failed start shows the translated generic error, or the English fallback while
                // the dictionary is not loaded. The next candidate is then tried. The break after
                // the try stops at the first success.
                startActivity(intent);
            } catch (Exception e) {
                showMessage(viewModel.getDictionary().getValue() != null ? viewModel.getDictionary().getValue().getErrorRandomErrorAlertText() : "An error occurred");
                continue;
            }
            break;
        }
    }

    /**
     * Submits locally stored barcode scan IDs.
     * Only executes if there is an active network connection to prevent failures.
     */
    public synchronized void syncBarcodeScans() {
        // synchronized on the activity, so two calls from onResume and onSyncRequested cannot
        // iterate the stored ids at the same time. Without a network connection, nothing is sent
        // and the ids stay stored.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        // The stored set is copied, so the loop does not walk the instance the preferences
        // returned. A missing key yields an empty set and no requests.
        Set<String> barcodeIds = new HashSet<>(App.getInstance().getEncryptedPrefs().getStringSet("barcode_scan_id", new HashSet<>()));

        // Each stored id is passed to scanBarcode once per call. HashSet order is unspecified, so
        // ids are sent in no fixed order.
        for (String item : barcodeIds) {
            viewModel.scanBarcode(item);
        }
    }

    /**
     * Both null and false are ignored. Only true triggers a sync, which still requires network
     * access.
     */
    private Unit onSyncRequested(Boolean requested) {
        if (requested != null && requested) {
            syncBarcodeScans();
        }
        return Unit.INSTANCE;
    }

    /**
     * Any non-null state, whatever its number, schedules the login-required sheet on the UI
     * thread.
     */
    private void onLoginRequired(Integer state) {
        if (state != null) {
            runOnUiThread(this::showLoginRequiredSheet);
        }
    }

    /**
     * Observer target for the user stream. It takes each value and does nothing with it.
     */
    private static void ignoreUser(CurrentUser user) {
    }


    /**
     * Applies the loaded container configuration: date formats, onboarding and status bar color.
     *
     * @param container The loaded container data.
     */
    private void onUserLoaded(ContainerModel container) {
        // A null container skips everything, including the status bar color, so onResume's default
        // color stays.
        if (container != null) {
            viewModel.trackScreenView();

            // Both formats must be non-empty for the container's pair to be used. Otherwise both
            // come from AppConfig. For example, a date format "dd.MM.yyyy" with an empty time
            // format falls back to the AppConfig date and time formats together.
            if (!TextUtils.isEmpty(container.getDateFormat()) && !TextUtils.isEmpty(container.getTimeFormat())) {
                DateFormatter.getInstance().setPatterns(container.getDateFormat(), container.getTimeFormat());
            } else {
                DateFormatter.getInstance().setPatterns(AppConfig.getInstance().getDateFormat(), AppConfig.getInstance().getTimeFormat());
            }

            // handle onboarding
            CurrentUser user = viewModel.getUserLiveData().getValue();
            // The user must already be loaded when the container arrives. The user observer does
            // nothing, so a user arriving later does not trigger this check.
            if (user != null) {
                // Only an explicit false launches onboarding. A null onboardingSeen leaves the
                // user on the main screen.
                if (Boolean.FALSE.equals(user.getOnboardingSeen())) {
                    Intent intent = new Intent(MainFragmentActivity.this, OnboardingFlowActivity.class);
                    startActivity(intent);
                }

                // Re-enables push and tags the device with this user's id each time the container
                // emits.
                setAnalyticsUser(user.getId());
            }
            applyStatusBarColor(container.getThemeColors());
        }
    }

    /**
     * Always adds a new ThingMainFragment through replaceFragment, under the back-stack name
     * "profile". No existing entry is checked first.
     */
    public static void showProfileFragment(final long userId, final String enterTransition, final String exitTransition, final boolean isBottomSheet, final boolean doParamLogic) {
        ThingMainFragment dm = ThingMainFragment.Companion.newInstance(userId, isBottomSheet, doParamLogic);
        MainFragmentActivity.getInstance().replaceFragment(dm, "profile", enterTransition, exitTransition);
    }

    /**
     * A null container or a null extension returns true, so showBadgeScan opens the scanner in
     * both cases. Otherwise the extension's scan-system flag decides, and a null flag counts as
     * false.
     */
    private boolean isAccountBlocked(ContainerModel containerModel) {
        if (containerModel == null) {
            return true;
        }
        ExtensionEntity augmentation = UserConverter.getExtension(containerModel);
        if (augmentation == null) {
            return true;
        }
        return Boolean.TRUE.equals(augmentation.getScanSystem());
    }

    public static void showProfile(long userId) {
        // A side-sliding profile that is not a bottom sheet.
        showProfileRight(userId, false);
    }

    /**
     * The flag is passed through as the isBottomSheet argument, with side slide animations.
     */
    public static void showProfileRight(long userId, boolean showPopupIfEnabled) {
        showProfileFragment(userId, "Right", "Right", showPopupIfEnabled, false);
    }

    /**
     * Bottom slide animations, but isBottomSheet is false. showProfileFromNotification differs
     * only in passing true.
     */
    public static void showProfileSheet(long userId) {
        showProfileWithTransition(userId, "Bottom", "Bottom");
    }

    /**
     * Used for the lead_note_tagged push. It is the only variant that combines bottom animations
     * with isBottomSheet set to true.
     */
    public static void showProfileFromNotification(long userId) {
        showProfileFragment(userId, "Bottom", "Bottom", true, false);
    }

    public static void showProfileWithTransition(long userId, String enterTransition, String exitTransition) {
        showProfileFragment(userId, enterTransition, exitTransition, false, false);
    }

    public boolean isTopFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment tmpfragment;
        tmpfragment = getSupportFragmentManager().findFragmentById(containerId);
        // True when getBackStackEntryCount() is at least 1 and the fragment is either at containerId or is the
        // MenuFragment's current child.
        return fragmentManager.getBackStackEntryCount() >= 1
                && ((tmpfragment != null
                && tmpfragment == fragment)
                || (tmpfragment instanceof MenuFragment && ((MenuFragment) tmpfragment).getCurrentFragment() == fragment));
    }

    @Override
    public void openFragment(Fragment fragment, Bundle extras, String tag) {
        // Extras may be null. addFragment then leaves any arguments the fragment already has
        // untouched.
        addFragment(fragment, extras, tag, "Right", "Right");
    }

    public void showAgenda() {
        // An empty but non-null bundle is passed, so addFragment replaces the fragment's arguments
        // with an empty set.
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle b = new Bundle();

        getInstance().addFragment(fragment, b, ScheduleFragment.class.getName(), "Right", "Right");
    }

    public void disableAnalytics() {
        // Turns OneSignal push off for this device. setAnalyticsUser turns it back on when a
        // container loads for a user.
        OneSignal.disablePush(true);
    }

    /**
     * Logs the user out: resets user-specific application state while keeping the translations
     * and restarts the launcher.
     */
    public void logout() {
        // Push is switched off first, so nothing reaches the device while the session is being
        // torn down.
        disableAnalytics();
        viewModel.syncAll();

        AccountStorage.clear();
        Click2ConnectManager.disconnect();

        // The translation is carried into the fresh Data object, so every other field is reset
        // while the texts remain.
        final Translation dictionary = App.instance.data.getTranslation();
        App.instance.data = new Data();
        App.instance.data.setTranslation(dictionary);

        // The current intent's extras and data are forwarded, so a pending link survives the
        // restart through the launcher. CLEAR_TOP together with finish() leaves this activity out
        // of the stack.
        startActivity(new Intent(getBaseContext(), LauncherActivity.class)
                .putExtras(getIntent())
                .setData(getIntent().getData())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        finish();
    }

    /**
     * Pops the current fragment from the back stack unless the base activity's state flag prevents it.
     */
    public void popBackStackSafely() {
        // While the base activity's isStopped flag is set, the pop is skipped entirely. When it
        // runs, popBackStack is asynchronous, so the top fragment changes only after this call
        // returns.
        if (!isStopped)
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void openMeetingList(String category, String title) {
        // The view model's meeting filter is reset before a new status is applied, so an earlier
        // status never carries over.
        ScheduleFragment fragment = new ScheduleFragment();
        viewModel.clearMeetingFilter();
        // Comparison starts from the enum value, so a null category is safe and simply matches
        // nothing. Accepted and scheduled both map to the accepted filter. Any other category
        // leaves no status filter.
        if (MeetingStatus.MEETING_ACCEPTED.getValue().equalsIgnoreCase(category) ||
                MeetingStatus.MEETING_SCHEDULED.getValue().equalsIgnoreCase(category)) {
            viewModel.applyMeetingFilter("status", MeetingStatus.MEETING_ACCEPTED.getValue());
        } else if (MeetingStatus.MEETING_PENDING.getValue().equalsIgnoreCase(category)) {
            viewModel.applyMeetingFilter("status", MeetingStatus.MEETING_PENDING.getValue());
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", true);
        bundle.putString("ARGS_TOP_TOOLBAR_TEXT", title);
        bundle.putBoolean("ARGS_HIDE_TABS", true);
        // Tab 0 is opened here, while openMeetingDetail uses tab 1 with the same hidden-toolbar
        // arguments.
        bundle.putInt("ARGS_DEFAULT_TAB_TO_OPEN", 0);
        bundle.putBoolean("ARGS_HIDE_ENTIRE_TOOLBAR", true);

        MainFragmentActivity.getInstance().addFragment(fragment, bundle, ScheduleFragment.class.getName(), "Right", "Right");
    }

    @Override
    public void openScanResult(String scanId) {
        // A null scan id shows a short translated toast instead of opening the QR code screen.
        if (scanId != null) {
            ProfileQrCodeFragment fragment = new ProfileQrCodeFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("ARGS_SCAN_ID", scanId);
            addFragment(fragment, bundle, ProfileQrCodeFragment.class.getName(), "Right", "Right");
        } else
            ToastUtils.show(this, App.instance.data.getTranslation().missingScanId, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void openUrl(String url, String title, String tag) {
        // mailto links go to a mail intent and http links open in the web view. Any other scheme
        // is ignored without feedback.
        if (StringUtils.isMailtoLink(url)) {
            IntentUtils.sendMailFromUrl(this, url);
        } else if (StringUtils.isHttpLink(url)) {
            final Bundle bundle = new Bundle();
            // The tag becomes the back-stack entry name. The push handler passes "PUSH_LINK" and
            // the ticket sheet passes TAG.
            bundle.putString("url", url);
            bundle.putString("title", title);
            WebViewFragment fragment = new WebViewFragment();
            getInstance().addFragment(fragment, bundle, tag, "Right", "Right");
        }
    }

    @Override
    public void openChatById(long chatId) {
        // The id is passed to showProfile, so this opens a profile with that id rather than a chat
        // screen.
        showProfile(chatId);
    }

    public void openChat(long chatId, boolean makeChatTabSelected) {
        ContainerModel contanierModel = viewModel.getContainerLiveData().getValue();
        // The permission gate applies only when the container and its profile editing state are
        // loaded. If either is still null, the chat opens regardless.
        if (contanierModel != null && contanierModel.getProfileEditingState() != null) {
            Boolean chatEnabled = contanierModel.getProfileEditingState().getChatPermission();
            // Both null and false count as disabled and show the profile sheet instead of the
            // chat.
            if (chatEnabled == null || !chatEnabled) {
                showProfileSheet(chatId);
                return;
            }
        }

        Fragment tmpfragment;
        tmpfragment = getSupportFragmentManager().findFragmentById(containerId);
        // The chat tab is selected only when the menu is the top entry. On top of any other
        // screen, the chat is just pushed.
        if (homeFragment != null && makeChatTabSelected && tmpfragment instanceof MenuFragment) {
            ((MenuFragment) tmpfragment).selectTab(BottomNavStyler.BottomNavTab.CHAT);
        }
        ChatFragment chat = new ChatFragment();
        Bundle bundle = new Bundle();
        // The same id is stored under both CHAT_ID and USER_ID.
        bundle.putLong("CHAT_ID", chatId);
        bundle.putLong("USER_ID", chatId);
        addFragment(chat, bundle, ChatFragment.class.getName(), "Right", "Right");
    }

    public void addFragment(Fragment fragment, Bundle extras, String tag, String transition1, String transition2) {
        try {
            // Null extras keep whatever arguments the fragment already carries. A non-null bundle,
            // even an empty one, replaces them.
            if (extras != null) fragment.setArguments(extras);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The four animations are enter, exit, pop-enter and pop-exit. For example,
            // "Right"/"Bottom" slides in from the right but leaves downward when popped. Any other
            // pair, such as lowercase "right", sets no custom animations.
            if (transition1.equals("Right") && transition2.equals("Right")) {
                fragmentTransaction.setCustomAnimations(
                        R.anim.transition_drag_right,
                        R.anim.transition_push_right,
                        R.anim.transition_drag_right,
                        R.anim.transition_push_right);
            } else if (transition1.equals("Bottom") && transition2.equals("Bottom")) {
                fragmentTransaction.setCustomAnimations(
                        R.anim.transition_drag_up,
                        R.anim.transition_push_down,
                        R.anim.transition_drag_up,
                        R.anim.transition_push_down);
            } else if (transition1.equals("Right") && transition2.equals("Bottom")) {
                fragmentTransaction.setCustomAnimations(
                        R.anim.transition_drag_right,
                        R.anim.transition_push_right,
                        R.anim.transition_drag_up,
                        R.anim.transition_push_down);
            }

            // When findFragmentByTag(tag) is non-null, the call does nothing: no fragment is added and no back
            // stack entry is pushed. For example, a second ChatFragment is not opened while one
            // with that tag exists.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                // The fragment is added without a fragment tag. The tag string only names the
                // back-stack entry that popBackStackTo can target.
                fragmentTransaction.add(containerId, fragment);

                fragmentTransaction.addToBackStack(tag);

                // A finishing activity gets no commit. commitAllowingStateLoss avoids the
                // exception after state is saved, at the cost that such a transaction may not be
                // restored.
                if (!isFinishing()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, and the caller is not told. For example, a
            // null transition1 throws NullPointerException at equals and ends here.
            Log.e(TAG, " addFragment", e);
        }
    }

    /**
     * Opens a chat screen for an already loaded chat item.
     *
     * @param chatItem            The full chat object.
     * @param makeChatTabSelected Whether to switch to the chat tab.
     */
    public void showChatDialog(ChatItem chatItem, boolean makeChatTabSelected) {
        Log.i(TAG, "showChatDialog");
        Fragment tmpfragment;
        tmpfragment = getSupportFragmentManager().findFragmentById(containerId);
        if (homeFragment != null && makeChatTabSelected && tmpfragment instanceof MenuFragment) {
            ((MenuFragment) tmpfragment).selectTab(BottomNavStyler.BottomNavTab.CHAT);
        }
        // Unlike openChat, this path has no chat-permission gate. It passes the whole ChatItem as
        // a Serializable instead of an id.
        ChatFragment chat = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_CHATITEM", chatItem);
        addFragment(chat, bundle, ChatFragment.class.getName(), "Right", "Right");
    }

    @Override
    public void showListScreen(String title) {
        // A SwipeFragment with its top toolbar shown and titled.
        SwipeFragment fragment = new SwipeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", true);
        bundle.putString("ARGS_TOP_TOOLBAR_TEXT", title);
        getInstance().addFragment(fragment, bundle, SwipeFragment.class.getName(), "Right", "Right");
    }

    @Override
    public void openWebViewOrDetail(String url, String title, String tag) {
        // Only http links open anything. The view model decides between the location opt-in screen
        // and the floor plan.
        if (StringUtils.isHttpLink(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            if (viewModel.shouldShowCalendar(this)) {
                Fragment fragment = EnableLocationOptInFragment.Companion.newInstance(url, title, tag);
                // This branch passes fragment.getArguments() as extras, not the bundle built above.
                getInstance().addFragment(fragment, fragment.getArguments(), tag, "Right", "Right");
            } else {
                FloorPlanFragment fragment = new FloorPlanFragment();
                getInstance().addFragment(fragment, bundle, tag, "Right", "Right");
            }
        }
    }

    @Override
    public void openMeetingDetail(String title, AgendaFilterData filterData) {
        ScheduleFragment fragment = new ScheduleFragment();
        // The event filter is always cleared, and a new agenda filter is set only when filterData
        // is non-null and has filters. Otherwise the schedule opens unfiltered.
        viewModel.clearEventFilter();
        final Bundle bundle = new Bundle();
        if (filterData != null && filterData.hasFilters()) {
            viewModel.setAgendaFilter(filterData);
        }
        bundle.putBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", true);
        bundle.putString("ARGS_TOP_TOOLBAR_TEXT", title);
        bundle.putBoolean("ARGS_HIDE_TABS", true);
        bundle.putInt("ARGS_DEFAULT_TAB_TO_OPEN", 1);
        bundle.putBoolean("ARGS_HIDE_ENTIRE_TOOLBAR", true);
        getInstance().addFragment(fragment, bundle, ScheduleFragment.class.getName(), "Right", "Right");
    }

    public void openChatDirect(long chatId) {
        // Check if chat is enabled
        ContainerModel container = viewModel.getContainerLiveData().getValue();
        // Same permission gate as openChat: a loaded state with null or false permission shows the
        // profile sheet. This path never switches the menu tab.
        if (container != null && container.getProfileEditingState() != null) {
            Boolean chatEnabled = container.getProfileEditingState().getChatPermission();
            if (chatEnabled == null || !chatEnabled) {
                // Chat is disabled, show profile sheet instead
                showProfileSheet(chatId);
                return;
            }
        }
        
        ChatFragment chat = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("CHAT_ID", chatId);
        bundle.putLong("USER_ID", chatId);
        addFragment(chat, bundle, ChatFragment.class.getName(), "Right", "Right");
    }

    @Override
    public void showInfoPage(String title) {
        // Opens ChatListFragment with a titled top toolbar.
        ChatListFragment fragment = new ChatListFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", true);
        bundle.putString("ARGS_TOP_TOOLBAR_TEXT", title);
        getInstance().addFragment(fragment, bundle, ChatListFragment.class.getName(), "Right", "Right");
    }

    @Override
    public void showBadgeScan() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("ARGS_IS_BADGE_SCAN", true);
        // A true result opens the badge scanner. Otherwise a long snackbar with the translated
        // scan error appears on the rootMain view.
        if(isAccountBlocked(viewModel.getContainerLiveData().getValue())) {
            // Lowercase "right" matches none of addFragment's transition branches, so the scanner
            // is added with the default animations.
            addFragment(new BarcodeScanFragment(), bundle, BarcodeScanFragment.class.getSimpleName(), "right", "right");
        } else {
            Snackbar.make(findViewById(R.id.rootMain), App.instance.data.getTranslation().scanActionError, Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void openAttendeeList(String name, String url, Long eventProgramId) {
        final Bundle bundle = new Bundle();
        bundle.putString("layout", "attendee_list");
        bundle.putString("url", url);
        bundle.putString("name", name);
        // A null program id leaves out the "id" key instead of storing a placeholder.
        if (eventProgramId != null) bundle.putLong("id", eventProgramId);
        bundle.putBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", false);
        
        // The activity's TAG is used as the back-stack entry name for the attendee list.
        addFragment(new ListExpandedFragment(), bundle, TAG, "Right", "Right");
    }

    /**
     * Unlike addFragment, this method adds without replacing anything. It never sets arguments,
     * does not catch exceptions, skips the isFinishing check and uses commit().
     */
    public void replaceFragment(Fragment fragment, String tag, String transition1, String transition2) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        applyTransition(fragmentTransaction, transition1, transition2);

        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.add(containerId, fragment, null).commit();
    }

    /**
     * Same mapping as addFragment: "Right"/"Right", "Bottom"/"Bottom" and "Right"/"Bottom" select
     * animations, and any other pair leaves the defaults.
     */
    private void applyTransition(FragmentTransaction fragmentTransaction, String transition1, String transition2) {
        if (transition1.equals("Right") && transition2.equals("Right")) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.transition_drag_right,
                    R.anim.transition_push_right,
                    R.anim.transition_drag_right,
                    R.anim.transition_push_right);
        } else if (transition1.equals("Bottom") && transition2.equals("Bottom")) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.transition_drag_up,
                    R.anim.transition_push_down,
                    R.anim.transition_drag_up,
                    R.anim.transition_push_down);
        } else if (transition1.equals("Right") && transition2.equals("Bottom")) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.transition_drag_right,
                    R.anim.transition_push_right,
                    R.anim.transition_drag_up,
                    R.anim.transition_push_down);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment directly in the container gets the result. When the menu is on top,
        // the result goes to MenuFragment itself.
        Fragment f = getSupportFragmentManager().findFragmentById(containerId);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The name is the one given to addToBackStack, such as a class name or "profile". Inclusive
     * also pops the named entry, otherwise popping stops just above it. An unknown name pops
     * nothing.
     */
    public void popBackStackTo(String fragment, boolean inclusive) {
        if(inclusive) {
            getSupportFragmentManager().popBackStack(fragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getSupportFragmentManager().popBackStack(fragment, 0);
        }
    }

    public void popAllFragments() {
        // popBackStackImmediate without a name removes only the top entry, synchronously, before
        // this method returns.
        getSupportFragmentManager().popBackStackImmediate();
    }

    private static void closeSheet(BottomSheetDialog bottomSheet, View v) {
        bottomSheet.dismiss();
    }

    /**
     * The barcode file is loaded first, and dismissing then fires onSheetDismissed, which clears
     * the session.
     */
    private void confirmAndDismiss(BottomSheetDialog bottomSheet, View v) {
        viewModel.loadBarcodeFile();
        bottomSheet.dismiss();
    }

    /**
     * Set as the sync sheet's dismiss listener. It runs for every way the sheet closes: close
     * icon, synchronize or not interested.
     */
    private void onSheetDismissed(DialogInterface dialog) {
        viewModel.clearSession();
    }

    private static void dismissSheet(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // With getBackStackEntryCount() at 1 or more and a BaseFragment on top, the activity only acts when
        // canGoBack() is false. It pops when getBackStackEntryCount() exceeds 1 and finishes otherwise. A true
        // canGoBack() leaves navigation to the fragment.
        if (manager.getBackStackEntryCount() >= 1) {
            if (manager.findFragmentById(containerId) instanceof BaseFragment) {
                BaseFragment currentFragment = (BaseFragment) manager.findFragmentById(containerId);
                if (currentFragment != null && !currentFragment.canGoBack()) {
                    if (manager.getBackStackEntryCount() > 1) {
                        // The pop goes through popBackStackSafely, so it is also skipped while the
                        // base activity's isStopped flag is set.
                        popBackStackSafely();
                    } else {
                        finish();
                    }
                }
            } else {
                // A top fragment that is not a BaseFragment is popped without being asked, even
                // when it is the only entry.
                popBackStackSafely();
            }
        } else {
            finish();
        }
        // These two steps run after every back press, including the ones where the fragment
        // handled navigation itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideKeyboard();
    }

    /**
     * Observes changes in the fragment back stack and triggers a refresh of the currently visible fragment.
     * This ensures that the UI reflects the latest data state when navigating back between screens.
     */
    private void registerBackStackListener() {
        // Fires after both pushes and pops, so a newly added Refreshable fragment is refreshed as
        // well as the one revealed by going back.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            refreshCurrentFragment();
        });
    }

    private void refreshCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // With an empty back stack nothing is refreshed.
        if (manager.getBackStackEntryCount() >= 1) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(containerId);
            // A Refreshable top fragment is refreshed directly. For the menu, only an added,
            // Refreshable current child is refreshed, and the menu itself is not.
            if (currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).refresh();
            } else if (currentFragment instanceof MenuFragment) {
                MenuFragment menuFragment = (MenuFragment) currentFragment;
                if (menuFragment.getCurrentFragment() != null && menuFragment.getCurrentFragment().isAdded() && menuFragment.getCurrentFragment() instanceof Refreshable) {
                    ((Refreshable) menuFragment.getCurrentFragment()).refresh();
                }
            }
        }
    }

    private void applyStatusBarColor(ThemeColors container) {
        // A null theme passes null to parseColorOrDefault, which picks its default color.
        ViewExtensionsKt.setStatusBarTint(getWindow(), StringUtils.parseColorOrDefault(container != null ? container.getThemeNavBgColor() : null));
    }

    /**
     * Dispatches touch events to manage focus and keyboard visibility.
     * Closes the keyboard if the user touches outside of the currently focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the lift of a finger is checked. Raw screen coordinates are compared with the
        // EditText's global visible rectangle, so a tap anywhere outside it clears focus and hides
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so views still receive the touch after the keyboard has
        // been hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drops the focus and the keyboard of the current screen before another screen is added on
     * top of it.
     */
    public void prepareForNavigation() {
        View v = getCurrentFocus();
        // Without a focused view, nothing is done, because there is no window token to hide the
        // keyboard from.
        if (v != null) {
            v.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Asks for the permission to post notifications. It is a runtime permission from Android 13
     * (API 33) on; earlier versions grant it at install, so nothing is asked there.
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST_CODE);
        }
    }

    private void showFirstFragment() {
        // The first entry is named after MenuFragment, so popBackStackTo with that name and
        // inclusive false returns to the home menu.
        Log.i(TAG, "applyFirstFragment()");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The home menu sits at the bottom of the back stack as a counted entry, so the stack has
        // a count of 1 while only the menu is shown.
        fragmentTransaction.add(containerId, homeFragment);
        fragmentTransaction.addToBackStack(MenuFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Routes the user to the appropriate destination based on the structured push notification action.
     * Supports navigation to meetings, sessions, external websites, or specific user profiles.
     *
     * @param pushData The parsed payload containing the notification action details.
     */
    private void handlePushAction(final PushPayloadActionData pushData) {
        // A null payload or an empty action is ignored. Action strings are compared
        // case-sensitively.
        if (pushData == null || TextUtils.isEmpty(pushData.getAction())) {
            return;
        }

        switch (pushData.getAction()) {
            case "view_meeting": {
                // The meeting detail screen gets the meeting id, URL and thing id from the
                // payload.
                showMeeting(pushData.getMeetingId(), pushData.getUrl(), pushData.getThingId());
            }
            break;
            case "view_website": {
                // Only http and mailto URLs lead anywhere, as decided by openUrl. The entry is
                // named "PUSH_LINK".
                openUrl(pushData.getUrl(), "Notification", "PUSH_LINK");
            }
            break;
            case "view_session": {
                showSession(pushData.getSessionId());
            }
            break;
            case "view_profile": {
                // A null or unrecognized type opens nothing. match and chat open a chat with the
                // menu's chat tab selected, using the connected and sender thing ids.
                if (pushData.getType() != null) {
                    switch (pushData.getType()) {
                        case "match": {
                            openChat(pushData.getConnectedThingId(), true);
                            break;
                        }
                        case "announce": {
                            showProfileSheet(pushData.getThingId());
                            break;
                        }
                        case "chat": {
                            // pushed a chat
                            openChat(pushData.getFromThingId(), true);
                            break;
                        }
                        case "lead_note_tagged": {
                            // tagged a User
                            showProfileFromNotification(pushData.getThingId());
                            break;
                        }
                    }
                }
            }
            default: {
            }
        }
    }

    /**
     * Displays the calendar sync confirmation popup.
     * When it is dismissed, the mandatory popup may follow.
     *
     * @param showMandatoryPopup Indicates if the mandatory popup is shown afterwards.
     * @param isRemoval          Indicates if the operation involves removing the session from the agenda.
     */
    public void showCalendarSyncPopup(final boolean showMandatoryPopup, final boolean isRemoval, final Function0 callbackOne, final Function0 callbackTwo, final Function0 callbackThree) {
        // Missing translations become empty strings. The three lambdas are given in order: load
        // the barcode file and dismiss, just dismiss, and clear the session with an optional
        // mandatory popup.
        final ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, GripBottomSheetDialogBinding.inflate(LayoutInflater.from(this)));
        final Translation translation = viewModel.getDictionary().getValue();
        confirmationDialog.configure(
                translation != null ? translation.getSyncToMyCalendar() : "",
                translation != null ? translation.getCalendarSyncMobileBody() : "",
                translation != null ? translation.getCalendarSyncMobileConfirm() : "",
                translation != null ? translation.getCalendarSyncMobileDeny() : "",
                viewModel.getFirstValue(),
                viewModel.getSecondValue(),
                viewModel.getThirdValue(),
                viewModel.getFourthValue(),
                () -> dismissCalendarDialog(confirmationDialog),
                () -> dismissDialog(confirmationDialog),
                () -> onRemoveSessionConfirmed(showMandatoryPopup, isRemoval, callbackOne, callbackTwo, callbackThree)
        );

        confirmationDialog.show();
    }

    private Unit dismissCalendarDialog(ConfirmationDialog dialog) {
        // The barcode file is requested before the dialog is dismissed.
        viewModel.loadBarcodeFile();
        dialog.dismiss();
        return null;
    }

    private static Unit dismissDialog(ConfirmationDialog dialog) {
        dialog.dismiss();
        return null;
    }

    private Unit onRemoveSessionConfirmed(boolean showMandatoryPopup, boolean isRemoval, Function0 callbackOne, Function0 callbackTwo, Function0 callbackThree) {
        // The session is cleared first. The mandatory popup then receives the three caller
        // callbacks only when showMandatoryPopup is true, and isRemoval chooses between its remove
        // and add texts.
        viewModel.clearSession();
        if (showMandatoryPopup) {
            showMandatoryPopup(isRemoval, callbackOne, callbackTwo, callbackThree);
        }
        return null;
    }

    public static void showSession(String sessionId) {
        // The session id is passed through as given, null included. The back-stack entry is named
        // after the class.
        SessionDetailsFragment fragment = new SessionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_SESSION_ID", sessionId);

        getInstance().addFragment(fragment, bundle, SessionDetailsFragment.class.getName(), "Right", "Right");
    }

    /**
     * Initializes and displays the barcode scanner screen for a specific session.
     * Configures the necessary arguments and navigates to the scanning interface.
     *
     * @param sessionItem The session item associated with the scan.
     */
    public void showBarcodeScanner(EventProgramItem sessionItem) {
        final Bundle bundle = new Bundle();

        // sessionItem must be non-null because its name and id are read right away. The badge flag
        // is false here and true in showBadgeScan.
        bundle.putString("ARGS_BARCODE_TITLE", sessionItem.getName());
        bundle.putString("ARGS_SESSION_SCAN_ID", sessionItem.getId());
        bundle.putBoolean("ARGS_IS_BADGE_SCAN", false);

        addFragment(new BarcodeScanFragment(), bundle, BarcodeScanFragment.class.getSimpleName(), "right", "right");
    }

    /**
     * Opens the detail screen for the given meeting.
     *
     * @param url Meeting URL
     */
    public static void showMeeting(long meetingId, String url, long thingId) {
        MeetingDetailFragment fragment = new MeetingDetailFragment();
        final Bundle bundle = new Bundle();
        // Both numeric ids are stored as strings. For example, meetingId 42 becomes "42".
        bundle.putString("ARGS_MEETING_ID", String.valueOf(meetingId));
        bundle.putString("ARGS_MEETING_URL", url);
        bundle.putString("ARGS_MEETING_THING_ID", String.valueOf(thingId));

        getInstance().addFragment(fragment, bundle, MeetingDetailFragment.class.getName(), "Right", "Right");
    }


    /**
     * Displays the personal message composition screen.
     *
     * @param attendeeId The identifier of the recipient attendee.
     */
    public static void showPersonalMessage(String attendeeId) {
        final Bundle bundle = new Bundle();
        bundle.putString("LOAD_PERSONAL_MESSAGE_KEY", attendeeId);

        // The back-stack entry uses the literal name "PersonalMessageFragment" rather than a class
        // name.
        MainFragmentActivity.getInstance().addFragment(new PersonalMessageFragment(), bundle, "PersonalMessageFragment", "Right", "Right");
    }

    public void showUserDetails(User user) {
        final CreateMeetingFragment createMeetingFragment = new CreateMeetingFragment();
        final Bundle bundle = new Bundle();
        // The user travels as a Serializable with reschedule false, and the fragment is a
        // CreateMeetingFragment.
        bundle.putSerializable("user", user);
        bundle.putBoolean("reschedule", false);
        createMeetingFragment.setArguments(bundle);
        getInstance().addFragment(createMeetingFragment, bundle, CreateMeetingFragment.class.getName(), "Right", "Right");
    }

    private void showMandatoryPopup(final boolean isRemoval, final Function0 callbackOne, final Function0 callbackTwo, final Function0 callbackThree) {
        final ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, GripBottomSheetDialogBinding.inflate(LayoutInflater.from(this)));
        final Translation translation = viewModel.getDictionary().getValue();
        // isRemoval picks the remove texts over the mandatory ones for title, body and confirm
        // button. The cancel label is always utilCancel. A null translation blanks all four.
        confirmationDialog.configure(
                translation != null ? isRemoval ?
                        translation.getSessionScreenRemoveFromSchedule() :
                        translation.getMandatoryPopupTitle() :
                        "",
                translation != null ? isRemoval ?
                        translation.getRemoveMandatoryPopupDescription() :
                        translation.getMandatoryPopupDescription() :
                        "",
                translation != null ? isRemoval ?
                        translation.getRemoveMandatoryPopupButton() :
                        translation.getMandatoryPopupButton() :
                        "",
                translation != null ? translation.utilCancel : "",
                viewModel.getFirstValue(),
                viewModel.getSecondValue(),
                viewModel.getThirdValue(),
                viewModel.getFourthValue(),
                () -> {
                    // The first two actions run their callbacks and then dismiss. callbackThree is
                    // passed unwrapped, so this class does not dismiss the dialog for that action.
                    runAndDismissFirst(callbackOne, confirmationDialog);
                    return null;
                },
                () -> {
                    runAndDismissSecond(callbackTwo, confirmationDialog);
                    return null;
                },
                callbackThree
        );

        confirmationDialog.show();
    }

    private static Unit runAndDismissFirst(Function0 callback, ConfirmationDialog confirmationDialog) {
        // The callback runs before dismissal and must be non-null. A null callback throws here and
        // the dialog stays open.
        callback.invoke();
        confirmationDialog.dismiss();
        return null;
    }

    private static Unit runAndDismissSecond(Function0 callback, ConfirmationDialog confirmationDialog) {
        callback.invoke();
        confirmationDialog.dismiss();
        return null;
    }

    /**
     * Reads the user id from Branch link data in the intent extras and shows that user's profile.
     */
    private void handleBranchData() {
        try {
            // No extras at all returns quietly. A missing "branch_data" key skips parsing.
            BaseBundle bundledData = getIntent().getExtras();
            if (bundledData == null) {
                return;
            }
            String branchData = bundledData.getString("branch_data");
            if (branchData != null) {
                String userId = null;

                Gson gson = new Gson();
                // The payload is read as a flat JSON object of strings. For example,
                // {"userid":"123"} opens the profile sheet for 123.
                Type type = TypeToken.getParameterized(Map.class, String.class, String.class).getType();
                Map<String, String> parsedBranchData = gson.fromJson(branchData, type);
                userId = parsedBranchData.get("userid");

                // An empty or absent "userid" opens nothing.
                if (!TextUtils.isEmpty(userId)) {
                    long userIdInt = Long.parseLong(userId);
                    showProfileSheet(userIdInt);
                }
            }
        } catch (Exception e) {
            // Malformed JSON and non-numeric ids such as "abc" both end here and are only printed,
            // so the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Processes pending intent extras to handle specific navigation actions, such as protocol deep links.
     * Specifically checks for deep link types requiring direct navigation (e.g., opening a chat or user profile).
     */
    private void handleDeepLinkIntent() {
        Bundle bundledData = getIntent().getExtras();
        if (bundledData == null) {
            return;
        }
        // Defaults of 0 and -1 apply when the keys are missing, so an intent without a deep link
        // type opens nothing.
        long userOrChatId = bundledData.getLong("BUNDLE_ID", 0);
        int deepLinkType = bundledData.getInt("BUNDLE_DEEPLINK_TYPE", -1);
        // Both type values open a chat with the chat tab selected, passing the id on as the chat
        // id.
        if (deepLinkType == 1001 || deepLinkType == 1002) {
            openChat(userOrChatId, true);
        }
        // Both keys are removed whatever the type. The trimmed bundle is written back with
        // replaceExtras and setIntent, so the next onResume finds no deep link.
        bundledData.remove("BUNDLE_ID");
        bundledData.remove("BUNDLE_DEEPLINK_TYPE");
        setIntent(getIntent().replaceExtras(bundledData));
    }

    /**
     * Returns the activity stored by the latest onCreate. The static navigation helpers all go
     * through it.
     */
    public static MainFragmentActivity getInstance() {
        if (instance == null) {
            instance = new MainFragmentActivity();
        }
        return instance;
    }

    public void setAnalyticsUser(Long userId) {
        // Push is enabled again first, and the id is then sent as the "thingID" tag. For example,
        // id 57 is sent as "57".
        OneSignal.disablePush(false);
        OneSignal.sendTag("thingID", String.valueOf(userId));
    }

    /**
     * Displays a dialog informing the user that they lack permission to view the content.
     */
    private void showForbiddenDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        // Message and OK label come from the app's global translation, not from the view model's
        // dictionary.
        builder.setMessage(App.instance.data.getTranslation().permissionForbiddenMessage);
        builder.setRightButton(App.instance.data.getTranslation().utilOk, MainFragmentActivity::noOp);
        builder.setStyle(CustomAlertDialog.Style.EVENT);

        // The three theme colors are used only when the container and its theme are loaded.
        // Otherwise nulls are passed and the dialog keeps its own styling.
        if (viewModel.getContainerLiveData().getValue() != null && viewModel.getContainerLiveData().getValue().getThemeColors() != null) {
            builder.createAndShow(
                    StringUtils.parseColorOrDefault(viewModel.getContainerLiveData().getValue().getThemeColors().getThemePrimaryBgColor()),
                    StringUtils.parseColorOrDefault(viewModel.getContainerLiveData().getValue().getThemeColors().getThemePrimaryTextColor()),
                    StringUtils.parseColorOrDefault(viewModel.getContainerLiveData().getValue().getThemeColors().getThemeMainTextIconColor())
            );
        } else {
            builder.createAndShow(null, null, null);
        }
    }

    /**
     * Callback for the OK button of the forbidden dialog. It performs no action of its own.
     */
    private static void noOp() {}

    private void openUrlAndDismiss(BottomSheetDialog bottomSheet) {
        // A profile or session detail screen under the sheet is popped before the ticket URL opens
        // on top.
        popFragmentIfEligible();
        bottomSheet.dismiss();
        // The ticket button that leads here is only wired when the container and its ticket URL
        // were present when the sheet was built.
        openUrl(viewModel.getContainerLiveData().getValue().getBuyTicketUrl(), "", TAG);
    }

    /**
     * Shows a modal sheet guiding the user to log in or purchase a ticket.
     */
    private void showLoginRequiredSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_bottom_sheet_login_required);


        ConstraintLayout parentView = dialog.findViewById(R.id.parentView);
        ImageView btnClose = dialog.findViewById(R.id.closeButton);
        // The title view id comes from the at.intros.api resources, while the other ids come from
        // this app's R.
        TextView title = dialog.findViewById(at.intros.api.R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        Button buyTicketButton = dialog.findViewById(R.id.buyTicketButton);
        Button loginButton = dialog.findViewById(R.id.loginButton);

        if (buyTicketButton != null) {
            // Visibility must be set before the texts and buttons are bound, because both of those
            // steps check that the ticket button is VISIBLE.
            buyTicketButton.setVisibility((viewModel.getContainerLiveData().getValue() == null || viewModel.getContainerLiveData().getValue().getBuyTicketUrl() == null) ? View.GONE : View.VISIBLE);
        }

        applyLoginDialogStyles(parentView, title, description, loginButton, buyTicketButton, btnClose,
                viewModel.getFirstValue(),
                viewModel.getSecondValue(),
                viewModel.getThirdValue(),
                viewModel.getFourthValue());
        // Texts come from the container's missing-access and button fields and are blank while the
        // container is null.
        bindLoginDialogTexts(title, description, loginButton, buyTicketButton);
        bindLoginSheetButtons(btnClose, loginButton, buyTicketButton, dialog);
        dialog.show();
    }

    private void openLogin(View v) {
        final Intent intent = new Intent(this, LoginActivity.class);
        // Starts LoginActivity without dismissing the sheet or finishing this activity.
        startActivity(intent);
    }

    /**
     * Opens a bottom sheet asking the user to synchronize the schedule to the calendar.
     */
    public void showCalendarSyncSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Built like the login sheet, but its texts come from the translation dictionary instead
        // of the container.
        dialog.setContentView(R.layout.dialog_bottom_sheet_calendar_sync);

        ConstraintLayout parentView = dialog.findViewById(R.id.parentView);
        ImageView btnClose = dialog.findViewById(R.id.closeButton);
        TextView title = dialog.findViewById(at.intros.api.R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        Button btnSynchronize = dialog.findViewById(R.id.synchronizeButton);
        Button btnNotInterested = dialog.findViewById(R.id.notInterestedButton);

        bindSyncDialogStyles(parentView, title, description, btnSynchronize, btnNotInterested, btnClose,
                viewModel.getFirstValue(),
                viewModel.getSecondValue(),
                viewModel.getThirdValue(),
                viewModel.getFourthValue());
        bindSyncDialogTexts(title, description, btnSynchronize, btnNotInterested);
        bindSyncSheetButtons(btnClose, btnSynchronize, btnNotInterested, dialog);
        dialog.show();
    }

    /**
     * Opens the ticket link when the user taps the buy ticket button.
     */
    private void onSheetActionClicked(BottomSheetDialog bottomSheet, View v) {
        // Routed through openUrlAndDismiss, which pops an eligible screen, closes the sheet and
        // opens the ticket URL.
        openUrlAndDismiss(bottomSheet);
    }

    private static void dismissSheetOnClick(BottomSheetDialog bottomSheet, View v) {
        bottomSheet.dismiss();
    }

    private void onSheetCancelled(DialogInterface dialog) {
        // Resetting the state to null keeps a later observer, for example after recreation, from
        // showing the sheet again with the old value.
        viewModel.setIntState(null);
        popFragmentIfEligible();
    }

    private void popFragmentIfEligible() {
        FragmentManager manager = getSupportFragmentManager();
        // Only a profile or session detail screen on top is popped. Any other screen stays.
        if (manager.getBackStackEntryCount() >= 1
                && (manager.findFragmentById(containerId) instanceof ThingMainFragment
                || manager.findFragmentById(containerId) instanceof SessionDetailsFragment)) {
            popBackStackSafely();
        }
    }

    private void bindLoginSheetButtons(ImageView btnClose, Button primaryAction, Button secondaryAction, BottomSheetDialog bottomSheet) {
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> dismissSheetOnClick(bottomSheet, v));
        }
        if (primaryAction != null) {
            // login action
            primaryAction.setOnClickListener(this::openLogin);
        }
        // The ticket button is wired only when visible, which in turn requires a ticket URL.
        if (secondaryAction != null && secondaryAction.getVisibility() == View.VISIBLE) {
            secondaryAction.setOnClickListener(v -> onSheetActionClicked(bottomSheet, v));
        }
        // Every dismissal, including a tap outside the sheet, resets the login state and may pop a
        // profile or session screen.
        bottomSheet.setOnDismissListener(dialog -> onSheetCancelled(dialog));
    }

    private void bindLoginDialogTexts(TextView title, TextView description, Button primaryAction, Button secondaryAction) {
        if (title != null) {
            title.setText(viewModel.getContainerLiveData().getValue() != null ? viewModel.getContainerLiveData().getValue().getMissingAccessDialogTitle() : "");
        }
        if (description != null) {
            description.setText(viewModel.getContainerLiveData().getValue() != null ? viewModel.getContainerLiveData().getValue().getMissingAccessDialogText() : "");
        }
        if (primaryAction != null) {
            primaryAction.setText(viewModel.getContainerLiveData().getValue() != null ? viewModel.getContainerLiveData().getValue().getLoginButtonText() : "");
        }
        // The ticket button text is set only when the button is visible.
        if (secondaryAction != null && secondaryAction.getVisibility() == View.VISIBLE) {
            secondaryAction.setText(viewModel.getContainerLiveData().getValue() != null ? viewModel.getContainerLiveData().getValue().getBuyTicketButtonText() : "");
        }
    }

    private void applyLoginDialogStyles(ConstraintLayout parentView, TextView title, TextView description, Button primaryAction, Button secondaryAction,
                                        ImageView btnClose, final int backgroundColor, final int textColor, final int primaryColor, final int primaryTextColor) {
        TextViewTypefaceHelper.applyTypeface(App.getInstance().getLatoBold(), title, primaryAction, secondaryAction);
        TextViewTypefaceHelper.applyTypeface(App.getInstance().getLatoRegular(), description);
        ViewExtensionsKt.tintLayoutBackground(parentView, backgroundColor);
        ViewUtils.setTextColor(textColor, title, description);
        ViewUtils.setImageTint(textColor, btnClose);
        // In this sheet the secondary ticket button is filled with the primary color and uses the
        // primary text color. The login button is tinted and lettered in the primary color. The
        // sync sheet swaps these roles.
        ViewUtils.setButtonBackground(primaryColor, secondaryAction);
        ViewUtils.setButtonTextColor(primaryTextColor, secondaryAction);
        ViewUtils.setButtonTint(primaryColor, primaryAction);
        ViewUtils.setButtonTextColor(primaryColor, primaryAction);
    }

    private void bindSyncSheetButtons(ImageView btnClose, Button primaryAction, Button secondaryAction, BottomSheetDialog bottomSheet) {
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> dismissSheet(bottomSheet, v));
        }
        if (primaryAction != null) {
            // sync action
            primaryAction.setOnClickListener(v -> confirmAndDismiss(bottomSheet, v));
        }
        if (secondaryAction != null) {
            // not interested
            secondaryAction.setOnClickListener(v -> closeSheet(bottomSheet, v));
        }
        bottomSheet.setOnDismissListener(dialog -> onSheetDismissed(dialog));
    }

    private void bindSyncDialogTexts(TextView title, TextView description, Button primaryAction, Button secondaryAction) {
        if (title != null) {
            // Each text falls back to an empty string while the dictionary is not loaded.
            title.setText(viewModel.getDictionary().getValue() != null ? viewModel.getDictionary().getValue().getSyncToMyCalendar() : "");
        }
        if (description != null) {
            description.setText(viewModel.getDictionary().getValue() != null ? viewModel.getDictionary().getValue().getCalendarSyncMobileBody() : "");
        }
        if (primaryAction != null) {
            primaryAction.setText(viewModel.getDictionary().getValue() != null ? viewModel.getDictionary().getValue().getCalendarSyncMobileConfirm() : "");
        }
        if (secondaryAction != null) {
            secondaryAction.setText(viewModel.getDictionary().getValue() != null ? viewModel.getDictionary().getValue().getCalendarSyncMobileDeny() : "");
        }
    }

    private void bindSyncDialogStyles(ConstraintLayout parentView, TextView title, TextView description, Button primaryAction, Button secondaryAction,
                                      ImageView btnClose, final int backgroundColor, final int textColor, final int primaryColor, final int primaryTextColor) {
        TextViewTypefaceHelper.applyTypeface(App.getInstance().getLatoBold(), title, primaryAction, secondaryAction);
        TextViewTypefaceHelper.applyTypeface(App.getInstance().getLatoRegular(), description);
        // Typefaces are applied first, and colors come afterwards from applyDialogTheme.
        applyDialogTheme(parentView, title, description, primaryAction, secondaryAction, btnClose, backgroundColor, textColor, primaryColor, primaryTextColor);
    }

    private void applyDialogTheme(ConstraintLayout parentView, TextView title, TextView description, Button primaryAction, Button secondaryAction,
                                  ImageView btnClose, final int backgroundColor, final int textColor, final int primaryColor, final int primaryTextColor) {
        ViewExtensionsKt.tintLayoutBackground(parentView, backgroundColor);
        // parentView is dereferenced directly here, so the sync layout must contain
        // R.id.parentView.
        parentView.setDrawingCacheBackgroundColor(backgroundColor);
        ViewUtils.setTextColor(textColor, title, description);
        ViewUtils.setImageTint(textColor, btnClose);
        // The synchronize button is filled with the primary color and the not interested button is
        // tinted and lettered in it, the opposite of the login sheet.
        ViewUtils.setButtonBackground(primaryColor, primaryAction);
        ViewUtils.setButtonTextColor(primaryTextColor, primaryAction);
        ViewUtils.setButtonTint(primaryColor, secondaryAction);
        ViewUtils.setButtonTextColor(primaryColor, secondaryAction);
    }
}
