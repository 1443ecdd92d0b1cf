package com.zenredor.ui.main.menu.schedule.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.intros.api.models.ScheduleItem;
import at.intros.api.models.User;

import com.zenredor.data.model.Translation;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import java.util.List;

import app.meeting.picker.CreateMeetingFragment;
import app.meeting.picker.CreationExtrasProvider;
import app.meeting.picker.FactoryProvider;
import app.meeting.picker.FragmentProvider;
import app.meeting.picker.HiltMeetingListFragmentBase;
import app.meeting.picker.MeetingDetailFragment;
import app.meeting.picker.StoreOwnerProvider;
import app.meeting.picker.ViewModelStoreProvider;
import app.meetings.MeetingScheduleAdapter;
import app.thing.CurrentUser;
import app.ui.binding.MeetingListFragmentBinding;
import app.ui.tint.LiveDataExtensions;
import app.ui.tint.StringUtils;
import app.ui.tint.ViewUtils;

import eventfilter.SearchAndFilterCallbacks;

import fragments.ScheduleFilterFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * "My schedule": the user's meetings and agenda items in date order, split into past, happening
 * now and upcoming. The schedule filter (status, dates) is shared with the schedule filter screen,
 * and the home feed can preset it before this list opens. Meetings can be accepted, declined,
 * rescheduled and rated from the list; a tap opens the meeting or the session.
 */
public final class MeetingListFragment extends HiltMeetingListFragmentBase {

    public static final Companion Companion = new Companion(null);

    private static final String GET_LIST_REQUEST_KEY = "MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY";
    private static final String GET_LIST_BUNDLE_KEY = "MEETING_LIST_FRAGMENT_GET_LIST_BUNDLE_KEY";

    private final Lazy viewModelDelegate;

    private MeetingListFragmentBinding binding;

    private MeetingScheduleAdapter adapter;

