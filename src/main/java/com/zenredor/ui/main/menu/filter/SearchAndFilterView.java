/*
 * A two-state search, filter and sort bar that turns taps and typing into calls on one
 * SearchAndFilterListener. Construction inflates the layout, binds the child views, sets
 * translated labels and wires click, focus, text and editor-action handlers. Tapping search flips
 * topViewSwitcher to the edit field and opens the keyboard, and cancel flips it back and empties
 * the text. The FilterType chooses the search hint and whether typed text is forwarded live. Hosts
 * call setFilterCount or setFilterCountAndSort to offer either the clear-filters control or the
 * sort control, and applyColors to retint; the hint, tints and badge all read the accentColor
 * field.
 */
package com.zenredor.ui.main.menu.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import at.intros.api.models.AvailableFilter;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

public class SearchAndFilterView extends ViewSwitcher implements TextView.OnEditorActionListener {

    /**
     * Selects which translated hint the search field shows. LISTS also stops typed text from
     * reaching the listener, but the keyboard search action still sends it.
     */
    public static enum FilterType {
        LISTS,
        EVENTS,
        SCHEDULE
    }

    /**
     * Listener for the search, filter and sort actions of the view
     */
    public interface SearchAndFilterListener {
        public void onSearchOpened();

        public void onSearchCancelled();

        /**
         * @param searchText search text to filter by
         */
        public void onSearchTextChanged(String searchText);

        public void onSearchTextCleared();

        public void onFilterClicked();

        public void onFiltersCleared();

        public void onSortClicked();
    }

    /**
     * Starts as EVENTS, so typed text is forwarded even before setFilterType is called.
     */
    private FilterType filterType = FilterType.EVENTS;

    /**
     * The tints applied in setupView and any hint built before applyColors use these initial
     * values.
     */
    private int backgroundColor = 0x000000;
    private int accentColor = 0x000000;

    /**
     * Optional; every dispatch checks it for null, so actions taken before
     * setSearchAndFilterListener are dropped.
     */
    private SearchAndFilterListener listener;

    private ViewSwitcher topViewSwitcher;

    private ViewSwitcher clearFiltersSwitcher;

    private FrameLayout topContainer;
    private View separator;

    private EditText searchEdit;

    private View switcherSeparator;

    private TextView searchButton;
    private TextView cancelSearchButton;
    private TextView filtersButton;
    private ImageButton clearSearchButton;

    private TextView clearFiltersButton;

    private TextView filterValueCount;

    private TextView sortButton;
    private ImageView sortIcon;

