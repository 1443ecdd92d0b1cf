/*
 * Runs the event program screen: a horizontal day strip, a session list and a search and filter
 * bar, all fed by EventProgramViewModel LiveData. onViewCreated wires the calendar, the search
 * bar, the list and swipe refresh, attaches the observers and the filter result listener, and only
 * then asks the view model to check the subscription and load the days. The searching flag decides
 * which of two adapters is live, the day adapter or the search adapter; ensureAdapters builds both
 * on first use. Schedule taps go to the view model, which answers with an updated list, a message,
 * or one of several failure events that put rows back.
 */
package com.zenredor.ui.main.menu.schedule.eventProgram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.AdLocation;
import at.intros.api.models.BannerAdInfo;
import at.intros.api.models.EventProgramItem;

import com.zenredor.data.model.Translation;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.agenda.sessions.CalendarAdapter;
import app.agenda.sessions.EventProgramAdapter;
import app.agenda.sessions.EventProgramAdapter2;
import app.agenda.sessions.EventProgramUpdater;
import app.thing.CurrentUser;
import app.ui.binding.EventProgramBinding;
import app.ui.tint.LiveDataExtensions;
import app.ui.tint.StringUtils;

import eventfilter.BaseEventProgramFragment;
import eventfilter.DefaultCreationExtrasProvider;
import eventfilter.EventFilterFragment;
import eventfilter.FragmentProvider;
import eventfilter.SearchAndFilterCallbacks;
import eventfilter.ViewModelFactoryProvider;
import eventfilter.ViewModelStoreGetter;
import eventfilter.ViewModelStoreProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * The event program: a row of days, the sessions of the chosen day grouped by time slot, and a
 * search over all sessions. Sessions can be added to or removed from the own schedule from the
 * list; a tap opens the session. The filter button opens the event filter screen, whose result
 * reloads the program.
 */
