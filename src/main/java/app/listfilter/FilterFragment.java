/*
 * Hosts the list filter screen. onCreateView inflates and stores the binding. onViewCreated then
 * sets typefaces and installs a FilterAdapter fed with function objects that call back into this
 * fragment through the static access$ bridges. It also subscribes to four FilterViewModel streams
 * that drive the theme colors, the texts, the clear button's visibility and the filter list. Every
 * selection, lookup and removal the adapter asks for ends in the view model, which lives in this
 * fragment's own ViewModelStore. Facet-value subscriptions are tracked per block so each block
 * keeps at most one.
 */
package app.listfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.menu.filter.FilterBlockView;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import app.ui.binding.FragmentListFilterBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import at.intros.api.models.AvailableFilter;
import at.intros.api.models.AvailableFilterFacet;
import at.intros.api.models.FilterValue;
import at.intros.api.models.IFilter;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.filter.FilterViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FilterFragment extends BaseHiltFragment {
   /**
    * Singleton built through the marker constructor; its getListTypeIds reads the static field via
    * access$getListTypeIds$cp.
    */
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Static, so it is shared by every instance. Each onCreate overwrites it with the latest
    * ARG_LIST_TYPE_IDS argument, or with null when the arguments are missing.
    */
   private static String listTypeIds;
   /**
    * Assigned in onCreateView. Every reader checks it and throws
    * UninitializedPropertyAccessException if it is used before then.
    */
   private FragmentListFilterBinding binding;
   /**
    * Resolved on the first getViewModel call, not at construction. Fragment view-model access
    * needs the fragment to be attached by that point.
    */
   private final Lazy viewModel$delegate;
   /**
    * Maps each FilterBlockView to the LiveData and observer last registered for it by
    * loadFacetValues, so a repeated load can unsubscribe the old pair first.
    */
   private final Map<FilterBlockView, Pair<LiveData, Observer>> facetValueObservations = new HashMap<>();

   public FilterFragment() {
      // The owner producer returns this fragment, so the view model is stored in, and scoped to,
      // this fragment rather than a parent or the activity.
      Function0 ownerProducer = (Function0)(new ParentFragmentProvider(this));
      // LazyThreadSafetyMode.NONE does no locking, so the owner must first be read from a single
      // thread, as lifecycle callbacks are.
      Lazy lazyViewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer));
      // The store, extras and factory providers all read the same lazy owner. The null producer
      // makes CreationExtrasProvider fall back to the owner's default extras.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelStoreProvider(lazyViewModelOwner), new CreationExtrasProvider((Function0)null, lazyViewModelOwner), new ViewModelFactoryProvider(this, lazyViewModelOwner));
   }

   // Accessors used by the function reference and lambda classes
   public static final Unit access$clearSelectedFilterValues(FilterFragment fragment, IFilter filter) {
      return fragment.clearSelectedFilterValues(filter);
   }

   public static final Unit access$facetValueSelected(FilterFragment fragment, AvailableFilterFacet facet, FilterValue value) {
      return fragment.facetValueSelected(facet, value);
   }

   public static final void access$filterValueSelected(FilterFragment fragment, AvailableFilter filter, FilterValue value) {
      fragment.filterValueSelected(filter, value);
   }

   public static final FragmentListFilterBinding access$getBinding$p(FilterFragment fragment) {
      return fragment.binding;
   }

   public static final String access$getListTypeIds$cp() {
      return listTypeIds;
   }

   public static final Set access$getSelectedFacet(FilterFragment fragment, String facetName) {
      return fragment.getSelectedFacet(facetName);
   }

   public static final Set access$getSelectedFilterValue(FilterFragment fragment, AvailableFilter filter) {
      return fragment.getSelectedFilterValue(filter);
   }

   public static final FragmentListFilterBinding access$applyThemeToViews(FilterFragment fragment, ThemeColors colors) {
      return fragment.applyThemeToViews(colors);
   }

   public static final RecyclerView access$submitResults(FilterFragment fragment, List filters) {
      return fragment.submitResults(filters);
   }

   public static final void access$scrollToTop(FilterFragment fragment, FilterBlockView block) {
      fragment.scrollToTop(block);
   }

   public static final FragmentListFilterBinding access$applyTranslationTexts(FilterFragment fragment, Translation translations) {
      return fragment.applyTranslationTexts(translations);
   }

   /**
    * The view model is cleared first, so the adapter refresh that follows reads emptied
    * selections. The clear button is then hidden at once instead of waiting for the filter-state
    * observer.
    */
   private final void clearFilters() {
      FilterViewModel viewModel = this.getViewModel();
      viewModel.clearAllFilters();
      FragmentListFilterBinding binding = this.binding;
      FragmentListFilterBinding clearBinding = null;
      // throwUninitializedPropertyAccessException always throws, so the null assignment after it
      // is never reached. The same pattern recurs in every binding read below.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // Before setupRecyclerView the adapter is null or of another type, and the refresh is
      // skipped.
      RecyclerView.Adapter adapter = binding.filtersRecyclerView.getAdapter();
      FilterAdapter filterAdapter;
      if (adapter instanceof FilterAdapter) {
         filterAdapter = (FilterAdapter)adapter;
      } else {
         filterAdapter = null;
      }

      if (filterAdapter != null) {
         filterAdapter.refreshAllBindings();
      }

      FragmentListFilterBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         clearBinding = currentBinding;
      }

      clearBinding.clearFiltersButton.setVisibility(View.GONE);
   }

   /**
    * Returns the value stored by the most recently created FilterFragment, or null if that
    * instance had no ARG_LIST_TYPE_IDS.
    */
   public static final String fetchListTypeIds() {
      return companion.getListTypeIds();
   }

   private final FilterViewModel getViewModel() {
      return (FilterViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Passes the view model's Unit back; ClearFilterValuesFunction returns Unit.INSTANCE to the
    * adapter regardless.
    */
   private final Unit clearSelectedFilterValues(IFilter filter) {
      return this.getViewModel().removeFilter(filter);
   }

   /**
    * A null ThemeColors still reaches every view. Each color then goes to StringUtils.parseColorOrDefault as
    * null, and the view gets whatever that returns.
    */
   private final FragmentListFilterBinding applyThemeToViews(ThemeColors colors) {
      String dividerColor = null;
      FragmentListFilterBinding currentBinding = this.binding;
      FragmentListFilterBinding binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      } else {
         binding = currentBinding;
      }

      // The header background uses the nav background color. The title, the clear button text and
      // the back icon share the nav text/icon color.
      binding.header.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavBgColor() : null));
      ViewUtils.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), new TextView[]{binding.titleText, binding.clearFiltersButton});
      ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), binding.backButton);
      binding.filtersRecyclerView.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null));
      binding.scrollView.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null));
      binding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null));
      // The show-results button takes the primary pair: primary background as its tint and primary
      // text as its text color. The clear button's drawables reuse the primary background.
      ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), binding.showResultsButton);
      TextView showResultsButton = binding.showResultsButton;
      showResultsButton.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryTextColor() : null));
      TextView clearFiltersButton = binding.clearFiltersButton;
      Intrinsics.checkNotNullExpressionValue(clearFiltersButton, "clearFiltersButton");
      ViewExtensionsKt.tintCompoundDrawables(clearFiltersButton, StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null));
      RecyclerView recyclerView = binding.filtersRecyclerView;
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      FilterAdapter filterAdapter;
      if (adapter instanceof FilterAdapter) {
         filterAdapter = (FilterAdapter)adapter;
      } else {
         filterAdapter = null;
      }

      // Adapter colors are set only once a FilterAdapter is installed. setCounts receives, in
      // order: primary background, main background, main text/icon, main background again, and
      // main text/icon again.
      if (filterAdapter != null) {
         int accentColor = StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null);
         int backgroundColor = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null);
         int textColor = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null);
         int listBackgroundColor = StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null);
         if (colors != null) {
            dividerColor = colors.getThemeMainTextIconColor();
         }

         filterAdapter.setCounts(accentColor, backgroundColor, textColor, listBackgroundColor, StringUtils.parseColorOrDefault(dividerColor));
      }

      return binding;
   }

   /**
    * Looks selections up by facet name through getFilterValues, while getSelectedFilterValue below
    * keys them by the AvailableFilter itself.
    */
   private final Set getSelectedFacet(String facetName) {
      return this.getViewModel().getFilterValues(facetName);
   }

   private final Set getSelectedFilterValue(AvailableFilter filter) {
      return this.getViewModel().getSelectedValues(filter);
   }

   /**
    * The two selection handlers differ by target: this one calls selectFilterValue for a facet,
    * and filterValueSelected calls updateFilterValue for an AvailableFilter.
    */
   private final Unit facetValueSelected(AvailableFilterFacet facet, FilterValue value) {
      return this.getViewModel().selectFilterValue(facet, value);
   }

   private final void filterValueSelected(AvailableFilter filter, FilterValue value) {
      this.getViewModel().updateFilterValue(filter, value);
   }

   /**
    * Publishes true under DO_LIST_FILTER_BUNDLE_KEY for the request key
    * DO_LIST_FILTER_REQUEST_KEY, then leaves through the activity's back handling.
    */
   private final void submitAndClose() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("DO_LIST_FILTER_BUNDLE_KEY", true);
      FragmentKt.setFragmentResult(this, "DO_LIST_FILTER_REQUEST_KEY", bundle);
      // The result is set before the back press, so it is already stored when this fragment is
      // popped. getInstance must return the running activity here.
      MainFragmentActivity.getInstance().onBackPressed();
   }

   /**
    * Hands the list to the adapter only if it is a FilterAdapter; the RecyclerView is returned
    * either way.
    */
   private final RecyclerView submitResults(List filters) {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      RecyclerView recyclerView = binding.filtersRecyclerView;
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      FilterAdapter filterAdapter;
      if (adapter instanceof FilterAdapter) {
         filterAdapter = (FilterAdapter)adapter;
      } else {
         filterAdapter = null;
      }

      if (filterAdapter != null) {
         filterAdapter.setFilters(filters);
      }

      Intrinsics.checkNotNullExpressionValue(recyclerView, "apply(...)");
      return recyclerView;
   }

   private final void scrollToTop(FilterBlockView block) {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // getTop is measured relative to the block's direct parent, and that value is used as the
      // scroll view's y target; x stays 0.
      binding.scrollView.smoothScrollTo(0, block.getTop());
   }

   /**
    * All three texts come from the Translation. Callers must pass non-null, which
    * TranslationCallback enforces.
    */
   private final FragmentListFilterBinding applyTranslationTexts(Translation translations) {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      TextView titleText = binding.titleText;
      titleText.setText((CharSequence)translations.getScheduleFilterScreenTitle());
      TextView clearFiltersButton = binding.clearFiltersButton;
      clearFiltersButton.setText((CharSequence)translations.getScheduleFilterScreenClear());
      TextView showResultsButton = binding.showResultsButton;
      showResultsButton.setText((CharSequence)translations.getScheduleFilterScreenShowResults());
      return binding;
   }

   /**
    * Runs in order: typefaces for the title and clear button, then the RecyclerView and its
    * adapter, then the click listeners. All three steps need the binding from onCreateView.
    */
   private final FragmentListFilterBinding setupView() {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), new TextView[]{binding.titleText, binding.clearFiltersButton});
      this.setupRecyclerView();
      this.setupClickListeners();
      return binding;
   }

   private final FragmentListFilterBinding setupClickListeners() {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // The header back button and show-results share submitAndClose, so leaving by either one
      // signals that filters should be applied.
      binding.backButton.setOnClickListener(view -> {
                  this.submitAndClose(); });
      binding.showResultsButton.setOnClickListener(view -> {
                        this.submitAndClose(); });
      // Clearing keeps the screen open; only the selections and the clear button change.
      binding.clearFiltersButton.setOnClickListener(view -> {
                              this.clearFilters(); });
      return binding;
   }

   private final RecyclerView setupRecyclerView() {
      FragmentListFilterBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      RecyclerView recyclerView = binding.filtersRecyclerView;
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setLayoutManager(layoutManager);
      FilterFragment fragment = this;
      // Local Function0 the adapter calls; it runs the enclosing fragment's hideKeyboard.
      final class HideKeyboardFunction extends Lambda implements Function0 {
         HideKeyboardFunction() {
            super(0);
         }

         public final void hideKeyboard() {
            FilterFragment.this.hideKeyboard();
         }

         @Override
         public Object invoke() {
            this.hideKeyboard();
            return Unit.INSTANCE;
         }
      }
      // Each function object keeps this fragment as its receiver and routes through a static
      // access$ bridge into a private method.
      Function0 hideKeyboardFunc = (Function0)(new HideKeyboardFunction());
      ScrollToTopFunction scrollToTopFunc = new ScrollToTopFunction(this);
      SelectedFilterValueFunction selectedFilterFunc = new SelectedFilterValueFunction(this);
      SelectedFacetFunction selectedFacetFunc = new SelectedFacetFunction(this);
      FilterValueSelectedFunction filterValueSelectedFunc = new FilterValueSelectedFunction(this);
      FacetValueSelectedFunction facetValueSelectedFunc = new FacetValueSelectedFunction(this);
      ClearFilterValuesFunction clearFilterFunc = new ClearFilterValuesFunction(this);
      // The first argument loads facet values: given a filter id, a facet id and a block, it calls
      // loadFacetValues with this fragment.
      RecyclerView.Adapter adapter = new FilterAdapter
((filterId, facetId, block) -> loadFacetValues(recyclerView, fragment, filterId, facetId, block), hideKeyboardFunc, scrollToTopFunc, selectedFilterFunc, selectedFacetFunc, filterValueSelectedFunc, facetValueSelectedFunc, clearFilterFunc);
      // RecyclerView rejects changing stable ids once an adapter has observers, so this must come
      // before setAdapter registers them.
      adapter.setHasStableIds(true);
      recyclerView.setAdapter(adapter);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "apply(...)");
      return recyclerView;
   }

   /**
    * All four observers bind to the view lifecycle owner. This must run after onCreateView, and
    * the observers stop when the view is destroyed.
    */
   private final FilterViewModel observeViewModel() {
      FilterViewModel viewModel = this.getViewModel();
      LiveData containerLiveData = viewModel.getContainerState();
      LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
      final class ContainerCallback extends Lambda implements Function1 {
         ContainerCallback() {
            super(1);
         }

         public final void applyContainer(ContainerModel containerData) {
            // A null container passes null colors, so every view gets parseColorOrDefault's
            // fallback. Active filters are collected only after the theme is applied.
            FilterFragment.access$applyThemeToViews(FilterFragment.this, containerData != null ? containerData.getThemeColors() : null);
            viewModel.collectActiveFilters();
         }

         @Override
         public Object invoke(Object value) {
            this.applyContainer((ContainerModel)value);
            return Unit.INSTANCE;
         }
      }
      FunctionObserver containerObserver = new FunctionObserver(new ContainerCallback());
      containerLiveData.observe(lifecycleOwner, containerObserver);
      LiveData translationLiveData = viewModel.getDictionaryState();
      LifecycleOwner translationOwner = this.getViewLifecycleOwner();
      final class TranslationCallback extends Lambda implements Function1 {
         TranslationCallback() {
            super(1);
         }

         public final void applyTranslation(Translation translationData) {
            FilterFragment fragment = FilterFragment.this;
            // A null Translation throws NullPointerException here.
            Intrinsics.checkNotNull(translationData);
            FilterFragment.access$applyTranslationTexts(fragment, translationData);
         }

         @Override
         public Object invoke(Object value) {
            this.applyTranslation((Translation)value);
            return Unit.INSTANCE;
         }
      }
      FunctionObserver translationObserver = new FunctionObserver(new TranslationCallback());
      translationLiveData.observe(translationOwner, translationObserver);
      LiveData activeFiltersLiveData = viewModel.getFilterState();
      LifecycleOwner activeFiltersOwner = this.getViewLifecycleOwner();
      final class ClearButtonCallback extends Lambda implements Function1 {
         ClearButtonCallback() {
            super(1);
         }

         public final void applyVisibility(Boolean hasActiveFilters) {
            FragmentListFilterBinding binding = FilterFragment.access$getBinding$p(FilterFragment.this);
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               binding = null;
            }

            View clearFiltersButton = binding.clearFiltersButton;
            // A null Boolean also throws. true shows the clear button; false removes it from the
            // layout with GONE.
            Intrinsics.checkNotNull(hasActiveFilters);
            clearFiltersButton.setVisibility(hasActiveFilters ? View.VISIBLE : View.GONE);
         }

         @Override
         public Object invoke(Object value) {
            this.applyVisibility((Boolean)value);
            return Unit.INSTANCE;
         }
      }
      FunctionObserver clearButtonObserver = new FunctionObserver(new ClearButtonCallback());
      activeFiltersLiveData.observe(activeFiltersOwner, clearButtonObserver);
      LiveData filtersLiveData = viewModel.getFilters();
      LifecycleOwner filtersOwner = this.getViewLifecycleOwner();
      final class FiltersCallback extends Lambda implements Function1 {
         FiltersCallback() {
            super(1);
         }

         public final void applyList(List filters) {
            FilterFragment fragment = FilterFragment.this;
            // A null list throws; any other list, even an empty one, goes to the adapter.
            Intrinsics.checkNotNull(filters);
            FilterFragment.access$submitResults(fragment, filters);
         }

         @Override
         public Object invoke(Object value) {
            this.applyList((List)value);
            return Unit.INSTANCE;
         }
      }
      FunctionObserver filtersObserver = new FunctionObserver(new FiltersCallback());
      filtersLiveData.observe(filtersOwner, filtersObserver);
      return viewModel;
   }

   /**
    * Each call adds a new observer to the LiveData from fetchFilterValues. The block's previous
    * observer, if any, is removed first, so each block keeps at most one.
    */
   private static final void loadFacetValues(RecyclerView recyclerView, FilterFragment fragment, String filterId, String facetId, FilterBlockView block) {
      // remove both fetches and drops the old pair, so the block is unsubscribed from its previous
      // LiveData before the new one is attached.
      Pair<LiveData, Observer> previous = fragment.facetValueObservations.remove(block);
      if (previous != null) {
         previous.getFirst().removeObserver(previous.getSecond());
      }

      // Each call asks the view model for a LiveData for the two ids; the observer built below
      // updates only the given block.
      LiveData liveData = fragment.getViewModel().fetchFilterValues(filterId, facetId);
      LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
      ApplyFilterCallback callback = new ApplyFilterCallback(block);
      FunctionObserver observer = new FunctionObserver(callback);
      // The pair is recorded before observe, which can dispatch a current value to the new
      // callback immediately.
      fragment.facetValueObservations.put(block, new Pair<LiveData, Observer>(liveData, observer));
      liveData.observe(lifecycleOwner, observer);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = this.getArguments();
      // Overwrites the shared static on every creation, including recreation of the same screen.
      listTypeIds = args != null ? args.getString("ARG_LIST_TYPE_IDS") : null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // setupView must come before observeViewModel so the adapter exists when the first theme or
      // filter list arrives.
      this.setupView();
      this.observeViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Not attached to the container here; the returned root is added by the fragment machinery.
      FragmentListFilterBinding binding = FragmentListFilterBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      this.binding = binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      LinearLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return (View)root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The observers were bound to the view lifecycle, which is already destroyed at this point,
      // so LiveData has removed them. Clearing drops the references to the old block views.
      this.facetValueObservations.clear();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final String getListTypeIds() {
         return FilterFragment.access$getListTypeIds$cp();
      }
   }
}
