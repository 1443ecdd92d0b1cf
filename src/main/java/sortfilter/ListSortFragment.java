/*
 * Shows a sort screen whose filter list comes from a SortViewModel kept in this fragment's own
 * ViewModelStore. The constructor wires lazy providers, so the view model, adapter and group-sort
 * flag are created on first use. onCreateView inflates the binding, and onViewCreated then styles
 * the text, hooks the buttons, attaches the adapter and starts observing. Container changes
 * recolor the screen and reload filters, translation changes relabel the toolbar and button, and
 * filter changes refill and recolor the adapter. Picking a filter applies it and posts a result,
 * while back or show-results posts a sort result and navigates back.
 */
package sortfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.intros.api.models.AvailableFilter;

import app.ui.binding.SortListBinding;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.listExpanded.sort.SortViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ListSortFragment extends SortFragmentBase {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView; every helper that reads it throws an uninitialized-property error while
     * it is still null, so they can only run after onCreateView.
     */
    private SortListBinding binding;
    /**
     * Filled from the ARGS_IS_GROUP_SORTED argument on first access and then cached for the
     * fragment's life.
     */
    private final Lazy isGroupSortedFlag$delegate;
    private final Lazy adapter$delegate;
    private final Lazy viewModel$delegate;

    public ListSortFragment() {
        // The owner producer hands back this fragment itself, so the SortViewModel is stored in
        // this fragment's ViewModelStore.
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        // LazyThreadSafetyMode.NONE skips locking; the owner is resolved once and then shared by
        // the store, extras and factory providers below.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        // createViewModelLazy defers creation until getViewModel first runs. The extras producer
        // is null, so CreationExtrasProvider falls back to the owner's default extras.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SortViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new FactoryProvider(this, owner));
        // The default lazy is synchronized; the adapter is built once, with a click listener that
        // routes item clicks to sortFilterClicked.
        this.adapter$delegate = LazyKt.lazy(new AdapterProvider());
        this.isGroupSortedFlag$delegate = LazyKt.lazy(new GroupSortedProvider());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    // Accessors used by the listeners and observers of this fragment.
    public static final ListProfileAdapter getAdapterOf(ListSortFragment fragment) {
        return fragment.getAdapter();
    }

    public static final SortListBinding getBindingOf(ListSortFragment fragment) {
        return fragment.binding;
    }

    public static final SortViewModel getViewModelOf(ListSortFragment fragment) {
        return fragment.getViewModel();
    }

    public static final boolean isGroupSortedOf(ListSortFragment fragment) {
        return fragment.isGroupSorted();
    }

    public static final SortListBinding applyColorsOf(ListSortFragment fragment, ThemeColors themeColors) {
        return fragment.applyColors(themeColors);
    }

    public static final void onSortFilterClicked(ListSortFragment fragment, AvailableFilter filter) {
        fragment.sortFilterClicked(filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        SortListBinding inflate = SortListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // All four steps read binding, so they rely on onCreateView having set it first.
        applyThemeColors();
        bindClickListeners();
        setupRecycler();
        observeData();
    }

    /**
     * Unboxes the cached flag; the first call reads the arguments bundle through
     * GroupSortedProvider.
     */
    private final boolean isGroupSorted() {
        return ((Boolean) this.isGroupSortedFlag$delegate.getValue()).booleanValue();
    }

    private final ListProfileAdapter getAdapter() {
        return (ListProfileAdapter) this.adapter$delegate.getValue();
    }

    private final SortViewModel getViewModel() {
        return (SortViewModel) this.viewModel$delegate.getValue();
    }

    private final SortListBinding applyThemeColors() {
        SortListBinding sortListBinding = this.binding;
        if (sortListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sortListBinding = null;
        }
        // Bold face for the toolbar title and regular for the show-results button, both taken from
        // the App singleton.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), sortListBinding.toolbarTitle);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), sortListBinding.showResultsButton);
        return sortListBinding;
    }

    /**
     * Registers three observers tied to the view lifecycle, so they stop when the view is
     * destroyed and are registered again on each onViewCreated; the view model is returned only
     * for chaining.
     */
    private final SortViewModel observeData() {
        final SortViewModel viewModel = getViewModel();
        LiveData<ContainerModel> data = viewModel.getContainer();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class ColorsObserver extends Lambda implements Function1 {
            ColorsObserver() {
                super(1);
            }

            /**
             * A null container passes null colors, so applyColors hands null to
             * parseColorOrDefault for every color. Each container emission also reloads the
             * filters with the group-sort flag, so filter loading waits for a container value.
             */
            public final void onContainerChanged(ContainerModel containerModel) {
                applyColorsOf(ListSortFragment.this, containerModel != null ? containerModel.getThemeColors() : null);
                viewModel.loadFilters(isGroupSortedOf(ListSortFragment.this));
            }

            @Override
            public Object invoke(Object p1) {
                onContainerChanged((ContainerModel) p1);
                return Unit.INSTANCE;
            }
        }
        ColorsObserver colorsObserver = new ColorsObserver();
        data.observe(viewLifecycleOwner, new FunctionObserver(colorsObserver));

        LiveData<Translation> data2 = viewModel.getTranslations();
        viewLifecycleOwner = getViewLifecycleOwner();
        final class TranslationsObserver extends Lambda implements Function1 {
            TranslationsObserver() {
                super(1);
            }

            public final void onTranslationsChanged(Translation translation) {
                // The binding is read twice through the accessor, and each read throws if binding
                // is still unset.
                SortListBinding sortListBinding = getBindingOf(ListSortFragment.this);
                SortListBinding sortListBinding2 = null;
                if (sortListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sortListBinding = null;
                }
                // The toolbar title shows the manage-sort text and the button the show-results
                // text from the same translation.
                sortListBinding.toolbarTitle.setText(translation.getManageSort());
                sortListBinding = getBindingOf(ListSortFragment.this);
                if (sortListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    sortListBinding2 = sortListBinding;
                }
                sortListBinding2.showResultsButton.setText(translation.getScheduleFilterScreenShowResults());
            }

            @Override
            public Object invoke(Object p1) {
                onTranslationsChanged((Translation) p1);
                return Unit.INSTANCE;
            }
        }
        data2.observe(viewLifecycleOwner, new FunctionObserver(new TranslationsObserver()));

        LiveData<ArrayList<AvailableFilter>> data3 = viewModel.getFilters();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class FiltersObserver extends Lambda implements Function1 {
            FiltersObserver() {
                super(1);
            }

            public final void onFiltersChanged(ArrayList filters) {
                ListProfileAdapter adapterOf = getAdapterOf(ListSortFragment.this);
                AvailableFilter currentFilter = getViewModelOf(ListSortFragment.this).getCurrentFilter();
                // Throws if the filters LiveData emits null, before the adapter is touched.
                Intrinsics.checkNotNull(filters);
                // The adapter receives the full list together with the view model's current
                // filter.
                adapterOf.setFilters(currentFilter, filters);
                ListProfileAdapter adapterOf2 = getAdapterOf(ListSortFragment.this);
                // Colors come from the container's latest value rather than from this emission, so
                // filters arriving before any container pass null to parseColorOrDefault for both
                // colors.
                ContainerModel containerModel = (ContainerModel) viewModel.getContainer().getValue();
                String str = null;
                ThemeColors colors = containerModel != null ? containerModel.getThemeColors() : null;
                int parseColorOrDefault = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null);
                ContainerModel containerModel2 = (ContainerModel) viewModel.getContainer().getValue();
                if (containerModel2 != null) {
                    ThemeColors colors2 = containerModel2.getThemeColors();
                    if (colors2 != null) {
                        str = colors2.getThemeMainTextIconColor();
                    }
                }
                // The main background and main text/icon colors go to the adapter as parsed ints.
                adapterOf2.setColors(parseColorOrDefault, StringUtils.parseColorOrDefault(str));
            }

            @Override
            public Object invoke(Object p1) {
                onFiltersChanged((ArrayList) p1);
                return Unit.INSTANCE;
            }
        }
        data3.observe(viewLifecycleOwner2, new FunctionObserver(new FiltersObserver()));
        return viewModel;
    }

    /**
     * Each color is read from themeColors only when it is non-null; the nav text/icon color is
     * used both for the title text and for the back button tint.
     */
    private final SortListBinding applyColors(ThemeColors themeColors) {
        SortListBinding sortListBinding = this.binding;
        if (sortListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sortListBinding = null;
        }
        sortListBinding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainBgColor() : null));
        sortListBinding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null));
        sortListBinding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null), sortListBinding.backButton);
        ViewUtils.setButtonBackground(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null), sortListBinding.showResultsButton);
        sortListBinding.showResultsButton.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryTextColor() : null));
        return sortListBinding;
    }

    /**
     * A LinearLayoutManager gives a vertical single-column list in the fragment's context.
     */
    private final SortListBinding setupRecycler() {
        SortListBinding sortListBinding = this.binding;
        if (sortListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sortListBinding = null;
        }
        sortListBinding.sortItemsRecyclerView.setAdapter(getAdapter());
        sortListBinding.sortItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return sortListBinding;
    }

    private final SortListBinding bindClickListeners() {
        SortListBinding sortListBinding = this.binding;
        if (sortListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sortListBinding = null;
        }
        // Toolbar back and show results behave the same way: both lambdas call
        // closeWithSortResult.
        sortListBinding.toolbarBackButton.setOnClickListener(view -> onHeaderClick(this, view));
        sortListBinding.showResultsButton.setOnClickListener(view -> onApplyClick(this, view));
        return sortListBinding;
    }

    private static final void onHeaderClick(ListSortFragment this_$0, View view) {
        Intrinsics.checkNotNullParameter(this_$0, "this$0");
        this_$0.closeWithSortResult();
    }

    private static final void onApplyClick(ListSortFragment this_$0, View view) {
        Intrinsics.checkNotNullParameter(this_$0, "this$0");
        this_$0.closeWithSortResult();
    }

    /**
     * Applies the picked filter, reloads the list with the group-sort flag, then posts
     * SELECTED_FILTERS_CHANGED_REQUEST_KEY with a true flag for whoever listens.
     */
    private final void sortFilterClicked(AvailableFilter filter) {
        getViewModel().applySearchFilter(filter);
        getViewModel().loadFilters(isGroupSorted());
        FragmentKt.setFragmentResult(this, "SELECTED_FILTERS_CHANGED_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("SELECTED_FILTERS_CHANGED_BUNDLE_KEY", Boolean.TRUE)));
    }

    private final void closeWithSortResult() {
        // The result is set before navigating back, so it is queued for the
        // DO_LIST_SORT_REQUEST_KEY listener before this fragment leaves.
        FragmentKt.setFragmentResult(this, "DO_LIST_SORT_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("DO_LIST_SORT_BUNDLE_KEY", Boolean.TRUE)));
        // Navigation goes through the MainFragmentActivity singleton rather than this fragment's
        // own manager.
        MainFragmentActivity.getInstance().onBackPressed();
    }

    /**
     * Runs once through adapter$delegate; each click in the adapter reaches sortFilterClicked
     * through SortFilterClickListener.
     */
    private final class AdapterProvider extends Lambda implements Function0 {
        AdapterProvider() {
            super(0);
        }

        @Override
        public final ListProfileAdapter invoke() {
            return new ListProfileAdapter(new SortFilterClickListener(ListSortFragment.this));
        }
    }

    private final class GroupSortedProvider extends Lambda implements Function0 {
        GroupSortedProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            Bundle arguments = ListSortFragment.this.getArguments();
            // Missing arguments or a missing key both yield false.
            return Boolean.valueOf(arguments != null ? arguments.getBoolean("ARGS_IS_GROUP_SORTED") : false);
        }
    }
}
