/*
 * Runs the main tabbed screen: a ViewPager2 of pages built for the current container, a bottom
 * toolbar of five tab buttons, a top search bar and a first-visit schedule overlay. onViewCreated
 * wires the listeners and the page callback, then observes MenuViewModel's user, container and
 * dictionary LiveData. Each container emission rebuilds the pages and reapplies theme colors, and
 * each page change recolors the tabs, rebuilds the search hint and closes search. Typed queries
 * leave as fragment results on the activity's fragment manager. Tab positions shift by one when
 * the user is not premium, because the chat page is then left out. A chain of permission request,
 * Bluetooth enable request and Click2Connect runs from the two result launchers.
 */
package menu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.thing.CurrentUser;
import appconfig.AppConfig;
import app.chat.list.ChatListFragment;
import app.ui.binding.FragmentMenuBinding;
import app.schedule.HomeFeedFragment;
import floorplan.FloorplanNotifier;
import ui.home.BottomNavStyler;
import ui.home.BottomNavStyler.BottomNavTab;
import ui.home.FeedType;
import ui.home.HomeTabAdapter;
import belvavo.BelvaVoFragment;
import app.image.ImageLoader;
import app.image.ImageScale;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import app.ui.MoreFragment;
import app.ui.base.NotificationsFragment;
import profile.ProfileEditFragment;
import schedule.ScheduleFragment;
import app.swipe.SwipeFragment;
import app.ui.tint.ViewUtils;
import app.ui.tint.GeometryUtils;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.external.click2connect.Click2ConnectManager;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.MenuViewModel;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MenuFragment extends HiltFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled once in the static block: fine location on every API level, plus Bluetooth connect
     * and scan from API 31. hasRequiredPermissions checks the same set against the grant map.
     */
    private static final String[] REQUIRED_PERMISSIONS;
    /**
     * Simple class name, passed as the tag when showRightPanel adds the profile panel.
     */
    private static final String TAG = Reflection.getOrCreateKotlinClass(MenuFragment.class).getSimpleName();
    /**
     * Launched only after the permission launcher reports every required permission granted. Its
     * result, whatever the result code, leads to openClick2Connect.
     */
    private final ActivityResultLauncher<Intent> bluetoothLauncher;
    /**
     * Set in createFragmentView; the methods below throw UninitializedPropertyAccessException if
     * they run before that.
     */
    private FragmentMenuBinding binding;
    /**
     * Asks for REQUIRED_PERMISSIONS as one batch; its callback decides whether the Bluetooth
     * enable request follows.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher;
    /**
     * Lazily built MenuViewModel held in this fragment's own ViewModelStore; see the constructor
     * for how the owner, extras and factory are chosen.
     */
    private final Lazy menuViewModel$delegate;

    /**
     * Attaches the click, focus, text and editor-action listeners to the current binding, so it
     * needs createFragmentView to have run first. The five tab buttons move the pager through
     * selectTab and then hide the keyboard.
     */
    private final FragmentMenuBinding bindClickListeners() {
        FragmentMenuBinding $this$bindClickListeners_u24lambda_u240 = this.binding;
        if ($this$bindClickListeners_u24lambda_u240 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$bindClickListeners_u24lambda_u240 = null;
        }
        // The same binding object, captured for listeners that work on views rather than on the
        // fragment.
        final FragmentMenuBinding $this_apply = $this$bindClickListeners_u24lambda_u240;
        $this$bindClickListeners_u24lambda_u240.clearSearch.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$0(MenuFragment.this, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.searchCancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$2(MenuFragment.this, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.profileIconContainer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$3(MenuFragment.this, view);
            }
        });
        // Dismissing overlayLayout records setFirstTimeOnMeetings(false), so showScheduleOverlayIfNeeded will
        // not show overlayLayout again.
        $this$bindClickListeners_u24lambda_u240.overlayLayout.overlayButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$4($this_apply, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.toolbarHomeFl.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$5(MenuFragment.this, $this_apply, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.toolbarChatsFl.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$6(MenuFragment.this, $this_apply, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.toolbarMeetingsFl.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$7(MenuFragment.this, $this_apply, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.toolbarNotificationsFl.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$8(MenuFragment.this, $this_apply, view);
            }
        });
        $this$bindClickListeners_u24lambda_u240.toolbarMoreFl.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MenuFragment.bindClickListeners$lambda$1$lambda$9(MenuFragment.this, $this_apply, view);
            }
        });
        // Gaining focus opens the search UI; losing focus does nothing here, because hideSearch
        // clears focus itself while closing.
        $this$bindClickListeners_u24lambda_u240.globalSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean z) {
                MenuFragment.bindClickListeners$lambda$1$lambda$10(MenuFragment.this, view, z);
            }
        });
        $this$bindClickListeners_u24lambda_u240.globalSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // before != text.length() skips a change whose replaced span equals the new
                // length, such as pasting "xyz" over a selected "abc" (before 3, length 3). Typing
                // "c" after "ab" gives before 0 and length 3, so it searches; clearing "abcd"
                // gives before 4 and length 0, so an empty query is sent.
                if (text != null) {
                    // Search only on 3+ characters or when the field was cleared
                    if (before != text.length() && (text.length() >= 3 || text.length() == 0)) {
                        // The query goes to the chat list only on the premium chat page; every
                        // other page, including position 1 for non-premium users, gets a global
                        // search.
                        if (isChatTabSelected()) {
                            dispatchChatSearch(text.toString());
                        } else {
                            dispatchGlobalSearch(text.toString());
                        }
                    }
                    // Uses INVISIBLE (4) here, while showSearchBar and hideSearch use GONE (8).
                    // Either way clearSearch takes up no visible space when the text is empty.
                    $this_apply.clearSearch.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        $this$bindClickListeners_u24lambda_u240.globalSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return MenuFragment.bindClickListeners$lambda$1$lambda$13($this_apply, textView, i, keyEvent);
            }
        });
        return $this$bindClickListeners_u24lambda_u240;
    }

    private static final void bindClickListeners$lambda$1$lambda$10(MenuFragment this$0, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (hasFocus) {
            this$0.showSearchBar();
        }
    }

    /**
     * Handles only action id 3 (EditorInfo.IME_ACTION_SEARCH) by hiding the keyboard and consuming
     * the event; no query is sent here, searches come only from the text watcher. Other actions
     * return false so the default handling runs.
     */
    private static final boolean bindClickListeners$lambda$1$lambda$13(FragmentMenuBinding $this_apply, TextView view, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        if (actionId != 3) {
            return false;
        }
        EditText editText = $this_apply.globalSearch;
        Intrinsics.checkNotNullExpressionValue(editText, "globalSearch");
        ViewExtensionsKt.hideKeyboard(editText);
        return true;
    }

    private static final void bindClickListeners$lambda$1$lambda$0(MenuFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.clearSearchText();
    }

    private static final void bindClickListeners$lambda$1$lambda$2(MenuFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideSearch();
    }

    private static final void bindClickListeners$lambda$1$lambda$3(MenuFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showRightPanel();
    }

    private static final void bindClickListeners$lambda$1$lambda$4(FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        App.Companion.getInstance().getData().setFirstTimeOnMeetings(false);
        $this_apply.overlayLayout.getRoot().setVisibility(View.GONE);
    }

    private static final void bindClickListeners$lambda$1$lambda$5(MenuFragment this$0, FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        this$0.selectTab(BottomNavTab.HOME);
        FrameLayout frameLayout = $this_apply.toolbarHomeFl;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarHomeFl");
        ViewExtensionsKt.hideKeyboard(frameLayout);
    }

    private static final void bindClickListeners$lambda$1$lambda$6(MenuFragment this$0, FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        this$0.selectTab(BottomNavTab.CHAT);
        FrameLayout frameLayout = $this_apply.toolbarChatsFl;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarChatsFl");
        ViewExtensionsKt.hideKeyboard(frameLayout);
    }

    private static final void bindClickListeners$lambda$1$lambda$7(MenuFragment this$0, FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        this$0.selectTab(BottomNavTab.SCHEDULE);
        FrameLayout frameLayout = $this_apply.toolbarMeetingsFl;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarMeetingsFl");
        ViewExtensionsKt.hideKeyboard(frameLayout);
    }

    private static final void bindClickListeners$lambda$1$lambda$8(MenuFragment this$0, FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        this$0.selectTab(BottomNavTab.NOTIFICATIONS);
        FrameLayout frameLayout = $this_apply.toolbarNotificationsFl;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarNotificationsFl");
        ViewExtensionsKt.hideKeyboard(frameLayout);
    }

    private static final void bindClickListeners$lambda$1$lambda$9(MenuFragment this$0, FragmentMenuBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        this$0.selectTab(BottomNavTab.MORE);
        FrameLayout frameLayout = $this_apply.toolbarMoreFl;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarMoreFl");
        ViewExtensionsKt.hideKeyboard(frameLayout);
    }

    /**
     * Observes the user, container and dictionary LiveData with the view lifecycle owner, so the
     * observers stop with the view, and each new view (each onViewCreated) subscribes again.
     */
    private final void observeViewModel() {
        LiveData $this$observeViewModel_u24lambda_u240 = getViewModel().getUserState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Function1<CurrentUser, Unit> function1 = new Function1<CurrentUser, Unit>() {
            @Override
            public Unit invoke(CurrentUser user) {
                // A null user leaves the picture and badges as they are. The chats badge follows
                // the unread message count and the meetings badge the action-needed meetings
                // count, each compared against 0.
                if (user != null) {
                    loadProfilePicture(user.getPictureUrl());
                    setChatsBadgeVisible(GeometryUtils.isGreaterThan(user.getUnreadMesagesCount(), 0));
                    setMeetingsBadgeVisible(GeometryUtils.isGreaterThan(user.getActionNeededMeetings(), 0));
                }
                return Unit.INSTANCE;
            }
        };
        $this$observeViewModel_u24lambda_u240.observe(viewLifecycleOwner, new ObserverWrapper(function1));
        LiveData $this$observeViewModel_u24lambda_u241 = getViewModel().getContainerState();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Function1<ContainerModel, Unit> function12 = new Function1<ContainerModel, Unit>() {
            @Override
            public Unit invoke(ContainerModel container) {
                // Each non-null container reapplies the search colors, rebuilds the pages back to
                // page 0, recolors the top bar, starts FloorplanNotifier, and only then reports
                // onContainerApplied to the view model.
                if (container != null) {
                    bindSearchState(container);
                    configurePager(container);
                    applyTopBarColor(container.getThemeColors());
                    Activity activity = getActivity();
                    // application is null while the fragment is detached and is handed on as is.
                    Application application = activity != null ? activity.getApplication() : null;
                    ThemeColors themeColors = container.getThemeColors();
                    // The user is read from the LiveData's current value at this moment; with no
                    // user yet, String.valueOf(null) turns the id into the text "null".
                    CurrentUser currentUser = (CurrentUser) getViewModel().getUserState().getValue();
                    FloorplanNotifier.start(application, themeColors, String.valueOf(currentUser != null ? currentUser.getId() : null),
                            getString(events.grip.ngashow.R.string.app_name) + " is running in the background",
                            events.grip.ngashow.R.drawable.ic_outline_room_black_24);
                    getViewModel().onContainerApplied();
                }
                return Unit.INSTANCE;
            }
        };
        $this$observeViewModel_u24lambda_u241.observe(viewLifecycleOwner2, new ObserverWrapper(function12));
        LiveData $this$observeViewModel_u24lambda_u242 = getViewModel().getDictionaryState();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        final Function1<Translation, Unit> function13 = new Function1<Translation, Unit>() {
            @Override
            public Unit invoke(Translation translation) {
                // Each time the dictionary changes, sets the five tab labels upper-cased with the
                // device's default locale, plus the cancel button and the four overlay texts.
                FragmentMenuBinding fragmentMenuBinding = binding;
                if (fragmentMenuBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentMenuBinding = null;
                }
                fragmentMenuBinding.toolbarHomeTv.setText(translation.getToolbarHome().toUpperCase(Locale.getDefault()));
                fragmentMenuBinding.toolbarChatsTv.setText(translation.getToolbarChats().toUpperCase(Locale.getDefault()));
                fragmentMenuBinding.toolbarMeetingsTv.setText(translation.getToolbarMeetings().toUpperCase(Locale.getDefault()));
                fragmentMenuBinding.toolbarNotificationsTv.setText(translation.getToolbarNotifications().toUpperCase(Locale.getDefault()));
                fragmentMenuBinding.toolbarMoreTv.setText(translation.getToolbarMore().toUpperCase(Locale.getDefault()));
                fragmentMenuBinding.searchCancelButton.setText(translation.utilCancel);
                fragmentMenuBinding.overlayLayout.overlayText.setText(translation.getScheduleOverlayText());
                fragmentMenuBinding.overlayLayout.overlayButton.setText(translation.getScheduleOverlayButtonText());
                fragmentMenuBinding.overlayLayout.overlayMyScheduleButton.setText(translation.getScheduleButtonsMySchedule());
                fragmentMenuBinding.overlayLayout.overlayEventProgramButton.setText(translation.getScheduleButtonsEventProgram());
                return Unit.INSTANCE;
            }
        };
        $this$observeViewModel_u24lambda_u242.observe(viewLifecycleOwner3, new ObserverWrapper(function13));
    }

    /**
     * Runs once per view: registers the page callback and keeps up to 4 offscreen pages on each
     * side. Because createAdapter builds at most 5 pages, every page stays loaded once created.
     * The pages themselves arrive later from configurePager.
     */
    private final ViewPager2 setupPager() {
        FragmentMenuBinding $this$setupPager_u24lambda_u241 = this.binding;
        if ($this$setupPager_u24lambda_u241 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$setupPager_u24lambda_u241 = null;
        }
        ViewPager2 $this$setupPager_u24lambda_u241_u24lambda_u242 = $this$setupPager_u24lambda_u241.viewpager;
        $this$setupPager_u24lambda_u241_u24lambda_u242.registerOnPageChangeCallback(createPageChangeCallback());
        ViewExtensionsKt.scalePagerSwipeDistance($this$setupPager_u24lambda_u241_u24lambda_u242, 6);
        $this$setupPager_u24lambda_u241_u24lambda_u242.setOffscreenPageLimit(4);
        Intrinsics.checkNotNullExpressionValue($this$setupPager_u24lambda_u241_u24lambda_u242, "apply(...)");
        return $this$setupPager_u24lambda_u241_u24lambda_u242;
    }

    /**
     * Starts the search hint with a one-space placeholder that an ImageSpan turns into the search
     * icon tinted with textColor. The drawable is mutated so the tint stays on this copy, and it
     * gets its intrinsic bounds, which ImageSpan needs to draw it. If the icon cannot be loaded
     * the hint starts with a plain space. Callers append the page text after it.
     */
    private final SpannableStringBuilder buildSearchHint(int textColor) {
        SpannableStringBuilder $this$buildSearchHint_u24lambda_u249 = new SpannableStringBuilder();
        $this$buildSearchHint_u24lambda_u249.append(" ");
        Drawable drawable = ContextCompat.getDrawable(requireContext(), events.grip.ngashow.R.drawable.ic_search_icon);
        if (drawable != null) {
            Drawable mutate = drawable.mutate();
            if (mutate != null) {
                Drawable drawable2 = mutate;
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                ViewExtensionsKt.tintDrawable(drawable2, textColor);
                // The span covers only the last character, which is the single space just appended
                // (range 0 to 1).
                $this$buildSearchHint_u24lambda_u249.setSpan(new ImageSpan(mutate), $this$buildSearchHint_u24lambda_u249.length() - 1, $this$buildSearchHint_u24lambda_u249.length(), 0);
            }
        }
        return $this$buildSearchHint_u24lambda_u249;
    }

    /**
     * True only when the view model reports notifications disabled, the device runs API 33 or
     * later, and POST_NOTIFICATIONS is not granted (0 is PackageManager.PERMISSION_GRANTED). A
     * detached fragment with no context also counts as missing; below API 33 the result is always
     * false.
     */
    private final boolean isNotificationPermissionMissing() {
        boolean z = false;
        if (!getViewModel().isNotificationsEnabled() && Build.VERSION.SDK_INT >= 33) {
            Context context = getContext();
            if (!(context != null && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0)) {
                z = true;
            }
        }
        return z;
    }

    private final void showScheduleOverlayIfNeeded() {
        // Shown only while the first-time flag is set and the event program is not active. The overlayLayout
        // click handler clears the flag.
        if (App.Companion.getInstance().getData().isFirstTimeOnMeetings() && !getViewModel().isEventProgramActive()) {
            FragmentMenuBinding fragmentMenuBinding = this.binding;
            if (fragmentMenuBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentMenuBinding = null;
            }
            fragmentMenuBinding.overlayLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the search UI: hides the profile and event icons, shows the cancel button, aligns the
     * text to the start, and shows clearSearch only if text is already present. hideSearch undoes
     * these steps.
     */
    private final FragmentMenuBinding showSearchBar() {
        FragmentMenuBinding $this$showSearchBar_u24lambda_u243 = this.binding;
        if ($this$showSearchBar_u24lambda_u243 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$showSearchBar_u24lambda_u243 = null;
        }
        $this$showSearchBar_u24lambda_u243.profileIconContainer.setVisibility(View.GONE);
        // globalSearchFragment is shown only off the chat page.
        $this$showSearchBar_u24lambda_u243.globalSearchFragment.setVisibility(isChatTabSelected() ? View.GONE : View.VISIBLE);
        // Gravity.START | Gravity.CENTER_VERTICAL
        $this$showSearchBar_u24lambda_u243.globalSearch.setGravity(8388627);
        ImageView imageView = $this$showSearchBar_u24lambda_u243.clearSearch;
        CharSequence text = $this$showSearchBar_u24lambda_u243.globalSearch.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        imageView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        $this$showSearchBar_u24lambda_u243.searchCancelButton.setVisibility(View.VISIBLE);
        $this$showSearchBar_u24lambda_u243.eventIconContainer.setVisibility(View.GONE);
        return $this$showSearchBar_u24lambda_u243;
    }

    /**
     * Rebuilds the pages for this container. toolbarChatsFl is shown only for premium, matching whether
     * createAdapter adds the chat page.
     */
    private final FragmentMenuBinding configurePager(ContainerModel container) {
        FragmentMenuBinding $this$configurePager_u24lambda_u2444 = this.binding;
        if ($this$configurePager_u24lambda_u2444 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$configurePager_u24lambda_u2444 = null;
        }
        boolean isPremium = getViewModel().isPremium();
        $this$configurePager_u24lambda_u2444.toolbarChatsFl.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        // hasHomeFeed is true only for Boolean.TRUE, so a null homeFeedAvailable counts as false.
        // hasBuyerProfile is the inverse of isProfileLimited and takes precedence in
        // resolveTabType.
        HomeTabAdapter adapter = createAdapter(resolveTabType(Intrinsics.areEqual(container.getHomeFeedAvailable(), Boolean.TRUE), !getViewModel().isProfileLimited()), isPremium);
        $this$configurePager_u24lambda_u2444.viewpager.setAdapter(adapter);
        // Every container emission installs a new adapter with new page fragments and returns the
        // pager to the first page.
        $this$configurePager_u24lambda_u2444.viewpager.setCurrentItem(0);
        return $this$configurePager_u24lambda_u2444;
    }

    /**
     * Shows or hides the notifications unread dot, GONE when hidden; markNotificationsRead calls
     * it with false when the notifications page opens.
     */
    public final FragmentMenuBinding setNotificationsBadgeVisible(boolean visible) {
        FragmentMenuBinding $this$setFilterVisible_u24lambda_u2445 = this.binding;
        if ($this$setFilterVisible_u24lambda_u2445 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$setFilterVisible_u24lambda_u2445 = null;
        }
        $this$setFilterVisible_u24lambda_u2445.toolbarUnreadNotificationsIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return $this$setFilterVisible_u24lambda_u2445;
    }

    /**
     * Both conditions are needed: createAdapter adds ChatListFragment only for premium users, so
     * for others position 1 holds the next page instead of chat.
     */
    private final boolean isChatTabSelected() {
        FragmentMenuBinding fragmentMenuBinding = this.binding;
        if (fragmentMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding = null;
        }
        if (fragmentMenuBinding.viewpager.getCurrentItem() != 1 || !getViewModel().isPremium()) {
            return false;
        }
        return true;
    }

    /**
     * Colors the five label/icon pairs and tints the three unread indicators with the active color.
     */
    private final FragmentMenuBinding updateToolbarColors(int position, int activeColor, int inactiveColor) {
        int adjustedIndex;
        FragmentMenuBinding $this$updateToolbarColors_u24lambda_u2446 = this.binding;
        if ($this$updateToolbarColors_u24lambda_u2446 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        // The list always has five pairs in toolbar order, chat included, while the pager may hold
        // only four pages.
        List tabViews = CollectionsKt.listOf(new Pair[]{new Pair($this$updateToolbarColors_u24lambda_u2446.toolbarHomeTv, $this$updateToolbarColors_u24lambda_u2446.toolbarHomeBtn), new Pair($this$updateToolbarColors_u24lambda_u2446.toolbarChatsTv, $this$updateToolbarColors_u24lambda_u2446.toolbarChatsBtn), new Pair($this$updateToolbarColors_u24lambda_u2446.toolbarMeetingsTv, $this$updateToolbarColors_u24lambda_u2446.toolbarMeetingsBtn), new Pair($this$updateToolbarColors_u24lambda_u2446.toolbarNotificationsTv, $this$updateToolbarColors_u24lambda_u2446.toolbarNotificationsBtn), new Pair($this$updateToolbarColors_u24lambda_u2446.toolbarMoreTv, $this$updateToolbarColors_u24lambda_u2446.toolbarMoreIv)});
        int selectedTab = position;
        BottomNavStyler bottomNavStyler = BottomNavStyler.INSTANCE;
        if (selectedTab <= 0) {
            adjustedIndex = selectedTab;
        } else if (!getViewModel().isPremium()) {
            // Without the chat tab, tabs after home shift by one
            adjustedIndex = selectedTab + 1;
        } else {
            adjustedIndex = selectedTab;
        }
        // Example: a non-premium user on position 2 (notifications) gets index 3, the
        // notifications pair; a premium user on position 2 gets index 2, the meetings pair.
        bottomNavStyler.styleTabs(adjustedIndex, tabViews, activeColor, inactiveColor);
        $this$updateToolbarColors_u24lambda_u2446.toolbarUnreadChatsIndicator.setColorFilter(activeColor);
        $this$updateToolbarColors_u24lambda_u2446.toolbarUnreadMeetingsIndicator.setColorFilter(activeColor);
        $this$updateToolbarColors_u24lambda_u2446.toolbarUnreadNotificationsIndicator.setColorFilter(activeColor);
        return $this$updateToolbarColors_u24lambda_u2446;
    }

    private final FragmentMenuBinding applyTopBarColor(ThemeColors themeColors) {
        FragmentMenuBinding $this$applyTopBarColor_u24lambda_u2448 = this.binding;
        if ($this$applyTopBarColor_u24lambda_u2448 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$applyTopBarColor_u24lambda_u2448 = null;
        }
        // A null theme leaves the current top toolbar, toolbar and status bar colors unchanged.
        if (themeColors != null) {
            // The toolbar background, the topToolbar background tint and the status bar tint all
            // use the theme's main background color parsed through
            // StringUtils.parseColorOrDefault. The status bar changes only while an activity with
            // a window is attached.
            FragmentMenuBinding $this$applyTopBarColor_u24lambda_u2448_u24lambda_u244 = $this$applyTopBarColor_u24lambda_u2448;
            $this$applyTopBarColor_u24lambda_u2448_u24lambda_u244.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors.getThemeMainBgColor()));
            RelativeLayout relativeLayout = $this$applyTopBarColor_u24lambda_u2448_u24lambda_u244.topToolbar;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "topToolbar");
            ViewExtensionsKt.tintBackground(relativeLayout, StringUtils.parseColorOrDefault(themeColors.getThemeMainBgColor()));
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    ViewExtensionsKt.setStatusBarTint(window, StringUtils.parseColorOrDefault(themeColors.getThemeMainBgColor()));
                }
            }
        }
        return $this$applyTopBarColor_u24lambda_u2448;
    }

    /**
     * Last step of the permission chain: connects Click2Connect with the current user's id and
     * email as strings, each "null" when no user has been emitted yet. Nothing happens while the
     * fragment is detached.
     */
    private final void openClick2Connect() {
        CurrentUser currentUser = (CurrentUser) getViewModel().getUserState().getValue();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            FragmentActivity activity = fragmentActivity;
            Click2ConnectManager.connect(activity, String.valueOf(currentUser != null ? currentUser.getId() : null), String.valueOf(currentUser != null ? currentUser.getEmail() : null));
            Click2ConnectManager.isConnected();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds the view model lazy and registers both result launchers. registerForActivityResult
     * must be called before the fragment reaches CREATED, so this happens in the constructor
     * rather than in onViewCreated.
     */
    public MenuFragment() {
        Function0 parentFragment = new ParentFragmentProvider(this);
        // ParentFragmentProvider returns this fragment, so the owner resolves to it. The lazy uses
        // LazyThreadSafetyMode.NONE, with no synchronization, and the store, extras and factory
        // providers share it.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(parentFragment));
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(owner);
        // A null extras producer makes CreationExtrasProvider fall back to the owner's default
        // extras.
        this.menuViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MenuViewModel.class), viewModelStoreProvider, new CreationExtrasProvider(null, owner), new ViewModelFactoryProvider(this, owner));
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> MenuFragment.bluetoothLauncher$lambda$14(this, result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.bluetoothLauncher = registerForActivityResult;
        ActivityResultLauncher<String[]> registerForActivityResult2 = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> MenuFragment.locationPermissionLauncher$lambda$15(this, permissions));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResult(...)");
        this.locationPermissionLauncher = registerForActivityResult2;
    }

    private static final void bluetoothLauncher$lambda$14(MenuFragment this$0, ActivityResult it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openClick2Connect();
    }

    /**
     * The first call creates or fetches MenuViewModel from this fragment's store; later calls
     * return the same instance.
     */
    private final MenuViewModel getViewModel() {
        return (MenuViewModel) this.menuViewModel$delegate.getValue();
    }

    private final ViewPager2.OnPageChangeCallback createPageChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            // Adds a space and the conversation search text after the icon placeholder.
            private final void appendChatHint(SpannableStringBuilder builder) {
                builder.append(" ").append(App.Companion.getInstance().getData().getTranslation().getConversationSearchHint());
            }

            // Adds a space, the search-event prefix, a space and the container name. With no
            // container or no name the hint ends with the prefix and a trailing space.
            private final void appendEventHint(SpannableStringBuilder builder) {
                ContainerModel container = (ContainerModel) getViewModel().getContainerState().getValue();
                SpannableStringBuilder hint = builder.append(" ")
                        .append(App.Companion.getInstance().getData().getTranslation().getSearchEventPrefix()).append(" ");
                String name;
                if (container == null || (name = container.getName()) == null) {
                    name = "";
                }
                hint.append(name);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ContainerModel container = (ContainerModel) getViewModel().getContainerState().getValue();
                FragmentMenuBinding fragmentMenuBinding = binding;
                if (fragmentMenuBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentMenuBinding = null;
                }
                RecyclerView.Adapter adapter = fragmentMenuBinding.viewpager.getAdapter();
                HomeTabAdapter tabAdapter = adapter instanceof HomeTabAdapter ? (HomeTabAdapter) adapter : null;
                ThemeColors colors;
                // Each theme color is looked up again from the container; it is null when there is
                // no container or theme, and that null goes to StringUtils.parseColorOrDefault as
                // is.
                String accentColor = container != null && (colors = container.getThemeColors()) != null ? colors.getThemePrimaryBgColor() : null;
                int activeColor = StringUtils.parseColorOrDefault(accentColor);
                String foreground = container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null;
                updateToolbarColors(position, activeColor, StringUtils.parseColorOrDefault(foreground));
                String background = container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainBgColor() : null;
                int backgroundColor = StringUtils.parseColorOrDefault(background);
                String textColorValue = container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null;
                int textColor = StringUtils.parseColorOrDefault(textColorValue);
                SpannableStringBuilder hint = buildSearchHint(textColor);
                // The page is identified by the class of the fragment at this position, not by its
                // index, so the same branches work with or without the chat page.
                Fragment fragment = tabAdapter != null ? tabAdapter.getFragment(position) : null;
                // Opening the notifications page marks them read and hides the notifications badge. It may also ask the
                // hosting MainFragmentActivity for the notification permission; other hosts are
                // skipped.
                if (fragment instanceof NotificationsFragment) {
                    markNotificationsRead();
                    if (isNotificationPermissionMissing()) {
                        FragmentActivity activity = getActivity();
                        MainFragmentActivity mainActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
                        if (mainActivity != null) {
                            mainActivity.requestNotificationPermission();
                        }
                    }
                    appendEventHint(hint);
                } else if (fragment instanceof ChatListFragment) {
                    appendChatHint(hint);
                } else if (fragment instanceof ScheduleFragment) {
                    showScheduleOverlayIfNeeded();
                    appendEventHint(hint);
                } else {
                    appendEventHint(hint);
                }
                // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the color covers the icon placeholder
                // and the appended text.
                hint.setSpan(new ForegroundColorSpan(textColor), 0, hint.length(), 18);
                fragmentMenuBinding.globalSearch.setHint(hint);
                Drawable searchBackground = fragmentMenuBinding.searchTopContainer.getBackground();
                // The search container is retinted only when its background is a LayerDrawable;
                // otherwise null is passed to ViewUtils.setLayerTints.
                ViewUtils.setLayerTints(backgroundColor, textColor, searchBackground instanceof LayerDrawable ? (LayerDrawable) searchBackground : null);
                // With no HomeTabAdapter installed, topToolbar is hidden.
                fragmentMenuBinding.topToolbar.setVisibility(tabAdapter != null && tabAdapter.showsToolbar(position) ? View.VISIBLE : View.GONE);
                // Switching pages always closes search. hideSearch's setText("") fires the text
                // watcher, so a non-empty query is followed by an empty-query dispatch, sent to
                // the chat or global listener according to the new page.
                hideSearch();
            }
        };
    }

    /**
     * Sends the query as a fragment result under GLOBAL_SEARCH_REQUEST_KEY on the activity's
     * support fragment manager, so it reaches only a listener registered there for that key. A
     * detached fragment drops the query.
     */
    private final void dispatchGlobalSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("GLOBAL_SEARCH_BUNDLE_KEY", query);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                manager.setFragmentResult("GLOBAL_SEARCH_REQUEST_KEY", bundle);
            }
        }
    }

    /**
     * Same as dispatchGlobalSearch, but under the chat search request and bundle keys.
     */
    private final void dispatchChatSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_CHAT_BUNDLE_KEY", query);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                manager.setFragmentResult("SEARCH_CHAT_REQUEST_KEY", bundle);
            }
        }
    }

    /**
     * Starts the permission chain only when AppConfig reports isFeatureDisabled() as true;
     * otherwise nothing is requested here.
     */
    private final void requestPermissionsIfNeeded() {
        if (AppConfig.getInstance().isFeatureDisabled()) {
            this.locationPermissionLauncher.launch(REQUIRED_PERMISSIONS);
        }
    }

    static {
        List permissions = CollectionsKt.mutableListOf(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31, so they
        // are added only on those devices.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
            permissions.add("android.permission.BLUETOOTH_SCAN");
        }
        REQUIRED_PERMISSIONS = (String[]) permissions.toArray(new String[0]);
    }

    /**
     * Receives the grant map from RequestMultiplePermissions and asks the user to turn on
     * Bluetooth only when every required permission was granted.
     */
    private static final void locationPermissionLauncher$lambda$15(MenuFragment this$0, Map permissions) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        Intrinsics.checkNotNull(permissions);
        if (this$0.hasRequiredPermissions(permissions)) {
            this$0.bluetoothLauncher.launch(enableBtIntent);
        }
    }

    /**
     * A permission counts only when it maps to Boolean.TRUE, so a missing key reads as null and
     * fails. Example: a map with only fine location TRUE passes on API 30 but fails on API 31,
     * where the two Bluetooth entries are also required.
     */
    private final boolean hasRequiredPermissions(Map permissions) {
        if (!Intrinsics.areEqual(permissions.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        if (!Intrinsics.areEqual(permissions.get("android.permission.BLUETOOTH_CONNECT"), Boolean.TRUE) || !Intrinsics.areEqual(permissions.get("android.permission.BLUETOOTH_SCAN"), Boolean.TRUE)) {
            return false;
        }
        return true;
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        FragmentMenuBinding inflate = FragmentMenuBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        applyIconTints();
        bindClickListeners();
        setupPager();
        observeViewModel();
        requestPermissionsIfNeeded();
    }

    /**
     * Sets typefaces only: Lato bold on the five tab labels and Lato regular on the cancel button.
     */
    private final FragmentMenuBinding applyIconTints() {
        FragmentMenuBinding $this$applyIconTints_u24lambda_u246 = this.binding;
        if ($this$applyIconTints_u24lambda_u246 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), $this$applyIconTints_u24lambda_u246.toolbarHomeTv, $this$applyIconTints_u24lambda_u246.toolbarChatsTv, $this$applyIconTints_u24lambda_u246.toolbarMeetingsTv, $this$applyIconTints_u24lambda_u246.toolbarNotificationsTv, $this$applyIconTints_u24lambda_u246.toolbarMoreTv);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), $this$applyIconTints_u24lambda_u246.searchCancelButton);
        return $this$applyIconTints_u24lambda_u246;
    }

    /**
     * Stops swipe paging only. setUserInputEnabled affects user input, so moves from selectTab and
     * canGoBack still work; enableViewPagerInput turns swiping back on.
     */
    public final FragmentMenuBinding disableViewPagerInput() {
        FragmentMenuBinding $this$disableViewPagerInput_u24lambda_u2447 = this.binding;
        if ($this$disableViewPagerInput_u24lambda_u2447 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        $this$disableViewPagerInput_u24lambda_u2447.viewpager.setUserInputEnabled(false);
        return $this$disableViewPagerInput_u24lambda_u2447;
    }

    public final FragmentMenuBinding enableViewPagerInput() {
        FragmentMenuBinding $this$enableViewPagerInput_u24lambda_u2448 = this.binding;
        if ($this$enableViewPagerInput_u24lambda_u2448 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        $this$enableViewPagerInput_u24lambda_u2448.viewpager.setUserInputEnabled(true);
        return $this$enableViewPagerInput_u24lambda_u2448;
    }

    /**
     * Returns the page fragment at the current position, or null while no HomeTabAdapter is
     * installed, for example before the first container arrives.
     */
    public final Fragment getCurrentFragment() {
        FragmentMenuBinding $this$currentFragment_u24lambda_u2449 = this.binding;
        if ($this$currentFragment_u24lambda_u2449 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$currentFragment_u24lambda_u2449 = null;
        }
        RecyclerView.Adapter adapter = $this$currentFragment_u24lambda_u2449.viewpager.getAdapter();
        HomeTabAdapter homeTabAdapter = adapter instanceof HomeTabAdapter ? (HomeTabAdapter) adapter : null;
        if (homeTabAdapter == null) {
            return null;
        }
        FragmentMenuBinding $this$currentFragment_u24lambda_u2449_u24lambda_u245 = this.binding;
        if ($this$currentFragment_u24lambda_u2449_u24lambda_u245 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$currentFragment_u24lambda_u2449_u24lambda_u245 = null;
        }
        return homeTabAdapter.getFragment($this$currentFragment_u24lambda_u2449_u24lambda_u245.viewpager.getCurrentItem());
    }

    @Override
    public boolean canGoBack() {
        FragmentMenuBinding fragmentMenuBinding = this.binding;
        if (fragmentMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding = null;
        }
        // An open overlayLayout swallows back without closing it. Only its own button dismisses it.
        if (fragmentMenuBinding.overlayLayout.getRoot().getVisibility() == View.VISIBLE) {
            return true;
        }
        FragmentMenuBinding fragmentMenuBinding2 = this.binding;
        if (fragmentMenuBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding2 = null;
        }
        // Open search is detected through globalSearchFragment, which showSearchBar shows only off
        // the chat page. On the chat page the search closes through the move to page 0 below
        // instead.
        if (fragmentMenuBinding2.globalSearchFragment.getVisibility() == View.VISIBLE) {
            hideSearch();
            return true;
        }
        FragmentMenuBinding fragmentMenuBinding3 = this.binding;
        if (fragmentMenuBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding3 = null;
        }
        if (fragmentMenuBinding3.viewpager.getCurrentItem() == 0) {
            return super.canGoBack();
        }
        FragmentMenuBinding fragmentMenuBinding4 = this.binding;
        if (fragmentMenuBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding4 = null;
        }
        fragmentMenuBinding4.viewpager.setCurrentItem(0);
        return true;
    }

    /**
     * Maps a toolbar tab to a pager index. Tabs after chat shift down by one for non-premium users
     * because createAdapter then leaves out the chat page. Example: NOTIFICATIONS is 3 for premium
     * and 2 otherwise. CHAT maps to 1 in both cases, and toolbarChatsFl is hidden for non-premium
     * users.
     */
    public final void selectTab(BottomNavTab tab) {
        int i;
        Intrinsics.checkNotNullParameter(tab, "tab");
        FragmentMenuBinding fragmentMenuBinding = this.binding;
        if (fragmentMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding = null;
        }
        ViewPager2 $this$selectTab_u24lambda_u249 = fragmentMenuBinding.viewpager;
        switch (tab) {
            case HOME:
                i = 0;
                break;
            case CHAT:
                i = 1;
                break;
            case SCHEDULE:
                i = getViewModel().isPremium() ? 2 : 1;
                break;
            case NOTIFICATIONS:
                i = getViewModel().isPremium() ? 3 : 2;
                break;
            case MORE:
                i = getViewModel().isPremium() ? 4 : 3;
                break;
            // Reached only if BottomNavTab has a value not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        $this$selectTab_u24lambda_u249.setCurrentItem(i);
    }

    /**
     * Restores the closed search state. Gravity 17 is Gravity.CENTER. eventIconContainer is INVISIBLE when
     * subscribed and VISIBLE otherwise, the same rule as bindSearchState.
     */
    private final FragmentMenuBinding hideSearch() {
        FragmentMenuBinding $this$hideSearch_u24lambda_u2410 = this.binding;
        if ($this$hideSearch_u24lambda_u2410 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$hideSearch_u24lambda_u2410 = null;
        }
        $this$hideSearch_u24lambda_u2410.profileIconContainer.setVisibility(View.VISIBLE);
        $this$hideSearch_u24lambda_u2410.globalSearchFragment.setVisibility(View.GONE);
        $this$hideSearch_u24lambda_u2410.globalSearch.setGravity(17);
        // Clearing the text fires the text watcher, which sends an empty query when the field held
        // text.
        $this$hideSearch_u24lambda_u2410.globalSearch.setText("");
        // Dropping focus lets a later tap refocus the field and reopen the search UI through the
        // focus listener.
        $this$hideSearch_u24lambda_u2410.globalSearch.clearFocus();
        $this$hideSearch_u24lambda_u2410.clearSearch.setVisibility(View.GONE);
        $this$hideSearch_u24lambda_u2410.searchCancelButton.setVisibility(View.GONE);
        $this$hideSearch_u24lambda_u2410.eventIconContainer.setVisibility(getViewModel().isSubscribed() ? View.INVISIBLE : View.VISIBLE);
        EditText editText = $this$hideSearch_u24lambda_u2410.globalSearch;
        Intrinsics.checkNotNullExpressionValue(editText, "globalSearch");
        ViewExtensionsKt.hideKeyboard(editText);
        return $this$hideSearch_u24lambda_u2410;
    }

    /**
     * Clears only the text and leaves the search UI open; the text watcher then sends the empty
     * query and hides clearSearch.
     */
    private final FragmentMenuBinding clearSearchText() {
        FragmentMenuBinding fragmentMenuBinding = this.binding;
        if (fragmentMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentMenuBinding = null;
        }
        fragmentMenuBinding.globalSearch.setText("");
        return fragmentMenuBinding;
    }

    /**
     * Opens a new ProfileEditFragment on each click through the main activity's addFragment, with
     * TAG and "Right" passed twice.
     */
    private final void showRightPanel() {
        Fragment fragment = new ProfileEditFragment();
        getMainActivity().addFragment(fragment, (Bundle) null, TAG, "Right", "Right");
    }

    /**
     * Stores the current time as the last read time in app data, then hides the notifications
     * badge.
     */
    private final void markNotificationsRead() {
        App.Companion.getInstance().getData().setLastNotificationsReadTime(System.currentTimeMillis());
        setNotificationsBadgeVisible(false);
    }

    /**
     * Applies the theme's main text/icon color to clearSearch, the cancel button, and the search
     * text and hint, then sets the two containers that depend on the subscription.
     */
    private final FragmentMenuBinding bindSearchState(ContainerModel container) {
        FragmentMenuBinding $this$bindSearchState_u24lambda_u2411 = this.binding;
        if ($this$bindSearchState_u24lambda_u2411 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$bindSearchState_u24lambda_u2411 = null;
        }
        ImageView imageView = $this$bindSearchState_u24lambda_u2411.clearSearch;
        ThemeColors themeColors = container.getThemeColors();
        imageView.setColorFilter(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainTextIconColor() : null));
        TextView textView = $this$bindSearchState_u24lambda_u2411.searchCancelButton;
        ThemeColors themeColors2 = container.getThemeColors();
        textView.setTextColor(StringUtils.parseColorOrDefault(themeColors2 != null ? themeColors2.getThemeMainTextIconColor() : null));
        // eventIconContainer and searchTopContainer follow the same rule: both visible unless subscribed, then both INVISIBLE.
        $this$bindSearchState_u24lambda_u2411.eventIconContainer.setVisibility(getViewModel().isSubscribed() ? View.INVISIBLE : View.VISIBLE);
        $this$bindSearchState_u24lambda_u2411.searchTopContainer.setVisibility(!getViewModel().isSubscribed() ? View.VISIBLE : View.INVISIBLE);
        EditText editText = $this$bindSearchState_u24lambda_u2411.globalSearch;
        ThemeColors themeColors3 = container.getThemeColors();
        editText.setTextColor(StringUtils.parseColorOrDefault(themeColors3 != null ? themeColors3.getThemeMainTextIconColor() : null));
        ThemeColors themeColors4 = container.getThemeColors();
        editText.setHintTextColor(StringUtils.parseColorOrDefault(themeColors4 != null ? themeColors4.getThemeMainTextIconColor() : null));
        CharSequence logoUrl = container.getThumbnailUrl();
        // eventIcon's tag holds the last loaded logo URL. Repeated container emissions with the same URL
        // skip the reload. An empty or null URL keeps whatever logo eventIcon already shows.
        if ((logoUrl == null || logoUrl.length() == 0) || Intrinsics.areEqual(container.getThumbnailUrl(), $this$bindSearchState_u24lambda_u2411.eventIcon.getTag())) {
            return $this$bindSearchState_u24lambda_u2411;
        }
        ImageLoader.loadUrl($this$bindSearchState_u24lambda_u2411.eventIcon, container.getThumbnailUrl(), ImageScale.ROUND_CORNERS_BIG, Boolean.FALSE);
        $this$bindSearchState_u24lambda_u2411.eventIcon.setTag(container.getThumbnailUrl());
        return $this$bindSearchState_u24lambda_u2411;
    }

    private final void loadProfilePicture(String url) {
        // A null or empty URL keeps the picture already loaded in profileIcon.
        if (url != null) {
            String str = null;
            if (url.length() > 0) {
                str = url;
            }
            String str2 = str;
            if (str2 != null) {
                FragmentMenuBinding fragmentMenuBinding = this.binding;
                if (fragmentMenuBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentMenuBinding = null;
                }
                ImageLoader.loadUrl(fragmentMenuBinding.profileIcon, str2, ImageScale.ROUND_CORNERS_BIG, Boolean.TRUE);
            }
        }
    }

    /**
     * Private badge setters for chats and meetings, driven by the user observer; GONE when hidden
     * so the dots take no space.
     */
    private final FragmentMenuBinding setChatsBadgeVisible(boolean visible) {
        FragmentMenuBinding $this$setNotificationsBadgeVisible_u24lambda_u2413 = this.binding;
        if ($this$setNotificationsBadgeVisible_u24lambda_u2413 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$setNotificationsBadgeVisible_u24lambda_u2413 = null;
        }
        $this$setNotificationsBadgeVisible_u24lambda_u2413.toolbarUnreadChatsIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return $this$setNotificationsBadgeVisible_u24lambda_u2413;
    }

    private final FragmentMenuBinding setMeetingsBadgeVisible(boolean visible) {
        FragmentMenuBinding $this$setChatsBadgeVisible_u24lambda_u2414 = this.binding;
        if ($this$setChatsBadgeVisible_u24lambda_u2414 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            $this$setChatsBadgeVisible_u24lambda_u2414 = null;
        }
        $this$setChatsBadgeVisible_u24lambda_u2414.toolbarUnreadMeetingsIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return $this$setChatsBadgeVisible_u24lambda_u2414;
    }

    /**
     * Builds the pages in toolbar order: a first page, chat for premium users only, two more
     * pages, and MoreFragment last for every type. Example: REGULAR without premium gives Swipe,
     * Schedule, Notifications and More, 4 pages; HOME_FEED with premium gives 5. selectTab and
     * updateToolbarColors rely on this order.
     */
    private final HomeTabAdapter createAdapter(FeedType tabType, boolean isPremium) {
        HomeTabAdapter adapter = new HomeTabAdapter(this);
        switch (tabType) {
            case HOME_FEED:
                adapter.addFragment(new HomeFeedFragment(), true);
                if (isPremium) {
                    adapter.addFragment(new ChatListFragment(), true);
                }
                adapter.addFragment(new ScheduleFragment(), false);
                adapter.addFragment(new NotificationsFragment(), true);
                break;
            case REGULAR:
                adapter.addFragment(new SwipeFragment(), true);
                if (isPremium) {
                    adapter.addFragment(new ChatListFragment(), true);
                }
                adapter.addFragment(new ScheduleFragment(), false);
                adapter.addFragment(new NotificationsFragment(), true);
                break;
            case HOSTED_BUYER:
                adapter.addFragment(new BelvaVoFragment(), false);
                if (isPremium) {
                    adapter.addFragment(new BelvaVoFragment(), true);
                }
                adapter.addFragment(new BelvaVoFragment(), false);
                adapter.addFragment(new BelvaVoFragment(), false);
                break;
            // resolveTabType returns only the three types above; any other type would produce only
            // the MoreFragment page.
            default:
                break;
        }
        adapter.addFragment(new MoreFragment(), true);
        return adapter;
    }

    /**
     * hasBuyerProfile takes precedence over hasHomeFeed, and REGULAR results only when both are
     * false. Example: (true, true) gives HOSTED_BUYER, and (true, false) gives HOME_FEED.
     */
    private final FeedType resolveTabType(boolean hasHomeFeed, boolean hasBuyerProfile) {
        if (hasBuyerProfile) {
            return FeedType.HOSTED_BUYER;
        }
        if (hasHomeFeed) {
            return FeedType.HOME_FEED;
        }
        return FeedType.REGULAR;
    }
}