public final class EventProgramFragment extends BaseEventProgramFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Request key listened for on the activity's fragment manager in listenForFilterResult.
     */
    private static final String FILTERS_REQUEST_KEY = "EVENT_PROGRAM_FRAGMENT_FILTERS_REQUEST_KEY";
    /**
     * Boolean entry in the result bundle; true means the filters changed and the program is
     * reloaded.
     */
    private static final String FILTERS_BUNDLE_KEY = "EVENT_PROGRAM_FRAGMENT_FILTERS_BUNDLE_KEY";

    private final Lazy viewModelDelegate;

    /**
     * Set in createFragmentView; every method that touches views relies on it.
     */
    private EventProgramBinding binding;

    /**
     * Built in setupCalendar; turns positions into days and holds the selected day.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * The day's program, with time-slot headers and the agenda ad.
     */
    private EventProgramAdapter2 programAdapter;
    /**
     * Search results over all days.
     */
    private EventProgramAdapter searchAdapter;

    /**
     * True from the moment the search overlay opens until cancelSearch; decides which adapter
     * receives lists and row updates.
     */
    private boolean searching;

    public EventProgramFragment() {
        // The view model is scoped to this fragment; the filter state it reads is shared with the
        // event filter screen through the use case.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(new FragmentProvider(this)));
        // ownerLazy resolves the store owner once, without synchronisation, and the store, the
        // creation extras and the factory all share it, so all three use the same owner.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(EventProgramViewModel.class),
                new ViewModelStoreGetter(ownerLazy),
                new DefaultCreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy)
        );
    }

    /**
     * The first call creates or fetches the view model from the store; every later call returns
     * that same instance.
     */
    private EventProgramViewModel getViewModel() {
        return (EventProgramViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching and kept in binding for the setup methods that follow.
        this.binding = EventProgramBinding.inflate(inflater, parent, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class's own setup runs before anything here.
        super.onViewCreated(view, savedInstanceState);
        EventProgramViewModel viewModel = getViewModel();
        setupCalendar();
        setupSearchAndFilter();
        binding.sessionsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A pull to refresh calls loadDates; the spinner follows the busy state observed in
        // observeViewModel.
        binding.swipeToRefreshContainer.setOnRefreshListener(viewModel::loadDates);
        // Tapping the overlay only hides the keyboard; search stays on until cancelSearch.
        binding.scheduleSearchOverlay.setOnClickListener(v -> hideKeyboard());
        observeViewModel();
        listenForFilterResult();
        viewModel.checkSubscription();
        // The loads start last, after every observer and the filter listener are in place.
        viewModel.loadDates();
    }

    private void setupCalendar() {
        EventProgramViewModel viewModel = getViewModel();
        // Selected day in the primary colour, the others in the main text colour.
        calendarAdapter = new CalendarAdapter(viewModel.getRemainingSeats(), viewModel.getMaxAge(), (Function1<Integer, Unit>) position -> {
            onDayClicked(position);
            return Unit.INSTANCE;
        });
        // Days scroll horizontally and are not reversed.
        binding.calendarRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.calendarRecycler.setAdapter(calendarAdapter);
    }

    private void setupSearchAndFilter() {
        SearchAndFilterView searchAndFilterView = binding.searchAndFilterViewSwitcher;
        // EVENTS tells the shared search and filter view which filter it serves.
        searchAndFilterView.setFilterType(SearchAndFilterView.FilterType.EVENTS);
        // Callbacks in the order the constructor takes them: open filters, show the overlay, clear
        // filters, cancel search, show the overlay again, and run a search with the typed text.
        searchAndFilterView.setSearchAndFilterListener(new SearchAndFilterCallbacks(
                (Function0<Unit>) () -> {
                    openFilters();
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    showSearchOverlay();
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
                    showSearchOverlay();
                    return Unit.INSTANCE;
                },
                (Function1<String, Unit>) text -> {
                    search(text);
                    return Unit.INSTANCE;
                }
        ));
        // The filter badge starts at the view model's session count and is recounted after each
        // busy change, filter result and clear.
        searchAndFilterView.setFilterCount(getViewModel().getSessionCount());
    }

    /**
     * All observers are bound to the view lifecycle. One-off results (messages and errors) are
     * consumed once.
     */
    private void observeViewModel() {
        EventProgramViewModel viewModel = getViewModel();
        // Each container change recolours the screen and any adapters already built.
        viewModel.getEventDetails().observe(getViewLifecycleOwner(), (Observer<ContainerModel>) this::applyColors);
        // The days of the program.
        viewModel.getLoading().observe(getViewLifecycleOwner(), (Observer<Object>) dates -> {
            if (dates instanceof List) {
                // Values that are not a list are ignored; an empty list hides the day strip.
                calendarAdapter.setDates((List) dates);
                binding.calendarRecyclerContainer.setVisibility(((List) dates).isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        viewModel.getDate().observe(getViewLifecycleOwner(), (Observer<Date>) date -> {
            // The scroll target is clamped at 0 (for example -1 scrolls to the first day), while
            // selectPosition still gets the raw position.
            int position = calendarAdapter.getPosition(date);
            calendarAdapter.selectPosition(position);
            binding.calendarRecycler.scrollToPosition(Math.max(position, 0));
        });
        viewModel.getEventProgram().observe(getViewLifecycleOwner(), (Observer<ArrayList<EventProgramItem>>) this::showPrograms);
        // An empty result goes through showPrograms too, so it also builds the adapters and
        // switches modes.
        viewModel.getEmpty().observe(getViewLifecycleOwner(), (Observer<Unit>) unit -> showPrograms(new ArrayList<>()));
        // True while the days are loading.
        viewModel.getDates().observe(getViewLifecycleOwner(), (Observer<Object>) busy -> {
            // Anything other than Boolean.TRUE, null included, stops the spinner; the badge is
            // recounted on every change.
            binding.swipeToRefreshContainer.setRefreshing(Boolean.TRUE.equals(busy));
            binding.searchAndFilterViewSwitcher.setFilterCount(viewModel.getSessionCount());
        });
        // The updated program after adding or removing a session, with the row it came from.
        viewModel.getSessionResult().observe(getViewLifecycleOwner(), (Observer<kotlin.Pair<ArrayList<EventProgramItem>, Integer>>) result -> {
            if (result != null) {
                // The update goes to whichever adapter is live; currentUpdater builds the adapters
                // if no list has arrived yet.
                currentUpdater().updateProgram(result.getFirst(), result.getSecond());
            }
        });
        LiveDataExtensions.observeOnce(viewModel.getMessage(), getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            showSnackbar(binding.getRoot(), message);
            return Unit.INSTANCE;
        });
        LiveDataExtensions.observeOnce(viewModel.getError(), getViewLifecycleOwner(), (Function1<String, Unit>) message -> {
            // A generic error names no row, so every row is redrawn.
            onScheduleChangeFailed(null, message);
            return Unit.INSTANCE;
        });
        // The session is full.
        LiveDataExtensions.observeOnce(viewModel.getSessionLimit(), getViewLifecycleOwner(), (Function1<Integer, Unit>) position -> {
            Translation translation = viewModel.getTranslations().getValue();
            // The translation may not be loaded yet; a null text resets the row without a
            // snackbar.
            onScheduleChangeFailed(position, translation != null ? translation.getSessionMaxAttendeesReached() : null);
            return Unit.INSTANCE;
        });
        // The user may not join this session.
        LiveDataExtensions.observeOnce(viewModel.getPermissionMissing(), getViewLifecycleOwner(), (Function1<Unit, Unit>) unit -> {
            Translation translation = viewModel.getTranslations().getValue();
            onScheduleChangeFailed(null, translation != null ? translation.getSessionJoinPermissionError() : null);
            return Unit.INSTANCE;
        });
        // Any other failed change of the row at the given position.
        LiveDataExtensions.observeOnce(viewModel.getPermissionError(), getViewLifecycleOwner(), (Function1<Integer, Unit>) position -> {
            // Only the row is put back; no message is shown.
            onScheduleChangeFailed(position, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * The event filter screen reports on the activity's fragment manager when it closes.
     */
    private void listenForFilterResult() {
        // Without an activity no listener is set, so filter results are not received for this
        // view.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Bound to the view lifecycle, so the listener is removed with the view and set again on
        // the next onViewCreated.
        activity.getSupportFragmentManager().setFragmentResultListener(FILTERS_REQUEST_KEY, getViewLifecycleOwner(), (requestKey, result) -> {
            // getBoolean gives false for a missing key, so a result without the flag leaves the
            // program as it is.
            if (result.getBoolean(FILTERS_BUNDLE_KEY)) {
                binding.searchAndFilterViewSwitcher.setFilterCount(getViewModel().getSessionCount());
                getViewModel().loadDates();
            }
        });
    }

    /**
     * The adapters are built on the first list, when the user and the translations are known.
     * The agenda ad slot is shown only when the event has agenda ads.
     */
    private void ensureAdapters() {
        // Both adapters are built together, so a non-null programAdapter means searchAdapter
        // exists as well.
        if (programAdapter != null) {
            return;
        }
        EventProgramViewModel viewModel = getViewModel();
        // The user and the translations are read once, here; later changes to either do not reach
        // adapters that are already built.
        CurrentUser user = viewModel.getUserLiveData().getValue();
        Long userId = user != null ? user.getId() : null;
        Translation translation = viewModel.getTranslations().getValue();
        programAdapter = new EventProgramAdapter2(
                (Function1<EventProgramItem, Unit>) item -> {
                    openSession(item);
                    return Unit.INSTANCE;
                },
                (kotlin.jvm.functions.Function3<Boolean, EventProgramItem, Integer, Unit>) (attending, item, position) -> {
                    changeSchedule(attending, item, position);
                    return Unit.INSTANCE;
                },
                (Function1<AdLocation, BannerAdInfo>) viewModel::loadBannerAd,
                (Function1<BannerAdInfo, Unit>) ad -> {
                    viewModel.trackBannerAd(ad);
                    return Unit.INSTANCE;
                },
                viewModel.getAgendaAdLoaded(),
                userId,
                translation,
                viewModel.getTimeHelper(),
                false);
        // The search adapter has separate callbacks: the first passes false and so adds, the
        // second passes true and so removes, following changeSchedule's rule.
        searchAdapter = new EventProgramAdapter(
                (Function1<EventProgramItem, Unit>) item -> {
                    openSession(item);
                    return Unit.INSTANCE;
                },
                (kotlin.jvm.functions.Function2<EventProgramItem, Integer, Unit>) (item, position) -> {
                    changeSchedule(false, item, position);
                    return Unit.INSTANCE;
                },
                (kotlin.jvm.functions.Function2<EventProgramItem, Integer, Unit>) (item, position) -> {
                    changeSchedule(true, item, position);
                    return Unit.INSTANCE;
                },
                userId,
                translation,
                viewModel.getTimeHelper(),
                true);
        // The container may have arrived before the adapters existed, and applyColors skips
        // missing adapters, so colours are applied again right after building.
        applyColors(viewModel.getEventDetails().getValue());
        // Attaches whichever adapter matches the current mode.
        binding.sessionsRecycler.setAdapter(searching ? searchAdapter : programAdapter);
    }

    /**
     * Both adapters implement EventProgramUpdater, so callers get the one for the current mode
     * without checking which it is.
     */
    private EventProgramUpdater currentUpdater() {
        ensureAdapters();
        return searching ? searchAdapter : programAdapter;
    }

    private void showPrograms(ArrayList<EventProgramItem> programs) {
        ensureAdapters();
        // The switch between day mode and search mode happens here: the recycler gets the other
        // adapter only when the mode changed since the last list, and a null list is shown as
        // empty.
        RecyclerView.Adapter adapter = searching ? searchAdapter : programAdapter;
        if (binding.sessionsRecycler.getAdapter() != adapter) {
            binding.sessionsRecycler.setAdapter(adapter);
        }
        ((EventProgramUpdater) adapter).setPrograms(programs != null ? programs : new ArrayList<>());
    }

    /**
     * Attending sessions are removed from the schedule, the others added. The row shows progress
     * until the result arrives.
     */
    private void changeSchedule(boolean attending, EventProgramItem item, int position) {
        if (attending) {
            // Passing the position lets the view model report the result or the failure against
            // the same row.
            getViewModel().loadSessionSpots(item, position);
        } else {
            getViewModel().loadSessionSchedule(item, position);
        }
    }

    /**
     * Puts the row (or, without a position, every row) back to its state before the tap and shows
     * the message, if any.
     */
    private void onScheduleChangeFailed(Integer position, String message) {
        RecyclerView.Adapter adapter = binding.sessionsRecycler.getAdapter();
        if (adapter != null) {
            // Example: position 4 with 10 rows redraws row 4 only; null, -1 or 10 redraw every
            // row.
            if (position != null && position >= 0 && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // A null or empty message only resets the rows.
        if (message != null && !message.isEmpty()) {
            showErrorSnackbar(message);
        }
    }

    private void onDayClicked(int position) {
        Date date = calendarAdapter.getDate(position);
        // The strip is marked at once, before the day's program has loaded.
        calendarAdapter.selectPosition(position);
        getViewModel().loadEventProgramWithDate(date);
    }

    private void openSession(EventProgramItem item) {
        // The keyboard is hidden first, since the session can be opened from search results.
        hideKeyboard();
        MainFragmentActivity.showSession(item.getId());
    }

    private void openFilters() {
        // Added through the activity singleton with an empty bundle and the class name as its tag;
        // its result comes back through listenForFilterResult.
        MainFragmentActivity.getInstance().addFragment(new EventFilterFragment(), new Bundle(), EventFilterFragment.class.getName(), "Bottom", "Bottom");
    }

    private void showSearchOverlay() {
        // No search runs yet, but lists already go to the search adapter from here on.
        searching = true;
        binding.scheduleSearchOverlay.setVisibility(View.VISIBLE);
        binding.calendarRecyclerContainer.setVisibility(View.GONE);
    }

    private void search(String text) {
        searching = true;
        binding.scheduleSearchOverlay.setVisibility(View.GONE);
        binding.calendarRecyclerContainer.setVisibility(View.GONE);
        // Results arrive on the event program LiveData and go to the search adapter, because
        // searching is true.
        getViewModel().searchEventProgram(text);
    }

    /**
     * Leaves search and shows the chosen day again.
     */
    private void cancelSearch() {
        searching = false;
        hideKeyboard();
        binding.scheduleSearchOverlay.setVisibility(View.GONE);
        // The day strip comes back only if it holds days.
        binding.calendarRecyclerContainer.setVisibility(calendarAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        Date date = getViewModel().getDate().getValue();
        // With no chosen day yet, the days are loaded from scratch instead.
        if (date != null) {
            getViewModel().loadEventProgramWithDate(date);
        } else {
            getViewModel().loadDates();
        }
    }

    private void clearFilters() {
        EventProgramViewModel viewModel = getViewModel();
        // The view model's cache is cleared first, then the badge is recounted and the days are
        // reloaded.
        viewModel.clearCache();
        binding.searchAndFilterViewSwitcher.setFilterCount(viewModel.getSessionCount());
        viewModel.loadDates();
    }

    /**
     * A missing container or colour falls back to parseColorOrDefault's default.
     */
    private void applyColors(ContainerModel container) {
        ThemeColors colors = container != null ? container.getThemeColors() : null;
        EventProgramViewModel viewModel = getViewModel();
        // The main background is also passed to the search bar and the day adapter.
        int mainBackground = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null);
        binding.getRoot().setBackgroundColor(mainBackground);
        binding.calendarRecyclerContainer.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavBgColor() : null));
        binding.searchAndFilterViewSwitcher.applyColors(mainBackground, viewModel.getRemainingSeats());
        // Adapters not yet built are skipped; ensureAdapters calls this again once it has built
        // them.
        if (programAdapter != null) {
            programAdapter.setColors(viewModel.getRemainingSeats(), viewModel.getCapacity(), mainBackground, viewModel.getMaxAge());
        }
        if (searchAdapter != null) {
            searchAdapter.setColors(viewModel.getMaxAge(), viewModel.getRemainingSeats(), viewModel.getMaxAge(), viewModel.getRemainingSeats());
        }
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one, so
         * the single Companion instance can be created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
