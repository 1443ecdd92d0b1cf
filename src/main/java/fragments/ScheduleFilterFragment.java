/*
 * Shows the schedule meeting filter screen: two collapsible sections of checkbox rows, one for
 * meeting statuses and one for dates, plus a toolbar, a clear button and a show-results button.
 * onViewCreated applies fonts, subscribes to the view model's LiveData, wires the clicks and
 * toggles both sections once. From then on, LiveData callbacks rebuild the rows, tick the
 * checkboxes, apply theme colours and set the translated text. Row clicks go through the value
 * binders to onFilterValueSelected and the view model's applyFilter. Back and show results both
 * set a fragment result that asks the meeting list to reload, then pop this screen.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import at.intros.api.models.meeting.MeetingStatus;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.meeting.filter.ScheduleFilterViewModel;

import app.ui.binding.ItemFilterValueBinding;
import app.ui.binding.ScheduleFilterBinding;

import events.grip.ngashow.R;

import app.files.DateRangeHelper;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.tint.ColorUtils;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import java.util.Iterator;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ScheduleFilterFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreateView and set to null in onDestroyView; reads go through getBinding,
     * which throws while it is null.
     */
    public ScheduleFilterBinding binding;
    /**
     * Resolves the view model on the first getViewModel call and returns the same instance
     * afterwards.
     */
    private final Lazy viewModelDelegate;

    private final ScheduleFilterViewModel getViewModel() {
        return (ScheduleFilterViewModel) viewModelDelegate.getValue();
    }

    public ScheduleFilterFragment() {
        // One Lazy owner, which resolves to this fragment, is shared by the store, extras and
        // factory suppliers. NONE mode adds no locking, which fits access from the main thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(new FragmentSupplier(this)));
        // The extras producer is null, so CreationExtrasSupplier falls back to the owner's default
        // extras; the factory likewise comes from the owner's or the fragment's default factory.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScheduleFilterViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(null, owner), new ViewModelFactorySupplier(this, owner));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root itself.
        ScheduleFilterBinding inflate = ScheduleFilterBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; any getBinding call from here until the next
        // onCreateView throws.
        this.binding = null;
    }

    public final ScheduleFilterBinding getBinding() {
        ScheduleFilterBinding scheduleFilterBinding = this.binding;
        if (scheduleFilterBinding != null) {
            return scheduleFilterBinding;
        }
        // Always throws, so the return below is never reached and callers never receive null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ScheduleFilterBinding scheduleFilterBinding) {
        Intrinsics.checkNotNullParameter(scheduleFilterBinding, "<set-?>");
        this.binding = scheduleFilterBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The order matters: fonts and observers must be in place before the toggles, and the
        // toggles read the container LiveData for header colours.
        applyFonts();
        observeViewModel();
        setupClickListeners();
        // Each toggle flips its container once, so a section starts open only if its container was
        // not VISIBLE in the inflated layout.
        toggleStatusSection();
        toggleDateSection();
    }

    private final ScheduleFilterBinding setupClickListeners() {
        ScheduleFilterBinding binding = getBinding();
        // Back and show results both call dismissFilters, so both trigger the meeting-list reload
        // before leaving.
        binding.toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScheduleFilterFragment.onBackClicked(ScheduleFilterFragment.this, view);
            }
        });
        binding.showResultsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScheduleFilterFragment.onShowResultsClicked(ScheduleFilterFragment.this, view);
            }
        });
        // Clearing only resets the view model; rows, ticks and labels then update through the
        // observed LiveData.
        binding.clearFiltersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScheduleFilterFragment.onClearFiltersClicked(ScheduleFilterFragment.this, view);
            }
        });
        // The header rows act as the open/close controls for their sections.
        binding.filterStatusHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScheduleFilterFragment.onStatusHeaderClicked(ScheduleFilterFragment.this, view);
            }
        });
        binding.filterDateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScheduleFilterFragment.onDateHeaderClicked(ScheduleFilterFragment.this, view);
            }
        });
        return binding;
    }

    private static void onBackClicked(ScheduleFilterFragment scheduleFilterFragment, View view) {
        Intrinsics.checkNotNullParameter(scheduleFilterFragment, "this$0");
        scheduleFilterFragment.dismissFilters();
    }

    private static void onShowResultsClicked(ScheduleFilterFragment scheduleFilterFragment, View view) {
        Intrinsics.checkNotNullParameter(scheduleFilterFragment, "this$0");
        scheduleFilterFragment.dismissFilters();
    }

    private static void onClearFiltersClicked(ScheduleFilterFragment scheduleFilterFragment, View view) {
        Intrinsics.checkNotNullParameter(scheduleFilterFragment, "this$0");
        scheduleFilterFragment.resetFilters();
    }

    private static void onStatusHeaderClicked(ScheduleFilterFragment scheduleFilterFragment, View view) {
        Intrinsics.checkNotNullParameter(scheduleFilterFragment, "this$0");
        scheduleFilterFragment.toggleStatusSection();
    }

    private static void onDateHeaderClicked(ScheduleFilterFragment scheduleFilterFragment, View view) {
        Intrinsics.checkNotNullParameter(scheduleFilterFragment, "this$0");
        scheduleFilterFragment.toggleDateSection();
    }

    private final ScheduleFilterBinding applyFonts() {
        ScheduleFilterBinding binding = getBinding();
        // Lato Bold goes on the titles, section names, selection summaries and the clear button;
        // the filter rows get Lato Regular when they are built.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.toolbarTitle, binding.filterNameStatus, binding.filterStatusSelectionText, binding.filterNameDate, binding.filterDateSelectionText, binding.clearFiltersButton);
        return binding;
    }

    private final void dismissFilters() {
        // The reload request is set before the back press, so it is already pending when the
        // screen below returns.
        requestMeetingList();
        // Goes through the MainFragmentActivity singleton, not through getActivity.
        MainFragmentActivity.getInstance().onBackPressed();
    }

    private final void resetFilters() {
        getViewModel().resetFilter();
    }

    private final ScheduleFilterViewModel observeViewModel() {
        final ScheduleFilterViewModel viewModel = getViewModel();
        // Every container emission reapplies the theme, including a null model, for which every
        // colour falls to parseColorOrDefault's default. It then calls loadSelectedDates again.
        viewModel.getContainerLiveData().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<ContainerModel, Unit>() {
            @Override
            public Unit invoke(ContainerModel containerModel) {
                handle(containerModel);
                return Unit.INSTANCE;
            }

            public final void handle(ContainerModel containerModel) {
                ScheduleFilterFragment.this.applyThemeColors(containerModel != null ? containerModel.getThemeColors() : null);
                viewModel.loadSelectedDates();
            }
        }));
        viewModel.getDictionaryLiveData().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<Translation, Unit>() {
            @Override
            public Unit invoke(Translation translation) {
                handle(translation);
                return Unit.INSTANCE;
            }

            public final void handle(Translation translation) {
                ScheduleFilterFragment scheduleFilterFragment = ScheduleFilterFragment.this;
                // A null translation throws here rather than reaching applyTranslations.
                Intrinsics.checkNotNull(translation);
                scheduleFilterFragment.applyTranslations(translation);
            }
        }));
        // The names cross over: getSelectedDate feeds the status rows, getSelectedTime the date
        // rows, getStartDates the status ticks and summary, and getEndDates the date ticks and
        // summary.
        viewModel.getSelectedDate().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<Set<? extends String>, Unit>() {
            @Override
            public Unit invoke(Set<? extends String> set) {
                handle((Set<String>) set);
                return Unit.INSTANCE;
            }

            public final void handle(Set<String> set) {
                ScheduleFilterFragment scheduleFilterFragment = ScheduleFilterFragment.this;
                // A null set throws here, because populateStatusFilters calls isEmpty on it.
                Intrinsics.checkNotNull(set);
                scheduleFilterFragment.populateStatusFilters(set);
            }
        }));
        viewModel.getSelectedTime().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<Set<? extends String>, Unit>() {
            @Override
            public Unit invoke(Set<? extends String> set) {
                handle((Set<String>) set);
                return Unit.INSTANCE;
            }

            public final void handle(Set<String> set) {
                ScheduleFilterFragment scheduleFilterFragment = ScheduleFilterFragment.this;
                Intrinsics.checkNotNull(set);
                scheduleFilterFragment.populateDateFilters(set);
            }
        }));
        // Selection changes only retick the existing rows and update the summary text; they do not
        // rebuild the rows.
        viewModel.getStartDates().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<Set<? extends String>, Unit>() {
            @Override
            public Unit invoke(Set<? extends String> set) {
                handle((Set<String>) set);
                return Unit.INSTANCE;
            }

            public final void handle(Set<String> set) {
                ScheduleFilterFragment scheduleFilterFragment = ScheduleFilterFragment.this;
                Intrinsics.checkNotNull(set);
                scheduleFilterFragment.updateStatusSelection(set);
            }
        }));
        viewModel.getEndDates().observe(getViewLifecycleOwner(), new ObserverAdapter(new Function1<Set<? extends String>, Unit>() {
            @Override
            public Unit invoke(Set<? extends String> set) {
                handle((Set<String>) set);
                return Unit.INSTANCE;
            }

            public final void handle(Set<String> set) {
                ScheduleFilterFragment scheduleFilterFragment = ScheduleFilterFragment.this;
                Intrinsics.checkNotNull(set);
                scheduleFilterFragment.updateDateSelection(set);
            }
        }));
        return viewModel;
    }

    /**
     * Returns null, and sends nothing, when the fragment has no activity. Otherwise it sets a
     * result whose bundle holds true under the meeting-list bundle key.
     */
    private final Unit requestMeetingList() {
        FragmentManager supportFragmentManager;
        FragmentActivity activity = getActivity();
        if (activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null) {
            return null;
        }
        supportFragmentManager.setFragmentResult("MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("MEETING_LIST_FRAGMENT_GET_LIST_BUNDLE_KEY", true)));
        return Unit.INSTANCE;
    }

    /**
     * A null themeColors, or a missing field, gives parseColorOrDefault's default for that view.
     * Nav background colours the toolbar and the section headers. Primary background colours the
     * toolbar title, back icon, clear button text and drawables, and the show-results tint. Main
     * background colours the page. Primary text colours the show-results label.
     */
    private final ScheduleFilterBinding applyThemeColors(ThemeColors themeColors) {
        ScheduleFilterBinding binding = getBinding();
        binding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null));
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null), binding.toolbarTitle, binding.clearFiltersButton);
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null), binding.toolbarBackButton);
        TextView textView = binding.clearFiltersButton;
        Intrinsics.checkNotNullExpressionValue(textView, "clearFiltersButton");
        ViewExtensionsKt.tintRelativeCompoundDrawables(textView, StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null));
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainBgColor() : null), binding.getRoot(), binding.scrollView, binding.filtersContainer);
        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryBgColor() : null), binding.showResultsButton);
        binding.showResultsButton.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemePrimaryTextColor() : null));
        // The headers use nav background plus the content text/icon colour, the same pair each new
        // row receives in the populate methods.
        applyFilterColors(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null), StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentTextIconColor() : null));
        return binding;
    }

    private final ScheduleFilterBinding applyFilterColors(int i, int i2) {
        ScheduleFilterBinding binding = getBinding();
        // i is the background for both headers and both value containers; i2 is the colour for
        // text, arrow icons and separators.
        ViewUtils.setBackgroundColor(i, binding.filterStatusHeader, binding.filterValuesStatusContainer, binding.filterDateHeader, binding.filterValuesDateContainer);
        ViewUtils.setTextColor(i2, binding.filterNameStatus, binding.filterStatusSelectionText, binding.filterNameDate, binding.filterDateSelectionText);
        ViewUtils.setImageTint(i2, binding.filterStatusArrowIcon, binding.filterDateArrowIcon);
        // Separators are filled with the text colour so they stay visible against the header
        // background.
        ViewUtils.setBackgroundColor(i2, binding.statusSeparator, binding.dateSeparator);
        return binding;
    }

    private final ScheduleFilterBinding applyTranslations(Translation translation) {
        ScheduleFilterBinding binding = getBinding();
        binding.toolbarTitle.setText(translation.getScheduleFilterScreenTitle());
        // The status section name comes from a keyed lookup; the other texts come from dedicated
        // getters.
        binding.filterNameStatus.setText(translation.getString(Translation.MEETING_STATUS));
        binding.filterNameDate.setText(translation.getScheduleFilterScreenDate());
        binding.clearFiltersButton.setText(translation.getScheduleFilterScreenClear());
        binding.showResultsButton.setText(translation.getScheduleFilterScreenShowResults());
        return binding;
    }

    /**
     * Adds one row per value, and an empty set adds nothing. Rows already in the container are
     * removed first.
     */
    private final ScheduleFilterBinding populateStatusFilters(Set<String> set) {
        Set<String> emptySet;
        ScheduleFilterBinding binding = getBinding();
        binding.filterValuesStatusContainer.removeAllViews();
        final Set<String> set2 = set.isEmpty() ? null : set;
        if (set2 != null) {
            for (final String str : set2) {
                // Theme colours are read from the container LiveData again for every row; without
                // a theme, both colours fall back to parseColorOrDefault's default.
                ContainerModel textContainer = getViewModel().getContainerLiveData().getValue();
                ThemeColors textTheme = textContainer != null ? textContainer.getThemeColors() : null;
                int textColor = StringUtils.parseColorOrDefault(textTheme != null ? textTheme.getThemeContentTextIconColor() : null);
                ContainerModel backgroundContainer = getViewModel().getContainerLiveData().getValue();
                ThemeColors backgroundTheme = backgroundContainer != null ? backgroundContainer.getThemeColors() : null;
                int backgroundColor = StringUtils.parseColorOrDefault(backgroundTheme != null ? backgroundTheme.getThemeNavBgColor() : null);
                // Inflated without a parent; the row gets its layout params from the addView call
                // below.
                ItemFilterValueBinding inflate = ItemFilterValueBinding.inflate(LayoutInflater.from(getContext()));
                // The root tag "status" becomes the key passed to applyFilter. The checkbox tag
                // holds the raw status value, which is both the applyFilter value and the item
                // checked against the selection set.
                inflate.getRoot().setTag("status");
                inflate.getRoot().setBackgroundColor(backgroundColor);
                // The label is translated from the raw status; the tag keeps the raw value.
                inflate.filterValueCheckbox.setText(getStatusLabel(str));
                inflate.filterValueCheckbox.setTextColor(textColor);
                inflate.filterValueCheckbox.setTag(str);
                TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), inflate.filterValueCheckbox);
                Object tag = inflate.getRoot().getTag();
                Object valueTag = inflate.filterValueCheckbox.getTag();
                // The String casts give null for a non-string tag; both tags were set to strings
                // just above.
                DateRangeHelper.safeLet(tag instanceof String ? (String) tag : null, valueTag instanceof String ? (String) valueTag : null, new StatusValueBinder(inflate, this));
                CheckBox checkBox = inflate.filterValueCheckbox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "filterValueCheckbox");
                // The checkbox tint comes from the event program matching this status, with the
                // row's text colour as the fallback.
                ViewExtensionsKt.setCheckBoxTint(checkBox, ColorUtils.getItemColorOrDefault(getViewModel().findEventProgram(str), textColor));
                Intrinsics.checkNotNullExpressionValue(inflate, "apply(...)");
                binding.filterValuesStatusContainer.addView(inflate.getRoot());
                // Ticks are refreshed for the whole container after each row is added, so n values
                // cause n passes. For example, with 3 values the third pass finally covers all
                // three rows, using the current getStartDates value or an empty set.
                Set<String> value = (Set<String>) getViewModel().getStartDates().getValue();
                if (value == null) {
                    emptySet = SetsKt.emptySet();
                } else {
                    emptySet = value;
                }
                updateStatusCheckboxes(emptySet);
            }
        }
        return binding;
    }

    /**
     * Builds rows the same way as populateStatusFilters, with three differences: the key is
     * "date", the raw value is shown as the label, and ticks come from getEndDates.
     */
    private final ScheduleFilterBinding populateDateFilters(Set<String> set) {
        Set<String> emptySet;
        ScheduleFilterBinding binding = getBinding();
        binding.filterValuesDateContainer.removeAllViews();
        final Set<String> set2 = set.isEmpty() ? null : set;
        if (set2 != null) {
            for (final String str : set2) {
                ContainerModel textContainer = getViewModel().getContainerLiveData().getValue();
                ThemeColors textTheme = textContainer != null ? textContainer.getThemeColors() : null;
                int textColor = StringUtils.parseColorOrDefault(textTheme != null ? textTheme.getThemeContentTextIconColor() : null);
                ContainerModel backgroundContainer = getViewModel().getContainerLiveData().getValue();
                ThemeColors backgroundTheme = backgroundContainer != null ? backgroundContainer.getThemeColors() : null;
                int backgroundColor = StringUtils.parseColorOrDefault(backgroundTheme != null ? backgroundTheme.getThemeNavBgColor() : null);
                ItemFilterValueBinding inflate = ItemFilterValueBinding.inflate(LayoutInflater.from(getContext()));
                inflate.getRoot().setTag("date");
                inflate.getRoot().setBackgroundColor(backgroundColor);
                // Dates are shown as they are, while statuses go through getStatusLabel.
                inflate.filterValueCheckbox.setText(str);
                inflate.filterValueCheckbox.setTextColor(textColor);
                inflate.filterValueCheckbox.setTag(str);
                TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), inflate.filterValueCheckbox);
                Object tag = inflate.getRoot().getTag();
                Object valueTag = inflate.filterValueCheckbox.getTag();
                DateRangeHelper.safeLet(tag instanceof String ? (String) tag : null, valueTag instanceof String ? (String) valueTag : null, new DateValueBinder(inflate, this));
                CheckBox checkBox = inflate.filterValueCheckbox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "filterValueCheckbox");
                // Date rows always use the content text colour for the checkbox tint, with no
                // program lookup.
                ViewExtensionsKt.setCheckBoxTint(checkBox, textColor);
                Intrinsics.checkNotNullExpressionValue(inflate, "apply(...)");
                binding.filterValuesDateContainer.addView(inflate.getRoot());
                Set<String> value = (Set<String>) getViewModel().getEndDates().getValue();
                if (value == null) {
                    emptySet = SetsKt.emptySet();
                } else {
                    emptySet = value;
                }
                updateDateCheckboxes(emptySet);
            }
        }
        return binding;
    }

    private final ScheduleFilterBinding toggleStatusSection() {
        ScheduleFilterBinding binding = getBinding();
        // Each call flips the section. The arrow then
        // points down when open and forward when closed.
        binding.filterValuesStatusContainer.setVisibility(binding.filterValuesStatusContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.filterStatusArrowIcon.setImageResource(binding.filterValuesStatusContainer.getVisibility() == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);
        // Colours are read after the flip, because StatusColorUpdater picks the title colour from
        // the container's new visibility.
        ContainerModel textContainer = getViewModel().getContainerLiveData().getValue();
        ThemeColors textTheme = textContainer != null ? textContainer.getThemeColors() : null;
        String contentTextColor = textTheme != null ? textTheme.getThemeContentTextIconColor() : null;
        ContainerModel primaryContainer = getViewModel().getContainerLiveData().getValue();
        ThemeColors primaryTheme = primaryContainer != null ? primaryContainer.getThemeColors() : null;
        String primaryBgColor = primaryTheme != null ? primaryTheme.getThemePrimaryBgColor() : null;
        // Both colour strings are null while no container with a theme has arrived; they go to
        // safeLet together with the header recolourer.
        DateRangeHelper.safeLet(contentTextColor, primaryBgColor, new StatusColorUpdater(binding));
        return binding;
    }

    private final ScheduleFilterBinding toggleDateSection() {
        ScheduleFilterBinding binding = getBinding();
        // Flips the date section the same way toggleStatusSection flips the status section, with
        // the arrow following the new state.
        binding.filterValuesDateContainer.setVisibility(binding.filterValuesDateContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.filterDateArrowIcon.setImageResource(binding.filterValuesDateContainer.getVisibility() == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_forward);
        ContainerModel textContainer = getViewModel().getContainerLiveData().getValue();
        ThemeColors textTheme = textContainer != null ? textContainer.getThemeColors() : null;
        String contentTextColor = textTheme != null ? textTheme.getThemeContentTextIconColor() : null;
        ContainerModel primaryContainer = getViewModel().getContainerLiveData().getValue();
        ThemeColors primaryTheme = primaryContainer != null ? primaryContainer.getThemeColors() : null;
        String primaryBgColor = primaryTheme != null ? primaryTheme.getThemePrimaryBgColor() : null;
        // DateColorUpdater sees the visibility just set above.
        DateRangeHelper.safeLet(contentTextColor, primaryBgColor, new DateColorUpdater(binding));
        return binding;
    }

    /**
     * Ticks each row whose checkbox tag is in the set and unticks the others. Example: with the
     * set {A} and rows tagged A and B, A becomes checked and B unchecked.
     */
    private final ScheduleFilterBinding updateStatusCheckboxes(Set<String> set) {
        ScheduleFilterBinding binding = getBinding();
        ViewGroup container = binding.filterValuesStatusContainer;
        // With no rows there is nothing to update; this happens before the first populate pass and
        // after an empty set clears the container.
        ViewGroup nonEmptyContainer = container.getChildCount() > 0 ? container : null;
        if (nonEmptyContainer != null) {
            Iterator<View> it = ViewGroupKt.getChildren(nonEmptyContainer).iterator();
            while (it.hasNext()) {
                View findViewById = it.next().findViewById(R.id.filterValueCheckbox);
                // A child without a CheckBox under filterValueCheckbox is skipped.
                CheckBox checkBox = findViewById instanceof CheckBox ? (CheckBox) findViewById : null;
                if (checkBox != null) {
                    // setChecked does not fire the row's click listener, so reticking never calls
                    // applyFilter again.
                    checkBox.setChecked(CollectionsKt.contains(set, checkBox.getTag()));
                }
            }
        }
        return binding;
    }

    /**
     * Same matching as updateStatusCheckboxes, applied to the date rows.
     */
    private final ScheduleFilterBinding updateDateCheckboxes(Set<String> set) {
        ScheduleFilterBinding binding = getBinding();
        ViewGroup container = binding.filterValuesDateContainer;
        ViewGroup nonEmptyContainer = container.getChildCount() > 0 ? container : null;
        if (nonEmptyContainer != null) {
            Iterator<View> it = ViewGroupKt.getChildren(nonEmptyContainer).iterator();
            while (it.hasNext()) {
                View findViewById = it.next().findViewById(R.id.filterValueCheckbox);
                CheckBox checkBox = findViewById instanceof CheckBox ? (CheckBox) findViewById : null;
                if (checkBox != null) {
                    checkBox.setChecked(CollectionsKt.contains(set, checkBox.getTag()));
                }
            }
        }
        return binding;
    }

    /**
     * Reticks the status rows, then writes the summary; for example, a set of 2 gives "2 "
     * followed by the translated selected word.
     */
    private final ScheduleFilterBinding updateStatusSelection(Set<String> set) {
        ScheduleFilterBinding binding = getBinding();
        updateStatusCheckboxes(set);
        binding.filterStatusSelectionText.setText(getSelectedCountLabel(set.size()));
        // The clear button follows the view model's overall filter flag, so an update from either
        // section can show or hide it.
        binding.clearFiltersButton.setVisibility(getViewModel().isMeetingFilterEnabled() ? View.VISIBLE : View.GONE);
        return binding;
    }

    private final ScheduleFilterBinding updateDateSelection(Set<String> set) {
        ScheduleFilterBinding binding = getBinding();
        updateDateCheckboxes(set);
        // The date summary counts the set passed in, which is the getEndDates value.
        binding.filterDateSelectionText.setText(getSelectedCountLabel(set.size()));
        binding.clearFiltersButton.setVisibility(getViewModel().isMeetingFilterEnabled() ? View.VISIBLE : View.GONE);
        return binding;
    }

    // Entry point for the filter value binders, which live outside this class.
    public static final Object onFilterValueSelected(ScheduleFilterFragment scheduleFilterFragment, String str, String str2) {
        return scheduleFilterFragment.selectFilterValue(str, str2);
    }

    /**
     * Returns whatever applyFilter returns; the binders ignore it.
     */
    private final Object selectFilterValue(String str, String str2) {
        return getViewModel().applyFilter(str, str2);
    }

    /**
     * Compares case-insensitively. Pending and accepted statuses get their own translations, and
     * any other value gets the awaiting-response text. A missing dictionary or missing text gives
     * an empty label.
     */
    private final String getStatusLabel(String str) {
        // One variable holds the result for whichever of the three branches runs.
        String meetingsScheduled;
        if (StringsKt.equals(str, MeetingStatus.MEETING_PENDING.getValue(), true)) {
            Translation value = getViewModel().getDictionaryLiveData().getValue();
            return (value == null || (meetingsScheduled = value.getMeetingsPending()) == null) ? "" : meetingsScheduled;
        } else if (StringsKt.equals(str, MeetingStatus.MEETING_ACCEPTED.getValue(), true)) {
            Translation value2 = getViewModel().getDictionaryLiveData().getValue();
            return (value2 == null || (meetingsScheduled = value2.getMeetingsScheduled()) == null) ? "" : meetingsScheduled;
        } else {
            Translation value3 = getViewModel().getDictionaryLiveData().getValue();
            return (value3 == null || (meetingsScheduled = value3.getAwaitingResponseText()) == null) ? "" : meetingsScheduled;
        }
    }

    /**
     * A count above zero gives the count, a space and the translated selected text; for example, 3
     * gives "3 " plus that text, or just "3 " with no dictionary. Zero or less gives the "any"
     * text, or an empty string when it is missing.
     */
    private final String getSelectedCountLabel(int i) {
        String scheduleFilterScreenSelected;
        if (i > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            sb.append(' ');
            Translation value = getViewModel().getDictionaryLiveData().getValue();
            if (value == null || (scheduleFilterScreenSelected = value.scheduleFilterScreenSelected) == null) {
                scheduleFilterScreenSelected = "";
            }
            sb.append(scheduleFilterScreenSelected);
            return sb.toString();
        }
        String str = null;
        Translation value2 = getViewModel().getDictionaryLiveData().getValue();
        if (value2 != null) {
            str = value2.scheduleFilterScreenAny;
        }
        return str == null ? "" : str;
    }

    /**
     * Has no members; the DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