    public MeetingListFragment() {
        // The view model is scoped to this fragment; the filter it applies is shared.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new FragmentProvider(this)));
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MeetingListViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                new FactoryProvider(this, ownerLazy));
    }

    private MeetingListViewModel getViewModel() {
        return (MeetingListViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.binding = MeetingListFragmentBinding.inflate(inflater, parent, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MeetingListViewModel viewModel = getViewModel();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.swipeRefreshLayout.setOnRefreshListener(viewModel::loadMeetings);
        binding.scheduleSearchOverlay.setOnClickListener(v -> hideKeyboard());
        binding.meetingsEmptyBtn.setOnClickListener(v -> startNetworking());
        ViewUtils.setThemeButtonBackground(binding.meetingsEmptyBtn);
        setupSearchAndFilter();
        observeViewModel();
        listenForFilterResult();
        viewModel.loadMeetings();
    }

    private void setupSearchAndFilter() {
        SearchAndFilterView searchAndFilterView = binding.searchAndFilterView;
        searchAndFilterView.setFilterType(SearchAndFilterView.FilterType.SCHEDULE);
        searchAndFilterView.setSearchAndFilterListener(new SearchAndFilterCallbacks(
                (Function0<Unit>) () -> {
                    openFilters();
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    binding.scheduleSearchOverlay.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    clearFilters();
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    cancelSearch();
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    binding.scheduleSearchOverlay.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                },
                (Function1<String, Unit>) text -> {
                    binding.scheduleSearchOverlay.setVisibility(View.GONE);
                    getViewModel().searchMeetings(text);
                    return Unit.INSTANCE;
                }
        ));
        searchAndFilterView.setFilterCount(getViewModel().getMeetingCount());
    }

    /**
     * All observers are bound to the view lifecycle. Messages and the reschedule request are
     * consumed once.
     */
    private void observeViewModel() {
        MeetingListViewModel viewModel = getViewModel();
        viewModel.getMeetings().observe(getViewLifecycleOwner(), (Observer<List<ScheduleItem>>) this::showMeetings);
        // An empty or failed sync leaves nothing to show.
        viewModel.getMeetingsError().observe(getViewLifecycleOwner(), (Observer<Unit>) unit -> {
            if (unit != null) {
                showEmptyState(true);
            }
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), (Observer<Boolean>) loading -> {
            binding.swipeRefreshLayout.setRefreshing(Boolean.TRUE.equals(loading));
            binding.searchAndFilterView.setFilterCount(viewModel.getMeetingCount());
        });
        viewModel.getTranslations().observe(getViewLifecycleOwner(), (Observer<Translation>) translation -> {
            if (translation != null) {
                binding.meetingsEmptyTv.setText(translation.getMeetingsEmptyScheduled());
                binding.meetingsEmptyBtn.setText(translation.getMeetingsEmptyButton());
            }
        });
        viewModel.getContainers().observe(getViewLifecycleOwner(), (Observer<List<ContainerModel>>) containers -> applyColors());
        viewModel.getCurrentUser().observe(getViewLifecycleOwner(), (Observer<CurrentUser>) user -> applyColors());
        LiveDataExtensions.observeOnce(viewModel.getActionUnavailableMessage(), getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            showMessage(message);
            return Unit.INSTANCE;
        });
        LiveDataExtensions.observeOnce(viewModel.getMaxAttendeesMessage(), getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            showMessage(message);
            return Unit.INSTANCE;
        });
        // The other party of a meeting to reschedule has been loaded.
        LiveDataExtensions.observeOnce(viewModel.getUserMeeting(), getViewLifecycleOwner(), (Function1<Pair<User, ScheduleItem>, Unit>) userMeeting -> {
            openReschedule(userMeeting.getFirst(), userMeeting.getSecond());
            return Unit.INSTANCE;
        });
    }

    /**
     * The schedule filter screen reports on the activity's fragment manager when its filter
     * changed.
     */
    private void listenForFilterResult() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().setFragmentResultListener(GET_LIST_REQUEST_KEY, getViewLifecycleOwner(), (requestKey, result) -> {
            if (result.getBoolean(GET_LIST_BUNDLE_KEY)) {
                binding.searchAndFilterView.setFilterCount(getViewModel().getMeetingCount());
                getViewModel().loadMeetings();
            }
        });
    }

    private void showMeetings(List<ScheduleItem> meetings) {
        ensureAdapter();
        adapter.setMeetings(meetings);
        showEmptyState(meetings.isEmpty());
    }

    private void showEmptyState(boolean empty) {
        binding.meetingsEmptyLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapter is built on the first list, when the translations are known. The meeting
     * actions and ratings go to the view model; a rating hides the row's rating bar.
     */
    private void ensureAdapter() {
        if (adapter != null) {
            if (binding.recyclerView.getAdapter() != adapter) {
                binding.recyclerView.setAdapter(adapter);
            }
            return;
        }
        MeetingListViewModel viewModel = getViewModel();
        adapter = new MeetingScheduleAdapter(
                viewModel.getTranslations().getValue(),
                viewModel.getTimeHelper(),
                (Function1<ScheduleItem, Unit>) item -> {
                    openItem(item);
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Boolean>) viewModel::canAcceptMeeting,
                (Function1<ScheduleItem, Boolean>) viewModel::canDeclineMeeting,
                (Function1<ScheduleItem, Boolean>) viewModel::canCancelMeeting,
                (Function1<ScheduleItem, Boolean>) viewModel::canRescheduleMeeting,
                (Function1<ScheduleItem, Boolean>) viewModel::isMeetingSeen,
                (Function1<String, Boolean>) viewModel::isCurrentUser,
                (Function1<ScheduleItem, Unit>) item -> {
                    viewModel.confirmMeeting(item);
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Unit>) item -> {
                    viewModel.cancelMeeting(item);
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Unit>) item -> {
                    viewModel.loadMeetingUser(item);
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Unit>) item -> {
                    viewModel.addMeeting(item);
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Unit>) item -> {
                    viewModel.removeMeeting(item);
                    return Unit.INSTANCE;
                },
                (Function2<ScheduleItem, Function0<Unit>, Unit>) (item, hideRatingBar) -> {
                    rate(item, hideRatingBar, true);
                    return Unit.INSTANCE;
                },
                (Function2<ScheduleItem, Function0<Unit>, Unit>) (item, hideRatingBar) -> {
                    rate(item, hideRatingBar, false);
                    return Unit.INSTANCE;
                },
                (Function2<ScheduleItem, Function0<Unit>, Unit>) (item, hideRatingBar) -> {
                    // The meeting did not take place: any rating given is withdrawn.
                    if (item.getId() != null) {
                        viewModel.removeRating(item.getId(), false);
                    }
                    hideRatingBar.invoke();
                    return Unit.INSTANCE;
                },
                (Function1<ScheduleItem, Boolean>) viewModel::hasFeedback);
        applyColors();
        binding.recyclerView.setAdapter(adapter);
    }

    private void rate(ScheduleItem item, Function0<Unit> hideRatingBar, boolean positive) {
        if (item.getId() != null) {
            getViewModel().submitRating(item.getId(), positive);
        }
        hideRatingBar.invoke();
    }

    /**
     * Colours and meeting options come from the current event and user; rows created afterwards
     * use them. A missing container or colour falls back to parseColorOrDefault's default.
     */
    private void applyColors() {
        MeetingListViewModel viewModel = getViewModel();
        CurrentUser user = viewModel.getCurrentUser().getValue();
        ContainerModel container = null;
        List<ContainerModel> containers = viewModel.getContainers().getValue();
        if (containers != null && user != null && user.getContainerId() != null) {
            for (ContainerModel candidate : containers) {
                if (user.getContainerId().equals(candidate.getId())) {
                    container = candidate;
                    break;
                }
            }
        }
        ThemeColors colors = container != null ? container.getThemeColors() : null;
        int mainBackground = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null);
        int mainText = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null);
        int contentBackground = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeContentBgColor() : null);
        int contentText = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeContentTextIconColor() : null);
        int accent = StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null);
        binding.getRoot().setBackgroundColor(mainBackground);
        binding.meetingsEmptyTv.setTextColor(mainText);
        ViewUtils.setImageTint(mainText, binding.meetingsEmptyIcon);
        binding.searchAndFilterView.applyColors(mainBackground, accent);
        if (adapter != null) {
            String format = container != null ? container.getFormat() : null;
            boolean canMeet = user != null && Boolean.TRUE.equals(user.getCanMeet());
            adapter.setDisplayOptions(mainBackground, mainText, contentBackground, contentText, false,
                    "in_person".equals(format), "hybrid".equals(format), "virtual".equals(format), canMeet);
        }
    }

    /**
     * Sessions open the session screen, meetings the meeting detail.
     */
    private void openItem(ScheduleItem item) {
        hideKeyboard();
        if (item.isSession()) {
            MainFragmentActivity.showSession(item.getId());
            return;
        }
        MeetingDetailFragment fragment = new MeetingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_MEETING_ID", item.getId());
        bundle.putString("ARGS_MEETING_URL", "");
        bundle.putString("ARGS_MEETING_THING_ID", item.getOtherPartyId());
        MainFragmentActivity.getInstance().addFragment(fragment, bundle, MeetingDetailFragment.class.getName(), "Right", "Right");
    }

    private void openReschedule(User user, ScheduleItem meeting) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putBoolean("reschedule", true);
        if (meeting.getId() != null) {
            bundle.putInt("ARGS_MEETING_ID", Integer.parseInt(meeting.getId()));
        }
        MainFragmentActivity.getInstance().addFragment(new CreateMeetingFragment(), bundle, CreateMeetingFragment.class.getName(), "Right", "Right");
    }

    private void openFilters() {
        MainFragmentActivity.getInstance().addFragment(new ScheduleFilterFragment(), new Bundle(), ScheduleFilterFragment.class.getName(), "Bottom", "Bottom");
    }

    private void clearFilters() {
        MeetingListViewModel viewModel = getViewModel();
        viewModel.refreshMeetings();
        binding.searchAndFilterView.setFilterCount(viewModel.getMeetingCount());
        viewModel.loadMeetings();
    }

    private void cancelSearch() {
        hideKeyboard();
        binding.scheduleSearchOverlay.setVisibility(View.GONE);
        getViewModel().loadMeetings();
    }

    /**
     * The empty state's button leads to matchmaking, where handshakes are made.
     */
    private void startNetworking() {
        Translation translation = getViewModel().getTranslations().getValue();
        MainFragmentActivity.getInstance().showListScreen(translation != null ? translation.getMeetingsEmptyButton() : "");
    }

    private void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            showErrorSnackbar(message);
        }
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
