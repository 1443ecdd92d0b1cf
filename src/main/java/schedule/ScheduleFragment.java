/*
 * Shows a two-tab schedule screen, one tab for the user's own schedule and one for the event
 * program. The selected tab and the visibility of the tab bar and toolbar come from arguments or
 * saved state. The view model is created lazily through suppliers that resolve to this fragment as
 * store owner. Its container and translation LiveData drive theming, the timezone row and labels.
 * onViewCreated selects the tab, subscribes to the view model, then wires clicks. refresh and
 * onResume reset or track filters, depending on the current tab and on whether arguments were
 * given.
 */
package schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.ScheduleViewModel;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.binding.ScheduleBinding;

import app.ui.base2.Refreshable;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function1;

public final class ScheduleFragment extends BaseHiltFragment implements Refreshable {

    /**
     * The same keys serve the incoming arguments and the saved state, so values written in
     * onSaveInstanceState are read back by readArguments2 on recreation.
     */
    private static final String ARGS_HIDE_TABS_KEY = "ARGS_HIDE_TABS";
    private static final String ARGS_HIDE_ENTIRE_TOOLBAR_KEY = "ARGS_HIDE_ENTIRE_TOOLBAR";
    private static final String ARGS_DEFAULT_TAB_TO_OPEN = "ARGS_DEFAULT_TAB_TO_OPEN";

    /**
     * Tab indices; they also match the child positions given to the view switcher, 0 for the own
     * schedule and 1 for the event program.
     */
    private static final int TAB_MY_SCHEDULE = 0;
    private static final int TAB_EVENT_PROGRAM = 1;

    public ScheduleBinding binding;

    private final Lazy viewModelLazy;

