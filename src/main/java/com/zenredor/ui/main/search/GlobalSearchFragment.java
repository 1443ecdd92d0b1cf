/*
 * Shows paginated user search results in a RecyclerView. A query arrives as a fragment result,
 * resets the page to 1 and starts a view-model search; scrolling to the end of the list raises the
 * page and searches again with the same query. The view model is obtained lazily through the
 * sibling provider classes, with this fragment as its store owner. Its LiveData for theme colors,
 * results and errors is observed with the view lifecycle and drives the background colors, the
 * adapter and toasts. Page, query and the last Job are shared by the result listener, the scroll
 * listener and search; the binding exists only between onCreateView and onDestroyView.
 */
package com.zenredor.ui.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentGlobalSearchBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.ToastUtils;

import at.intros.api.models.User;

import com.zenredor.ui.main.MainFragmentActivity;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import search.HiltGlobalSearchFragment;
import search.UserListAdapter;

public final class GlobalSearchFragment extends HiltGlobalSearchFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Holds the GlobalSearchViewModel lazily: createViewModelLazy builds it on the first getValue,
     * which happens in getViewModel.
     */
    private final Lazy viewModel5;

    private FragmentGlobalSearchBinding binding;

    /**
     * Page passed to search: set to 1 for each new query and raised by one for each load-more
     * triggered by scrolling.
     */
    private int page = 1;
    /**
     * Last query received from the result listener, reused for load-more requests; it stays empty
     * until a query arrives.
     */
    private String query = "";
    /**
     * Job of the latest search. The scroll listener skips load-more while it is active, and it is
     * null before the first search.
     */
    private Job searchJob;

    public GlobalSearchFragment() {
        super();
        final FragmentProvider p0 = new FragmentProvider(this);
        // One owner Lazy, without thread synchronization, is shared by the store, extras and
        // factory providers so they all resolve the same owner. Here that owner is this fragment
        // itself, returned by FragmentProvider.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(p0));
        viewModel5 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GlobalSearchViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                new FactoryProvider(this, owner));

    }

    /**
     * Static bridge used by UserClickReference to reach the private click handler.
     */
    public static final Unit access$onUserClicked(final GlobalSearchFragment fragment, final User user) {
        return fragment.onUserClicked(user);
    }

    private final GlobalSearchViewModel getViewModel() {
        return (GlobalSearchViewModel) this.viewModel5.getValue();
    }

        /**
         * Hands the results and the current page to the adapter; setUsers decides what the page
         * means for the list. If the adapter is not a UserListAdapter, the results are dropped.
         */
        private final RecyclerView bindResults(final List<? extends User> results) {
            final UserListAdapter userListAdapter;
            FragmentGlobalSearchBinding b0 = this.binding;
            if (b0 == null) {
                // Throws when no view binding is set, for example after onDestroyView has cleared
                // it, so the null assignment after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                b0 = null;
            }
            final RecyclerView it = b0.recycler;

            final RecyclerView.Adapter p0 = it.getAdapter();

            if (p0 instanceof UserListAdapter) {
                userListAdapter = (UserListAdapter)p0;
            }
            else
                userListAdapter = null;

            if (userListAdapter != null)
                userListAdapter.setUsers(results, this.page);

            Intrinsics.checkNotNullExpressionValue(it, "apply(...)");
            return it;

        }

    /**
     * Registers three observers tied to the view lifecycle, so they stop when the view is
     * destroyed. Container theme colors go to applyColors, result lists go to bindResults, and
     * error strings go to a toast. onViewCreated calls this after setupRecyclerView, so the
     * adapter already exists when the callbacks look it up.
     */
    private final GlobalSearchViewModel observeViewModel() {
        final GlobalSearchViewModel viewModel = this.getViewModel();
        final LiveData container = viewModel.getContainer();
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        final class ContainerCallback extends Lambda implements Function1
        {
            ContainerCallback() {
                super(1);
            }

            public final void onContainer(final ContainerModel c) {
                // A null container passes null colors on, and applyColors then sends each null
                // color string to parseColorOrDefault.
                GlobalSearchFragment.this.applyColors(c != null ? c.getThemeColors() : null);
            }

            @Override
            public Object invoke(final Object o) {
                onContainer((ContainerModel) o);
                return Unit.INSTANCE;
            }
        }
        final Function1 function = new ContainerCallback();

        container.observe(viewLifecycleOwner, new LiveDataObserver(function));

        final LiveData results = viewModel.getResults();
        final LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();

        final class ResultsCallback extends Lambda implements Function1
        {
            ResultsCallback() {
                super(1);
            }

            public final void onResults(final List<? extends User> results) {
                // A null result list throws here instead of reaching the adapter.
                Intrinsics.checkNotNull(results);
                GlobalSearchFragment.this.bindResults(results);
            }

            @Override
            public Object invoke(final Object o) {
                onResults((List<? extends User>) o);
                return Unit.INSTANCE;
            }
        }
        final Function1 function2 = new ResultsCallback();

        results.observe(viewLifecycleOwner2, new LiveDataObserver(function2));
        final LiveData error = viewModel.getError();
        final LifecycleOwner viewLifecycleOwner3 = this.getViewLifecycleOwner();

        final class ErrorCallback extends Lambda implements Function1 {
            ErrorCallback() {
                super(1);
            }

            public final void onError(final String message) {
                final FragmentActivity activity = GlobalSearchFragment.this.getActivity();
                // When the fragment is detached from its activity, the error is dropped and no
                // toast is shown.
                if (activity != null) {
                    Intrinsics.checkNotNull(message);
                    ToastUtils.showToast(activity, message);
                }
            }

            @Override
            public Object invoke(final Object o) {
                onError((String) o);
                return Unit.INSTANCE;
            }
        }
        final Function1 function3 = new ErrorCallback();


        error.observe(viewLifecycleOwner3, new LiveDataObserver(function3));
        return viewModel;
    }

    /**
     * Installs the adapter with the click callback, then a LinearLayoutManager (vertical by
     * default), then the load-more scroll listener.
     */
    private final RecyclerView setupRecyclerView() {
        FragmentGlobalSearchBinding b0 = this.binding;
        if (b0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b0 = null;
        }
        final RecyclerView r1 = b0.recycler;

        r1.setAdapter(new UserListAdapter(new UserClickReference(this)));

        {
            final RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(r1.getContext());

            r1.setLayoutManager(linearLayoutManager);
            // Loads the next page once the list is scrolled down to its end
            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    // Only downward scrolls (positive dy) can trigger loading.
                    if (dy > 0) {
                        FragmentGlobalSearchBinding b1 = GlobalSearchFragment.this.binding;
                        LinearLayoutManager linearLayoutManager = null;
                        if (b1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            b1 = null;
                        }
                        final RecyclerView.LayoutManager lm1 = b1.recycler.getLayoutManager();
                        // The visible and total counts fall back to -1 when no layout manager is
                        // set.
                        final int visible = (lm1 != null) ? lm1.getChildCount() : -1;
                        FragmentGlobalSearchBinding b2 = GlobalSearchFragment.this.binding;
                        if (b2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            b2 = null;
                        }
                        final RecyclerView.LayoutManager lm2 = b2.recycler.getLayoutManager();
                        final int total = lm2 != null ? lm2.getItemCount() : -1;
                        FragmentGlobalSearchBinding b4 = GlobalSearchFragment.this.binding;
                        if (b4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            b4 = null;
                        }
                        final RecyclerView.LayoutManager lm3 = b4.recycler.getLayoutManager();
                        if (lm3 instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) lm3;
                        }
                        // End test: visible children plus the first visible position must reach
                        // the item count. For example, 8 visible items from position 12 with 20
                        // items gives 20 >= 20 and loads more; from position 11 it gives 19, so
                        // nothing is loaded.
                        if (visible + (linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1) >= total) {
                            final RecyclerView.Adapter a0 = r1.getAdapter();
                            // n2 is 1 only for an adapter with zero items, so an empty list never
                            // requests another page; a null adapter counts as non-empty.
                            int n2 = (a0 != null && a0.getItemCount() == 0) ? 1 : 0;
                            final Job pending = GlobalSearchFragment.this.searchJob;
                            // Skips while the previous search Job is still active, so a burst of
                            // scroll events during a load does not send several page requests.
                            if (n2 == 0 && (pending == null || !pending.isActive())) {
                                final GlobalSearchFragment fragment = GlobalSearchFragment.this;
                                // The page is raised before searching because search reads the
                                // field. Each scroll event that passes the test while no search
                                // is running advances it by one.
                                ++fragment.page;
                                GlobalSearchFragment.this.search(GlobalSearchFragment.this.query);
                            }
                        }
                    }
                }
            };
            r1.addOnScrollListener(onScrollListener);
        }
        Intrinsics.checkNotNullExpressionValue(r1, "apply(...)");
        return r1;
    }

    /**
     * Colors the root and the list from the container theme and passes colors to the adapter. Each
     * missing color string goes to parseColorOrDefault as null. Throws if the binding is gone.
     */
    public final FragmentGlobalSearchBinding applyColors(final ThemeColors colors) {
        FragmentGlobalSearchBinding b0 = this.binding;
        if (b0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b0 = null;
        }
        b0.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault((colors != null ? colors.getThemeMainBgColor() : null)));
        b0.recycler.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null));
        final RecyclerView.Adapter a0 = b0.recycler.getAdapter();
        final UserListAdapter userAdapter;

        if (a0 instanceof UserListAdapter) {
            userAdapter = (UserListAdapter) a0;
        }
        else
            userAdapter = null;

        if (userAdapter != null) {
            // The adapter receives the primary background color, which is the same color the list
            // uses, plus the primary text color.
            final int i1 = StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null);
            final String secondary = colors != null ? colors.getThemePrimaryTextColor() : null;
            final int secondaryColor = StringUtils.parseColorOrDefault(secondary);
            userAdapter.setColors(i1, secondaryColor);
        }
        return b0;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        final FragmentGlobalSearchBinding inflate = FragmentGlobalSearchBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;

        FragmentGlobalSearchBinding b0 = this.binding;
        if (b0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b0 = null;
        }
        final FrameLayout root = b0.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return (View)root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not kept. Binding reads after this point
        // throw until onCreateView runs again.
        this.binding = null;
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The order is listener, then list, then observers, so that results and colors find the
        // adapter that setupRecyclerView installs.
        registerResultListener();
        setupRecyclerView();
        this.observeViewModel();
    }

    /**
     * Listens on the activity's fragment manager under the request key, tied to the view
     * lifecycle. Each result carrying a non-null query string replaces the stored query, resets
     * the page to 1 and starts a search. Results without the string are ignored.
     */
    private final void registerResultListener() {
        final FragmentActivity activity = getActivity();
        final String REQUEST_KEY = "GLOBAL_SEARCH_REQUEST_KEY";
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null)
                fm.setFragmentResultListener(REQUEST_KEY, getViewLifecycleOwner(),
                        (s, bundle) -> {

                            Intrinsics.checkNotNullParameter(s, "<anonymous parameter 0>");
                            Intrinsics.checkNotNullParameter(bundle, "bundle");
                            final String BUNDLE_KEY = "GLOBAL_SEARCH_BUNDLE_KEY";
                            String query = bundle.getString(BUNDLE_KEY);

                            if (query != null) {
                                GlobalSearchFragment.this.query = query;
                                page = 1;
                                search(query);
                            }
                        });
        }
    }

    /**
     * Searches at the current value of the page field and stores the returned Job for the scroll
     * listener's running check, overwriting the previous reference.
     */
    private final Job search(final String query) {
        searchJob = getViewModel().search(query, page);
        return searchJob;
    }
    /**
     * Opens the profile for the user's id. A user without an id is ignored, and null is returned
     * instead of Unit.
     */
    private final Unit onUserClicked(final User user) {
        final Number id = user.getId();
        if (id != null) {
            MainFragmentActivity.showProfile(id.longValue());
            return Unit.INSTANCE;
        }
        else {
            return null;
        }
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
