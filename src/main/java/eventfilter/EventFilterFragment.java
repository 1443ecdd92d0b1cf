/*
 * Shows a filter screen with four collapsible sections (track, location, date, tags), each a list
 * of checkbox rows built from view model value sets. onViewCreated registers LiveData observers,
 * wires clicks and toggles each section once. Each theme emission recolors the screen and rebuilds
 * every row, and each translation emission relabels it and recomputes the summaries. Selection
 * emissions re-check boxes and rewrite one section's summary. Tapping a row sends its facet and
 * value to toggleFilter, and closing posts a fragment result before navigating back.
 */
package eventfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import attendance.FilterFacet;
import app.ui.binding.EventFilterBinding;
import app.ui.binding.ItemFilterValueBinding;
import app.ui.tint.ColorUtils;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;
import app.files.DateRangeHelper;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventFilterViewModel;

import events.grip.ngashow.R;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class EventFilterFragment extends BaseEventFilterFragment {

    /**
     * Resolved on first getValue through createViewModelLazy; as a Kotlin Lazy it then keeps
     * returning the same view model instance.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView; private methods that find it null raise
     * Kotlin's uninitialized-property exception naming "binding".
     */
    private EventFilterBinding binding;

    public EventFilterFragment() {
        // One owner lazy is shared by the store getter, the extras provider and the factory
        // provider, so all three resolve the same owner: this fragment, via FragmentProvider. NONE
        // means that first resolution is not synchronized.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(new FragmentProvider(this)));

        // Passing null as the extras producer makes DefaultCreationExtrasProvider fall straight
        // through to the owner's default extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(EventFilterViewModel.class),
                new ViewModelStoreGetter(ownerLazy),
                new DefaultCreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy)
        );
    }

    /**
     * Inflates layout.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the returned root is attached to the container by the
        // fragment host, not by the inflater.
        this.binding = EventFilterBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers tied to the view lifecycle receive stored values only once that lifecycle
        // starts, so the toggles below run first. They read the container colors straight from the
        // LiveData value instead.
        observeViewModel();
        setClickListeners();
        // Runs after the click listeners so the section headers are already wired when their first
        // toggle happens.
        setupFilterSections();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference once the view is gone; getBinding callers see null from here
        // until the next onCreateView.
        this.binding = null;
    }

    /**
     * Replaces the rows in container with one checkbox row per facet value, then syncs checks and
     * summary text.
     * The colors are positional: the first int paints the row background and the second the
     * checkbox text, whatever names the caller uses. An empty value set adds no rows but still
     * updates the summary.
     */
    private void addFilterValues(int backgroundColor,
                                 int textColor,
                                 Set<String> facetValues,
                                 Set<String> selectedValues,
                                 ViewGroup container,
                                 TextView filterValueSelection,
                                 LayoutInflater layoutInflater,
                                 String facetName) {
        // Clearing first keeps repeated rebuilds, one per theme emission, from stacking duplicate
        // rows.
        container.removeAllViews();
        Set<String> facetValuesToUse = facetValues.isEmpty() ? null : facetValues;
        if (facetValuesToUse != null) {
            for (String value : facetValuesToUse) {
                ItemFilterValueBinding valueBinding = ItemFilterValueBinding.inflate(layoutInflater, container, false);
                // The row tag carries the facet name that submitFilterValue reads back; the
                // checkbox text, not its tag, supplies the value.
                valueBinding.getRoot().setTag(facetName);
                valueBinding.getRoot().setBackgroundColor(backgroundColor);
                valueBinding.getRoot().setOnClickListener(v -> submitFilterValue(valueBinding));

                CheckBox checkBox = valueBinding.filterValueCheckbox;
                checkBox.setText(value);
                checkBox.setTextColor(textColor);
                checkBox.setTag(value);
                TextViewTypefaceHelper
                        .applyTypeface(App.Companion.getInstance().getLatoRegular(), checkBox);

                // Track rows tint their checkbox with a color ColorUtils derives from the program
                // item found for this value; every other facet uses the text color argument.
                int actualTint = !Intrinsics.areEqual(facetName, FilterFacet.TRACK_FILTER_FACET.getValue())
                        ? textColor
                        : ColorUtils
                        .getItemColorOrDefault$default(getViewModel().findProgramItem(value), 0, 2, null);

                ViewExtensionsKt.setCheckBoxTint(checkBox, actualTint);

                container.addView(valueBinding.getRoot());
            }
        }
        // Runs even when no rows were added, so an empty facet still gets its summary text.
        updateSelectionText(selectedValues, container, filterValueSelection);
    }

    /**
     * Registers six observers on the view lifecycle owner, each wrapped in LiveDataObserver; the
     * returned view model is ignored by onViewCreated.
     */
    private EventFilterViewModel observeViewModel() {
        EventFilterViewModel viewModel = getViewModel();

        // --- Container / theme colors ---
        viewModel.getContainerData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<ContainerModel, Unit>() {
            public final void onContainerChanged(ContainerModel containerModel) {
                access$updateFilterHeader(EventFilterFragment.this, containerModel != null ? containerModel.getThemeColors() : null);
            }

            @Override
            public Unit invoke(ContainerModel containerModel) {
                onContainerChanged(containerModel);
                return Unit.INSTANCE;
            }
        }));

        // --- Translations ---
        viewModel.getDictionaryData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<Translation, Unit>() {
            public final void onTranslationChanged(Translation translation) {
                EventFilterFragment eventFilterFragment = EventFilterFragment.this;
                // A null translation emission throws here, before any label is touched.
                Intrinsics.checkNotNull(translation);
                access$bindTranslation(eventFilterFragment, translation);
            }

            @Override
            public Unit invoke(Translation translation) {
                onTranslationChanged(translation);
                return Unit.INSTANCE;
            }
        }));

        // --- Program items visibility (clear button) ---
        viewModel.getProgramItemsData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<Boolean, Unit>() {
            public final void onClearVisibilityChanged(Boolean visible) {
                // This observer is the one that null-checks the binding before use; the section
                // observers below dereference it directly.
                EventFilterBinding binding = EventFilterFragment.this.getBinding(EventFilterFragment.this);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                View clearFiltersButton = binding.clearFiltersButton;
                Intrinsics.checkNotNull(visible);
                // Shows the clear button for true and removes it from layout (GONE) for false; a
                // null value throws at the check above.
                clearFiltersButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public Unit invoke(Boolean visible) {
                onClearVisibilityChanged(visible);
                return Unit.INSTANCE;
            }
        }));

        // --- Locations ---
        viewModel.getFilterFacetsData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<TreeSet<String>, Unit>() {
            public final void onLocationChanged(TreeSet<String> treeSet) {
                EventFilterFragment eventFilterFragment = EventFilterFragment.this;
                // A null emission throws here instead of being treated as empty.
                Intrinsics.checkNotNull(treeSet);
                EventFilterBinding evenetBinding = EventFilterFragment.this.getBinding(EventFilterFragment.this);

                if (evenetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                LinearLayout locationContainer = evenetBinding.filterLocationValuesContainer;
                Intrinsics.checkNotNullExpressionValue(locationContainer, "filterLocationValuesContainer");
                TextView locationText = eventFilterFragment.getBinding(EventFilterFragment.this).filterLocationSelectionText;
                Intrinsics.checkNotNullExpressionValue(locationText, "filterLocationSelectionText");
                access$updateFilterSelection(eventFilterFragment, treeSet, locationContainer, locationText);
            }

            @Override
            public Unit invoke(TreeSet<String> treeSet) {
                onLocationChanged(treeSet);
                return Unit.INSTANCE;
            }
        }));

        // --- Tracks ---
        viewModel.getSelectedValuesData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<TreeSet<String>, Unit>() {
            public final void onTrackChanged(TreeSet<String> treeSet) {
                EventFilterFragment eventFilterFragment = EventFilterFragment.this;
                Intrinsics.checkNotNull(treeSet);
                // No null check on the binding here; observers registered with the view lifecycle
                // owner stop receiving once that view is destroyed.
                LinearLayout trackContainer = EventFilterFragment.this.getBinding(EventFilterFragment.this).filterTrackValuesContainer;
                Intrinsics.checkNotNullExpressionValue(trackContainer, "filterTrackValuesContainer");
                TextView trackText = EventFilterFragment.this.getBinding(EventFilterFragment.this).filterTrackSelectionText;
                Intrinsics.checkNotNullExpressionValue(trackText, "filterTrackSelectionText");
                access$updateFilterSelection(eventFilterFragment, treeSet, trackContainer, trackText);
            }

            @Override
            public Unit invoke(TreeSet<String> treeSet) {
                onTrackChanged(treeSet);
                return Unit.INSTANCE;
            }
        }));

        // --- Dates ---
        viewModel.getEventsData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<LinkedHashSet<String>, Unit>() {
            public final void onDateChanged(LinkedHashSet<String> set) {
                EventFilterFragment eventFilterFragment = EventFilterFragment.this;
                Intrinsics.checkNotNull(set);
                LinearLayout dateContainer = EventFilterFragment.this.getBinding(EventFilterFragment.this).filterDateValuesContainer;
                Intrinsics.checkNotNullExpressionValue(dateContainer, "filterDateValuesContainer");
                TextView dateText = EventFilterFragment.this.getBinding(EventFilterFragment.this).filterDateSelectionText;
                Intrinsics.checkNotNullExpressionValue(dateText, "filterDateSelectionText");
                access$updateFilterSelection(eventFilterFragment, set, dateContainer, dateText);
            }

            @Override
            public Unit invoke(LinkedHashSet<String> set) {
                onDateChanged(set);
                return Unit.INSTANCE;
            }
        }));

        // --- Tags ---
        viewModel.getSortOptionsData().observe(getViewLifecycleOwner(), new LiveDataObserver((Function1) new Function1<TreeSet<String>, Unit>() {
            public final void onTagChanged(TreeSet<String> treeSet) {
                EventFilterFragment eventFilterFragment = EventFilterFragment.this;
                Intrinsics.checkNotNull(treeSet);
                LinearLayout tagContainer = eventFilterFragment.getBinding(EventFilterFragment.this).filterTagValuesContainer;
                Intrinsics.checkNotNullExpressionValue(tagContainer, "filterTagValuesContainer");
                TextView tagText = EventFilterFragment.this.getBinding(EventFilterFragment.this).filterTagSelectionText;
                Intrinsics.checkNotNullExpressionValue(tagText, "filterTagSelectionText");
                access$updateFilterSelection(eventFilterFragment, treeSet, tagContainer, tagText);
            }

            @Override
            public Unit invoke(TreeSet<String> treeSet) {
                onTagChanged(treeSet);
                return Unit.INSTANCE;
            }
        }));

        return viewModel;
    }

    /**
     * Each toggle flips visibility, so every section starts in the opposite state from its layout.
     * Each toggle also applies the name and arrow colors if container data is already loaded.
     */
    private void setupFilterSections() {
        toggleTrackSection();
        toggleLocationSection();
        toggleDateSection();
        toggleTagSection();
    }

    private EventFilterViewModel getViewModel() {
        return (EventFilterViewModel) viewModel.getValue();
    }

    /**
     * Lets bindTranslation treat a LiveData that has no value yet as an empty selection, which
     * produces the "any" summary.
     */
    private static Set<String> orEmpty(Set<String> values) {
        return values != null ? values : SetsKt.emptySet();
    }

    /**
     * Flips the track list between VISIBLE and GONE and points the arrow down when the list is now
     * open, forward when it is closed. It then hands the content text and primary background color
     * strings to safeLet with a TrackColorSetter. The setter reads visibility after the flip.
     */
    private EventFilterBinding toggleTrackSection() {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        binding.filterTrackValuesContainer
                .setVisibility(binding.filterTrackValuesContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Reads the visibility just set, so the arrow always matches the new state.
        binding.trackArrow
                .setImageResource(binding.filterTrackValuesContainer.getVisibility() == View.VISIBLE ?
                        R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);

        // Each color string is null when no container value or no theme colors are loaded.
        DateRangeHelper.safeLet(
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemeContentTextIconColor() : null,
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemePrimaryBgColor() : null,
                new TrackColorSetter(binding)
        );

        return binding;
    }

    /**
     * Same flip, arrow and recolor steps as toggleTrackSection, applied to the date section with a
     * DateColorSetter.
     */
    private EventFilterBinding toggleDateSection() {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.filterDateValuesContainer
                .setVisibility(binding.filterDateValuesContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        binding.dateArrow
                .setImageResource(binding.filterDateValuesContainer.getVisibility() == View.VISIBLE ?
                        R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);

        DateRangeHelper.safeLet(
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemeContentTextIconColor() : null,
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemePrimaryBgColor() : null,
                new DateColorSetter(binding)
        );

        return binding;
    }

    /**
     * Same flip, arrow and recolor steps as toggleTrackSection, applied to the tag section with a
     * TagColorSetter.
     */
    private EventFilterBinding toggleTagSection() {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.filterTagValuesContainer
                .setVisibility(binding.filterTagValuesContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        binding.tagArrow
                .setImageResource(binding.filterTagValuesContainer.getVisibility() == View.VISIBLE ?
                        R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);

        DateRangeHelper.safeLet(
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemeContentTextIconColor() : null,
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemePrimaryBgColor() : null,
                new TagColorSetter(binding)
        );

        return binding;
    }

    /**
     * Same flip, arrow and recolor steps as toggleTrackSection, applied to the location section
     * with a LocationColorSetter.
     */
    private EventFilterBinding toggleLocationSection() {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.filterLocationValuesContainer
                .setVisibility(binding.filterLocationValuesContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        binding.locationArrow
                .setImageResource(binding.filterLocationValuesContainer.getVisibility() == View.VISIBLE ?
                        R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);

        DateRangeHelper.safeLet(
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemeContentTextIconColor() : null,
                getViewModel().getContainerData().getValue() != null && getViewModel().getContainerData().getValue().getThemeColors() != null
                        ? getViewModel().getContainerData().getValue().getThemeColors().getThemePrimaryBgColor() : null,
                new LocationColorSetter(binding)
        );

        return binding;
    }

    /**
     * Rebuilds all four sections. Each takes its candidate values from one view model getter and
     * its checked set from one LiveData, which is empty when that LiveData has no value yet. The
     * first int fills addFilterValues' background slot and the second its text slot.
     * bindSelectedItem passes the content background then the content text color, so rows get the
     * content background and checkboxes the content text color.
     */
    private EventFilterBinding bindFilters(int textColor, int backgroundColor) {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // One inflater is shared by all four addFilterValues calls.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Track candidates come from getHiddenFilters, and the checked set from
        // getSelectedValuesData.
        Set<String> trackValues = getViewModel().getHiddenFilters();
        Set<String> selectedValues = getViewModel().getSelectedValuesData().getValue() != null
                ? getViewModel().getSelectedValuesData().getValue()
                : SetsKt.emptySet();
        Intrinsics.checkNotNull(selectedValues);
        LinearLayout trackContainer = binding.filterTrackValuesContainer;
        Intrinsics.checkNotNullExpressionValue(trackContainer, "filterTrackValuesContainer");
        TextView trackSelectionText = binding.filterTrackSelectionText;
        Intrinsics.checkNotNullExpressionValue(trackSelectionText, "filterTrackSelectionText");
        Intrinsics.checkNotNull(layoutInflater);
        addFilterValues(
                textColor,
                backgroundColor,
                trackValues,
                selectedValues,
                trackContainer,
                trackSelectionText,
                layoutInflater,
                FilterFacet.TRACK_FILTER_FACET.getValue()
        );

        // Location candidates come from getFilterFacets, and the checked set from
        // getFilterFacetsData.
        Set<String> locationValues = getViewModel().getFilterFacets();
        Set<String> selectedLocationValues = getViewModel().getFilterFacetsData().getValue() != null
                ? getViewModel().getFilterFacetsData().getValue()
                : SetsKt.emptySet();
        Intrinsics.checkNotNull(selectedLocationValues);
        LinearLayout locationContainer = binding.filterLocationValuesContainer;
        Intrinsics.checkNotNullExpressionValue(locationContainer, "filterLocationValuesContainer");
        TextView locationSelectionText = binding.filterLocationSelectionText;
        Intrinsics.checkNotNullExpressionValue(locationSelectionText, "filterLocationSelectionText");
        addFilterValues(
                textColor,
                backgroundColor, locationValues,
                selectedLocationValues,
                locationContainer,
                locationSelectionText,
                layoutInflater,
                FilterFacet.LOCATION_FILTER_FACET.getValue()
        );

        // Date candidates come from getSelectedFilterValues, and the checked set from
        // getEventsData.
        Set<String> dateValues = getViewModel().getSelectedFilterValues();
        Set<String> selectedDateValues = getViewModel().getEventsData().getValue() != null
                ? getViewModel().getEventsData().getValue()
                : SetsKt.emptySet();
        Intrinsics.checkNotNull(selectedDateValues);
        LinearLayout dateContainer = binding.filterDateValuesContainer;
        Intrinsics.checkNotNullExpressionValue(dateContainer, "filterDateValuesContainer");
        TextView dateSelectionText = binding.filterDateSelectionText;
        Intrinsics.checkNotNullExpressionValue(dateSelectionText, "filterDateSelectionText");
        addFilterValues(
                textColor,
                backgroundColor,
                dateValues,
                selectedDateValues,
                dateContainer,
                dateSelectionText,
                layoutInflater,
                FilterFacet.DATE_FILTER_FACET.getValue());

        // Tag candidates come from getAppliedFilters, and the checked set from getSortOptionsData.
        Set<String> tagValues = getViewModel().getAppliedFilters();
        Set<String> selectedTagValues = getViewModel().getSortOptionsData().getValue() != null
                ? getViewModel().getSortOptionsData().getValue()
                : SetsKt.emptySet();
        Intrinsics.checkNotNull(selectedTagValues);
        LinearLayout tagContainer = binding.filterTagValuesContainer;
        Intrinsics.checkNotNullExpressionValue(tagContainer, "filterTagValuesContainer");
        TextView tagSelectionText = binding.filterTagSelectionText;
        Intrinsics.checkNotNullExpressionValue(tagSelectionText, "filterTagSelectionText");
        addFilterValues(
                textColor,
                backgroundColor,
                tagValues,
                selectedTagValues,
                tagContainer,
                tagSelectionText,
                layoutInflater,
                FilterFacet.TAGS_FILTER_FACET.getValue()
        );
        return binding;
    }

    /**
     * Sets every label and recomputes all four summaries from the current selections.
     */
    private EventFilterBinding bindTranslation(Translation translation) {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.toolbarTitle.setText(translation.getScheduleFilterScreenTitle());
        binding.filterTrackName.setText(translation.getScheduleFilterScreenTrack());
        // Summaries are recomputed here because their words come from the dictionary, which may
        // arrive after the selections were first shown.
        updateSelectionText(orEmpty(getViewModel().getSelectedValuesData().getValue()), binding.filterTrackValuesContainer, binding.filterTrackSelectionText);

        binding.filterLocationName.setText(translation.getScheduleFilterScreenLocation());
        updateSelectionText(orEmpty(getViewModel().getFilterFacetsData().getValue()), binding.filterLocationValuesContainer, binding.filterLocationSelectionText);

        binding.filterDateName.setText(translation.getScheduleFilterScreenDate());
        updateSelectionText(orEmpty(getViewModel().getEventsData().getValue()), binding.filterDateValuesContainer, binding.filterDateSelectionText);

        binding.filterTagName.setText((translation.getTags()));
        updateSelectionText(orEmpty(getViewModel().getSortOptionsData().getValue()), binding.filterTagValuesContainer, binding.filterTagSelectionText);

        binding.clearFiltersButton.setText(translation.getScheduleFilterScreenClear());
        binding.showResultsButton.setText(translation.getScheduleFilterScreenShowResults());
        return binding;
    }

    /**
     * The parameter names are positional, like addFilterValues. The first int paints header and
     * list backgrounds, and the second colors names, summaries, arrows and separators.
     * bindSelectedItem passes the content background first and the content text color second.
     */
    private EventFilterBinding applyColorScheme(int textColor, int backgroundColor) {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Headers and value containers share one background, so an open list blends into its
        // header.
        ViewUtils.setBackgroundColor(
                textColor,
                binding.filterTrackHeader,
                binding.filterTrackValuesContainer,
                binding.filterLocationHeader,
                binding.filterLocationValuesContainer,
                binding.filterDateHeader,
                binding.filterDateValuesContainer,
                binding.filterTagHeader,
                binding.filterTagValuesContainer
        );

        ViewUtils.setTextColor(
                backgroundColor,
                binding.filterTrackName,
                binding.filterTrackSelectionText,
                binding.filterLocationName,
                binding.filterLocationSelectionText,
                binding.filterDateName,
                binding.filterDateSelectionText,
                binding.filterTagName,
                binding.filterTagSelectionText
        );

        ViewUtils.setImageTint(
                backgroundColor,
                binding.trackArrow,
                binding.locationArrow,
                binding.dateArrow,
                binding.tagArrow
        );

        ViewUtils.setBackgroundColor(
                backgroundColor,
                binding.trackSeparator,
                binding.locationSeparator,
                binding.dateSeparator,
                binding.tagSeparator
        );
        return binding;
    }

    /**
     * Posts the filters result first and then asks the main activity instance to go back; the
     * toolbar back button and show results both end here.
     */
    private void closeFilters() {
        dismissFilterScreen();

        MainFragmentActivity.getInstance().onBackPressed();
    }

    /**
     * Header taps only toggle sections locally, while clear calls the view model and changes no
     * views itself.
     */
    private EventFilterBinding setClickListeners() {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.toolbarBackButton.setOnClickListener(v -> closeFilters());

        binding.showResultsButton.setOnClickListener(v -> closeFilters());
        // Any visual change after clearing has to arrive through the LiveData observers.
        binding.clearFiltersButton.setOnClickListener(v -> getViewModel().clearFilters());
        binding.filterTrackHeader.setOnClickListener(v -> toggleTrackSection());
        binding.filterLocationHeader.setOnClickListener(v -> toggleLocationSection());
        binding.filterDateHeader.setOnClickListener(v -> toggleDateSection());
        binding.filterTagHeader.setOnClickListener(v -> toggleTagSection());

        return binding;
    }

    /**
     * Checks the boxes in container that match selectedValues, then writes the summary. With
     * {"Hall A", "Hall B"} selected it shows "2 " followed by the dictionary's selected label.
     * With an empty set it shows the dictionary's any label.
     */
    private EventFilterBinding updateSelectionText(Set<String> selectedValues, ViewGroup container, TextView filterValueSelection) {
        // The binding is read only for the null check and as the return value.
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        checkSelectedBoxes(selectedValues, container);
        filterValueSelection.setText(
                !selectedValues.isEmpty() ?
                        (selectedValues.size() + " " + (getViewModel().getDictionaryData().getValue() != null
                                ? getViewModel().getDictionaryData().getValue().scheduleFilterScreenSelected
                                : null)) :
                        (getViewModel().getDictionaryData().getValue() != null
                                ? getViewModel().getDictionaryData().getValue().scheduleFilterScreenAny
                                : null)
        );
        return binding;
    }

    /**
     * Posts a bundle holding true under the filters bundle key and returns Unit, or returns null
     * without posting when there is no activity; closeFilters ignores the return.
     */
    private Unit dismissFilterScreen() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.setFragmentResult(
                        "EVENT_PROGRAM_FRAGMENT_FILTERS_REQUEST_KEY",
                        BundleKt.bundleOf(TuplesKt.to("EVENT_PROGRAM_FRAGMENT_FILTERS_BUNDLE_KEY", true)));
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Applies one ThemeColors snapshot to the toolbar, the clear button, the backgrounds and the
     * show-results button. It then recolors the sections and calls bindFilters, so every theme
     * emission discards and recreates all checkbox rows. With null themeColors, each color comes
     * from parseColorOrDefault(null).
     */
    private EventFilterBinding bindSelectedItem(ThemeColors themeColors) {
        EventFilterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The toolbar uses the nav colors, while the section bodies below use the content colors.
        binding
                .toolbar
                .setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null));

        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null),
                binding.toolbarTitle,
                binding.clearFiltersButton);

        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null), binding.toolbarBackButton);
        ViewUtils.setTextTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null), binding.clearFiltersButton);

        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainBgColor() : null),
                binding.getRoot(),
                binding.scrollView,
                binding.filtersContainer);

        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null),
                binding.showResultsButton);

        applyColorScheme(
                StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentBgColor() : null),
                StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentTextIconColor() : null));

        binding
                .showResultsButton
                .setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryTextColor() : null));


        // Runs last so the rebuilt rows pick up the current selections and dictionary labels.
        bindFilters(
                StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentBgColor() : null),
                StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentTextIconColor() : null));
        return binding;
    }

    /**
     * Matches on trimmed checkbox text: a row labelled " Hall A " is checked when the set contains
     * "Hall A". Every child must hold a view with the checkbox id.
     */
    private void checkSelectedBoxes(Set<String> selectedValues, ViewGroup container) {
        for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext(); ) {
            View view = iterator.next();
            CheckBox valueCheckBox = view.findViewById(R.id.filterValueCheckbox);
            // Only the displayed text is compared; the value stored in the checkbox tag is not
            // used here.
            String checkBoxText = StringsKt.trim(valueCheckBox.getText().toString()).toString();
            valueCheckBox.setChecked(selectedValues.contains(checkBoxText));
        }
    }

    /**
     * Ignores taps on rows whose tag is not a String or whose checkbox text is blank. Otherwise it
     * passes the untrimmed text, so toggleFilter receives exactly what the row shows.
     */
    private void submitFilterValue(ItemFilterValueBinding valueBinding) {
        Object filterFacet = valueBinding.getRoot().getTag();
        String filterFacetToUse = filterFacet instanceof String ? (String) filterFacet : null;
        if (filterFacetToUse == null) {
            return;
        }

        String valueText = valueBinding.filterValueCheckbox.getText().toString();
        // A text of only spaces counts as blank and is dropped.
        String valueToUse = !StringsKt.isBlank(valueText) ? valueText : null;
        if (valueToUse == null) {
            return;
        }

        getViewModel().toggleFilter(filterFacetToUse, valueToUse);
    }

    /**
     * Static accessor the observers use; unlike the private methods it returns null after
     * onDestroyView instead of throwing.
     */
    public static final EventFilterBinding getBinding(EventFilterFragment $this) {
        return $this.binding;
    }

    /**
     * Static bridge that lets the container observer reach the private bindSelectedItem.
     */
    public static final EventFilterBinding access$updateFilterHeader(EventFilterFragment $this, ThemeColors themeColors) {
        return $this.bindSelectedItem(themeColors);
    }

    /**
     * Static bridge that lets the four section observers reach the private updateSelectionText
     * with their own container and summary view.
     */
    public static final EventFilterBinding access$updateFilterSelection(EventFilterFragment $this, Set selectedValues, ViewGroup container, TextView filterValueSelection) {
        return $this.updateSelectionText(selectedValues, container, filterValueSelection);
    }

    /**
     * Static bridge that lets the translation observer reach the private bindTranslation.
     */
    public static final EventFilterBinding access$bindTranslation(EventFilterFragment $this, Translation translation) {
        return $this.bindTranslation(translation);
    }
}