    private boolean hideTabs;
    private boolean hideToolbar;
    /**
     * The current tab, rewritten whenever the user switches; every check compares against
     * TAB_MY_SCHEDULE, so any other value acts as the event program.
     */
    private int defaultTab = 0;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return the same instance.
     */
    private ScheduleViewModel getViewModel() {
        return (ScheduleViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Missing keys fall back to false, false and TAB_MY_SCHEDULE, so an empty bundle opens the
     * own-schedule tab with tabs and toolbar shown.
     */
    private void readArguments2(Bundle bundle) {
        this.hideTabs = bundle.getBoolean(ARGS_HIDE_TABS_KEY, false);
        this.hideToolbar = bundle.getBoolean(ARGS_HIDE_ENTIRE_TOOLBAR_KEY, false);
        this.defaultTab = bundle.getInt(ARGS_DEFAULT_TAB_TO_OPEN, 0);
    }

    public ScheduleFragment() {
        // One lazily resolved store owner backs the store, extras and factory producers.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(new FragmentSupplier(this)));
        // The owner chain resolves to this fragment, so the view model lives in this fragment's
        // store and uses its default extras, since no extras producer is given. It is built by the
        // factory from BaseHiltFragment's override. Nothing resolves until getViewModel is first
        // called.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ScheduleViewModel.class),
            new StoreSupplier(ownerLazy),
            new ExtrasSupplier(null, ownerLazy),
            new FactorySupplier(this, ownerLazy)
        );
    }

    public ScheduleBinding getBinding() {
        ScheduleBinding scheduleBinding = this.binding;
        if (scheduleBinding != null) {
            return scheduleBinding;
        }
        // Throws while onCreateView has not yet run; the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public void setBinding(ScheduleBinding scheduleBinding) {
        Intrinsics.checkNotNullParameter(scheduleBinding, "<set-?>");
        this.binding = scheduleBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state replaces the arguments when present, so a tab the user picked survives
        // recreation. Opened on the event program, switched to the own schedule, then rotated: the
        // saved 0 is read instead of the argument's 1.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getArguments();
        if (arguments != null) {
            readArguments2(arguments);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARGS_HIDE_TABS_KEY, this.hideTabs);
        outState.putBoolean(ARGS_HIDE_ENTIRE_TOOLBAR_KEY, this.hideToolbar);
        outState.putInt(ARGS_DEFAULT_TAB_TO_OPEN, this.defaultTab);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ScheduleBinding inflate = ScheduleBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Only the main screen's tab (made without arguments) starts unfiltered; a schedule opened
        // with a preset filter (a More tile, a feed card, a session's tag) keeps it.
        if (isResumed() && getArguments() == null) {
            // Any arguments bundle, even one holding only defaults, counts as a preset and skips
            // this reset.
            getViewModel().resetFilter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers refresh, which does nothing until a view exists.
        if (isVisibleToUser) {
            refresh();
        }
    }

    /**
     * True while the fragment has a view and is neither being removed nor detached.
     */
    private boolean isViewReady() {
        return getView() != null && !isRemoving() && !isDetached();
    }

    @Override
    public void refresh() {
        // Skipped without a view or while removing or detached, so early visibility callbacks have
        // no effect. The own-schedule tab clears filters; any other tab only records a screen
        // view.
        if (isViewReady()) {
            if (this.defaultTab == 0) {
                getViewModel().clearFilters();
            } else {
                getViewModel().trackScreenView();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tabs are set up before observing, so the first updateTabColors reads whatever container
        // value the LiveData holds now, which may be null. bindSchedule repeats it once the
        // observer delivers the container.
        applyThemeColors();
        updateTabVisibility();
        observeData();
        setupClickListeners();
    }

    private ScheduleBinding applyThemeColors() {
        ScheduleBinding binding = getBinding();
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.meetingListButton, binding.eventProgramButton, binding.timezoneValue);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.timezoneLabel);
        return binding;
    }

    private ScheduleBinding setupClickListeners() {
        ScheduleBinding binding = getBinding();
        // Each listener calls a static helper with this fragment, and the helper forwards to the
        // matching instance method.
        binding.meetingListButton.setOnClickListener(view -> onMyScheduleClick(this, view));
        binding.eventProgramButton.setOnClickListener(view -> onEventProgramClick(this, view));
        binding.syncToCalendarButton.setOnClickListener(view -> onSyncClick(this, view));
        return binding;
    }

    private static final void onMyScheduleClick(ScheduleFragment schedule, View view) {
        schedule.showMySchedule();
    }

    private static final void onEventProgramClick(ScheduleFragment schedule, View view) {
        schedule.showEventProgram();
    }

    private static final void onSyncClick(ScheduleFragment this$0, View it) {
        this$0.syncToCalendar();
    }

    /**
     * The selected tab's button gets the theme's primary text colour and the other gets the
     * primary background colour, so the pair swaps when the tab changes. Colours are read afresh
     * from the container LiveData; a missing container or theme passes null to
     * parseColorOrDefault.
     */
    private ScheduleBinding updateTabColors() {
        ScheduleBinding binding = getBinding();
        String ACCENT_TEXT_COLOR = null;
        if (this.defaultTab == TAB_MY_SCHEDULE) {
            TextView textView = binding.meetingListButton;
            ContainerModel value = (ContainerModel) getViewModel().getContainerLiveData().getValue();
            ThemeColors colors = value != null ? value.getThemeColors() : null;
            textView.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryTextColor() : null));

            TextView textView2 = binding.eventProgramButton;
            ContainerModel value2 = (ContainerModel) getViewModel().getContainerLiveData().getValue();
            ThemeColors colors2 = value2 != null ? value2.getThemeColors() : null;
            textView2.setTextColor(StringUtils.parseColorOrDefault(colors2 != null ? colors2.getThemePrimaryBgColor() : null));
        } else {
            TextView textView3 = binding.meetingListButton;
            ContainerModel value3 = (ContainerModel) getViewModel().getContainerLiveData().getValue();
            ThemeColors colors3 = value3 != null ? value3.getThemeColors() : null;
            textView3.setTextColor(StringUtils.parseColorOrDefault(colors3 != null ? colors3.getThemePrimaryBgColor() : null));

            TextView textView4 = binding.eventProgramButton;
            ContainerModel value4 = (ContainerModel) getViewModel().getContainerLiveData().getValue();
            if (value4 != null) {
                ThemeColors colors4 = value4.getThemeColors();
                if (colors4 != null) {
                    ACCENT_TEXT_COLOR = colors4.getThemePrimaryTextColor();
                }
            }
            textView4.setTextColor(StringUtils.parseColorOrDefault(ACCENT_TEXT_COLOR));
        }
        return binding;
    }

    private ScheduleBinding updateTimezone(Boolean isVisible) {
        ScheduleBinding binding = getBinding();
        // Only an explicit TRUE shows the timezone row; false and null, as for a missing
        // container, both hide it.
        if (Intrinsics.areEqual(isVisible, Boolean.TRUE)) {
            getBinding().timezoneContainer.setVisibility(View.VISIBLE);
        } else {
            getBinding().timezoneContainer.setVisibility(View.GONE);
        }
        // The value is set even while hidden, always to the device's current default zone ID, such
        // as Europe/Berlin.
        binding.timezoneValue.setText(TimeZone.getDefault().getID());
        return binding;
    }

    private ScheduleBinding showMySchedule() {
        ScheduleBinding binding = getBinding();
        // refresh sees the tab value from before this switch, because defaultTab is assigned only
        // after it; clearFilters then runs for this tab either way.
        refresh();
        getViewModel().clearFilters();
        defaultTab = TAB_MY_SCHEDULE;
        // The active tab's button is disabled so pressing it again does nothing; the other is
        // re-enabled.
        binding.meetingListButton.setEnabled(false);
        binding.eventProgramButton.setEnabled(true);
        updateTabColors();
        binding.viewSwitcher.setDisplayedChild(0);
        hideKeyboard();
        return binding;
    }

    private ScheduleBinding showEventProgram() {
        ScheduleBinding binding = getBinding();
        refresh();
        getViewModel().trackScreenView();
        defaultTab = TAB_EVENT_PROGRAM;
        binding.meetingListButton.setEnabled(true);
        binding.eventProgramButton.setEnabled(false);
        updateTabColors();
        binding.viewSwitcher.setDisplayedChild(1);
        hideKeyboard();
        return binding;
    }