    public SearchAndFilterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private class SearchTextWatcher implements TextWatcher {
        void dispatchSearch(String searchString) {
            switch (filterType) {
                case LISTS:
                    break;
                case EVENTS:
                case SCHEDULE:
                    if (listener != null) {
                        listener.onSearchTextChanged(searchString);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ignore
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text is forwarded only from three characters on. Typing "a" and then "ab" sends
            // nothing, "abc" sends "abc", and each later change sends the whole text. Shortening
            // the text below three characters sends nothing.
            if (s.length() >= 3) {
                dispatchSearch(s.toString());
            }

            // Runs on every change, including the setText("") done by clear and cancel, so the
            // clear button hides whenever the field empties.
            clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Search, filters and sort listen for clicks on their containers rather than on the labels, so
     * the whole area around each label is tappable.
     */
    private void bindViews(final View view) {
        topContainer = view.findViewById(R.id.schedule_search_top_container);
        separator = view.findViewById(R.id.viewSeparator);
        switcherSeparator = view.findViewById(R.id.viewSwitcherSeparator);

        searchButton = view.findViewById(R.id.schedule_button_search);
        cancelSearchButton = view.findViewById(R.id.schedule_search_cancel_button);
        filtersButton = view.findViewById(R.id.schedule_button_filters);

        searchEdit = view.findViewById(R.id.schedule_search_edit);

        topViewSwitcher = view.findViewById(R.id.top_view_switcher);

        clearSearchButton = view.findViewById(R.id.schedule_clear_search);

        filterValueCount = view.findViewById(R.id.filter_value_count);

        clearFiltersSwitcher = view.findViewById(R.id.view_switcher_search_clear_filters);
        clearFiltersButton = view.findViewById(R.id.schedule_button_clear_filters);

        sortButton =  view.findViewById(R.id.sort_button);
        sortIcon = view.findViewById(R.id.sort_button_icon);

        final View searchContainer = view.findViewById(R.id.schedule_button_search_container);
        final View filtersContainer = view.findViewById(R.id.schedule_button_filters_container);
        final View sortContainer = view.findViewById(R.id.sort_button_container);

        searchContainer.setOnClickListener(this::onSearchClicked);
        clearSearchButton.setOnClickListener(this::onClearSearchClicked);
        cancelSearchButton.setOnClickListener(this::onSearchCancelled);
        filtersContainer.setOnClickListener(this::onFilterClicked);
        sortContainer.setOnClickListener(this::onSortClicked);
        clearFiltersButton.setOnClickListener(this::onClearFiltersClicked);
    }

    private void updateSearchHint() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ");
        // mutate gives this drawable its own state, so tinting it leaves other users of the same
        // resource unchanged.
        Drawable drawable = getContext().getDrawable(R.drawable.ic_event_search).mutate();
        // An ImageSpan needs bounds to size the image, so the bounds are set to the drawable's
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ViewExtensionsKt.tintDrawableBlended(drawable, accentColor, 0xFFFFFFFF, 0.3f);
        // The span covers the single leading space, index 0 to 1, so the icon replaces that
        // character. The second space separates the icon from the hint text.
        builder.setSpan(new ImageSpan(drawable), builder.length() - 1, builder.length(), 0);
        builder.append(" ");

        switch (filterType) {
            case LISTS:
                builder.append(App.instance.data.getTranslation().listFiltersSearchHintGeneric);
                break;
            case EVENTS:
                builder.append(App.instance.data.getTranslation().scheduleSearchHint);
                break;
            case SCHEDULE:
                builder.append(App.instance.data.getTranslation().scheduleMyScheduleSearchHint);
                break;
        }
        searchEdit.setHint(builder);
    }

    /**
     * bindViews must run after inflate because it looks up children of the inflated layout. The
     * labels and listeners below need those bound fields.
     */
    private void setupView() {
        inflate(getContext(), R.layout.layout_search_and_filter_view, this);
        bindViews(this);

        filtersButton.setText(App.instance.data.getTranslation().scheduleButtonFilters);
        searchButton.setText(App.instance.data.getTranslation().scheduleButtonSearch);
        cancelSearchButton.setText(App.instance.data.getTranslation().utilCancel);
        clearFiltersButton.setText(App.instance.data.getTranslation().scheduleClearFilters);
        sortButton.setText(App.instance.data.getTranslation().utilSortBy);

        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, filtersButton, searchButton, clearFiltersButton);
        // accentColor still holds its initial value here; applyColors retints these views later.
        ViewUtils.setTextTint(accentColor, sortButton, filtersButton, searchButton);
        ViewUtils.setImageTint(accentColor, sortIcon);

        // Focus only left-aligns the text. Only cancel restores centered gravity.
        searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        searchEdit.setOnEditorActionListener(this);
    }

    private void onClearFiltersClicked(final View view) {
        resetFilters();
    }

    private void onSearchFocusChanged(final View view, final boolean hasFocus) {
        if (hasFocus) {
            // Align the text to the start while editing.
            searchEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }

    /**
     * Tells the listener that filters are cleared and sends an empty search text, but leaves the
     * text in searchEdit unchanged.
     */
    private void resetFilters() {
        if (listener != null) {
            listener.onFiltersCleared();
            listener.onSearchTextChanged("");
        }
    }

    private void onFilterClicked(final View view) {
        if (listener != null) {
            listener.onFilterClicked();
        }
    }

    /**
     * setText("") runs the watcher, which hides the clear button but forwards nothing because the
     * length is below three. The listener then receives onSearchCancelled.
     */
    private void onSearchCancelled(final View view) {

        // Center the text again while the search bar is hidden.
        searchEdit.setGravity(Gravity.CENTER);

        // Hide the edit text field
        topViewSwitcher.setDisplayedChild(0);

        // Clear the search text
        searchEdit.setText("");

        if (listener != null) {
            listener.onSearchCancelled();
        }
    }


    private void onSearchClicked(final View view) {
        // Show the edit text field

        topViewSwitcher.setDisplayedChild(1);

        // The field is focused first because the input method shows the keyboard only for a
        // focused view. SHOW_IMPLICIT marks the request as one the user did not make directly.
        searchEdit.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);

        if (listener != null) {
            listener.onSearchOpened();
        }
    }

    /**
     * Clearing through setText runs the watcher, which hides this button. The listener hears
     * onSearchTextCleared, not an empty onSearchTextChanged.
     */
    private void onClearSearchClicked(final View view) {
        // Clear the search text
        searchEdit.setText("");

        if (listener != null) {
            listener.onSearchTextCleared();
        }
    }

    private void onSortClicked(final View view) {
        if (listener != null) {
            listener.onSortClicked();
        }
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    /**
     * The keyboard search action sends the current text whatever its length and FilterType, so a
     * one-character text or LISTS text still reaches the listener. Returning true consumes the
     * action; other actions return false and get default handling.
     */
    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (listener != null) {
                listener.onSearchTextChanged(view.getText().toString());
            }
            return true;
        }
        return false;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
        updateSearchHint();
    }

    public void setSearchAndFilterListener(final SearchAndFilterListener listener) {
        this.listener = listener;
    }

    /**
     * With count 0 the badge hides and the switcher shows child 0. With count 2 the badge shows
     * "2" on an accent-tinted background and the switcher shows child 1. Every call also hides the
     * sort controls and shows the switcher.
     */
    public void setFilterCount(int count) {
        // also change some views when no filter is set
        if (count == 0) {
            filterValueCount.setVisibility(View.GONE);
            clearFiltersSwitcher.setDisplayedChild(0);
        } else {
            filterValueCount.setText("" + count);
            filterValueCount.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundTint(accentColor, filterValueCount);
            clearFiltersSwitcher.setDisplayedChild(1);
        }
        // Hide sort options
        sortButton.setVisibility(View.GONE);
        sortIcon.setVisibility(View.GONE);
        clearFiltersSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the badge the same way as setFilterCount, but shows the sort controls and hides the
     * clear-filters switcher. Which of the two methods the host calls decides which control the
     * bar offers.
     */
    public void setFilterCountAndSort(int count, AvailableFilter sortedBy) {
        // also change some views when no filter is set
        if (count == 0) {
            filterValueCount.setVisibility(View.GONE);
            clearFiltersSwitcher.setDisplayedChild(0);
        } else {
            filterValueCount.setText("" + count);
            filterValueCount.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundTint(accentColor, filterValueCount);
            clearFiltersSwitcher.setDisplayedChild(1);
        }
        // Show sort options
        sortButton.setVisibility(View.VISIBLE);
        sortIcon.setVisibility(View.VISIBLE);
        clearFiltersSwitcher.setVisibility(View.GONE);

        // For a sort filter named "Date" the label becomes the translated sort-by text plus ":
        // Date"; for null it falls back to ": Name".
        String sortText = sortedBy != null ?
                App.instance.data.getTranslation().utilSortBy+": "+sortedBy.getName() :
                App.instance.data.getTranslation().utilSortBy+": Name";
        sortButton.setText(sortText);
    }

    /**
     * Both colors are stored first because updateSearchHint and later setFilterCount calls read
     * accentColor from the field.
     */
    public void applyColors(int background, int accentColor) {
        this.backgroundColor = background;
        this.accentColor = accentColor;

        topViewSwitcher.setBackgroundColor(background);

        separator.setBackgroundColor(accentColor);
        switcherSeparator.setBackgroundColor(accentColor);

        ViewUtils.setTextTint(accentColor, searchButton, clearFiltersButton);
        ViewExtensionsKt.tintRelativeCompoundDrawables(filtersButton, accentColor);
        ViewUtils.setTextColor(accentColor, filtersButton, searchButton, clearFiltersButton, cancelSearchButton, sortButton);
        ViewUtils.setImageTint(accentColor, sortIcon, clearSearchButton);

        ViewUtils.setBackgroundTint(accentColor, filterValueCount);

        ViewExtensionsKt.setCursorColor(searchEdit, accentColor);
        ViewExtensionsKt.setHintColor(searchEdit, accentColor, 0xFFFFFFFF, 0.15f);

        searchEdit.setTextColor(accentColor);
        // The badge text uses the background color so that it stands out on the badge's
        // accent-tinted fill.
        filterValueCount.setTextColor(background);

        // The top container's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ViewUtils.setLayerTints(background, accentColor, (LayerDrawable) topContainer.getBackground());

        // Called last so that the hint icon is rebuilt with the new accent color.
        updateSearchHint();
    }
}