    private ScheduleBinding bindSchedule(ContainerModel container) {
        ScheduleBinding binding = getBinding();
        // The timezone row is updated even for a null container, which hides it. The theming below
        // needs both a container and its theme colours.
        updateTimezone(container != null ? container.getUseUserTimeZone() : null);
        if (container != null) {
            ThemeColors themeColors = container.getThemeColors();
            if (themeColors != null) {
                binding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(themeColors.getThemeMainBgColor()));
                binding.timezoneContainer.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors.getThemeNavBgColor()));
                binding.timezoneLabel.setTextColor(StringUtils.parseColorOrDefault(themeColors.getThemeMainTextIconColor()));
                binding.timezoneValue.setTextColor(StringUtils.parseColorOrDefault(themeColors.getThemeMainTextIconColor()));
                binding.scheduleToolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors.getThemeNavBgColor()));
                binding.syncToCalendarButton.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors.getThemePrimaryBgColor()));
                binding.syncToCalendarText.setTextColor(StringUtils.parseColorOrDefault(themeColors.getThemePrimaryTextColor()));
                ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors.getThemePrimaryTextColor()), binding.syncToCalendarRocketIcon, binding.syncToCalendarArrowIcon);
                ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(themeColors.getThemePrimaryBgColor()), binding.meetingListButton, binding.eventProgramButton);
                // Tab text colours are reapplied because this container's colours may differ from
                // those read when the tab was selected.
                updateTabColors();
            }
        }
        return binding;
    }

    private ScheduleBinding bindTranslations(Translation translations) {
        ScheduleBinding binding = getBinding();
        // Translation is non-null here because TranslationHandler checks it before calling
        // through.
        binding.meetingListButton.setText(translations.getScheduleButtonsMySchedule());
        binding.eventProgramButton.setText(translations.getScheduleButtonsEventProgram());
        binding.timezoneLabel.setText(translations.getAllEventsTimezoneLabel());
        binding.syncToCalendarText.setText(translations.getSyncToMyCalendar());
        return binding;
    }

    private ScheduleBinding updateTabVisibility() {
        ScheduleBinding binding = getBinding();
        if (defaultTab == TAB_MY_SCHEDULE) {
            showMySchedule();
        } else {
            showEventProgram();
        }
        // Tabs and toolbar are hidden only when the matching argument was true. The sync button
        // shows only while the view model says the prompt should show.
        binding.scheduleTabsContainer.setVisibility(this.hideTabs ? View.GONE : View.VISIBLE);
        binding.scheduleToolbar.setVisibility(this.hideToolbar ? View.GONE : View.VISIBLE);
        binding.syncToCalendarButton.setVisibility(getViewModel().shouldShowPrompt() ? View.VISIBLE : View.GONE);
        return binding;
    }

    private ScheduleBinding syncToCalendar() {
        ScheduleBinding binding = getBinding();
        FragmentActivity it = getActivity();
        MainFragmentActivity activity = it instanceof MainFragmentActivity ? (MainFragmentActivity) it : null;
        if (activity != null) {
            activity.showCalendarSyncSheet();
        }
        // The button is hidden after a tap even when the host is not a MainFragmentActivity and no
        // sheet opens.
        binding.syncToCalendarButton.setVisibility(View.GONE);
        return binding;
    }

    private ScheduleViewModel observeData() {
        ScheduleViewModel viewModel = getViewModel();

        final class ScheduleHandler extends Lambda implements Function1 {
            ScheduleHandler() {
                super(1);
            }

            public final void handle(ContainerModel containerModel) {
                onScheduleUpdated(ScheduleFragment.this, containerModel);
            }

            @Override
            public Object invoke(Object obj) {
                handle((ContainerModel) obj);
                return Unit.INSTANCE;
            }
        }
        // Observers are bound to the view lifecycle owner, so they stop with the view and are
        // added again when onViewCreated runs for a new view.
        viewModel.getContainerLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new ScheduleHandler()));

        final class TranslationHandler extends Lambda implements Function1 {
            TranslationHandler() {
                super(1);
            }

            public final void handle(Translation translation) {
                // Throws on a null translation rather than passing it on to bindTranslations.
                Intrinsics.checkNotNull(translation);
                onTranslationUpdated(ScheduleFragment.this, translation);
            }

            @Override
            public Object invoke(Object obj) {
                handle((Translation) obj);
                return Unit.INSTANCE;
            }
        }
        viewModel.getDictionaryLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new TranslationHandler()));
        return viewModel;
    }

    /**
     * Static bridges from the local handler classes back to the instance bind methods.
     */
    private static final ScheduleBinding onScheduleUpdated(ScheduleFragment schedule, ContainerModel container) {
        return schedule.bindSchedule(container);
    }

    private static final ScheduleBinding onTranslationUpdated(ScheduleFragment schedule, Translation translation) {
        return schedule.bindTranslations(translation);
    }
}
