/*
 * Builds one collapsible filter block entirely in code: a header with the title and a clear
 * action, a search field, and a container of check-box rows. bind stores the colours, the
 * selection callbacks and the filter, then refresh asks the matching callback for the selected
 * set, and render redraws from values, selectedValues and expanded. Toggling a value or clearing
 * goes through a callback and is followed by refresh and then render. A header tap only flips
 * expanded and redraws. Typed search text goes to the SearchListener, whose results come back
 * through setValues.
 */
package com.zenredor.ui.main.menu.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import at.intros.api.models.AvailableFilter;
import at.intros.api.models.AvailableFilterFacet;
import at.intros.api.models.FilterValue;
import at.intros.api.models.IFilter;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.listfilter.FilterFragment;
import app.listfilter.ListExpandedListener;
import app.ui.binding.ItemFilterValueBinding;
import app.ui.tint.TextViewTypefaceHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One block of the list filter screen: the filter's name with its selection count, a clear
 * action, and the filter's values as check boxes. Plain filters also get a search field that asks
 * the search listener for matching values. Tapping the header opens or closes the block.
 */
public class FilterBlockView extends LinearLayout {

    /**
     * Asked for the values of a filter that match the text typed into a block's search field.
     */
    public interface SearchListener {
        /**
         * Gets the list type ids from FilterFragment, the typed text and this block, so the answer
         * can be handed back to this block's setValues.
         */
        void search(String listTypeIds, String searchText, FilterBlockView block);
    }

    private final TextView titleText;
    private final TextView clearButton;
    private final EditText searchEdit;
    private final LinearLayout valuesContainer;

    private IFilter filter;
    /**
     * Given an AvailableFilter, returns its selected value set; read by refresh.
     */
    private Function1 selectedFilterValue;
    /**
     * Given a facet's getFacet() result, returns the facet's selected value set.
     */
    private Function1 selectedFacet;
    /**
     * Called with the filter and the tapped value when the block holds an AvailableFilter.
     */
    private Function2 filterValueSelected;
    /**
     * Called with the facet and the tapped value when the block holds an AvailableFilterFacet.
     */
    private Function2 facetValueSelected;
    /**
     * Clears the selection of the filter it is given; used by the clear action.
     */
    private Function1 clearSelectedFilterValues;
    private SearchListener searchListener;
    private ListExpandedListener expandListener;

    /**
     * The rows to draw: either the filter's own values or search results placed by setValues; bind
     * and closing the block both restore the filter's own values.
     */
    private final List<FilterValue> values = new ArrayList<>();
    /**
     * Empty until refresh reads a set; render uses its size for the title count and contains() for
     * each check mark.
     */
    private Set selectedValues = Collections.emptySet();
    /**
     * False by default and reset by bind, so a reused block starts closed.
     */
    private boolean expanded;

    private int accentColor;
    private int backgroundColor;
    private int dividerColor;

    public FilterBlockView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 16dp in pixels (for example 48px at density 3.0), used for the header padding and the
        // side padding of the values.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        // Zero width with weight 1 lets the title take all the space the clear action leaves.
        header.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new TextView(context);
        header.addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        valuesContainer = new LinearLayout(context);
        valuesContainer.setOrientation(VERTICAL);
        valuesContainer.setPadding(padding, 0, padding, 0);
        addView(valuesContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The clear label and the search hint are set once here, from the translation current at
        // construction; bind does not change them.
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, titleText, clearButton);
        Translation translation = App.instance.data.getTranslation();
        clearButton.setText(translation.getScheduleFilterScreenClear());
        searchEdit.setHint(translation.getSearchPlaceholder());

        header.setOnClickListener(this::onHeaderClicked);
        clearButton.setOnClickListener(this::onClearClicked);
        searchEdit.addTextChangedListener(new SearchTextWatcher());
    }

    private final class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only typed text searches; an emptied field brings the filter's own values back.
            if (!searchEdit.hasFocus()) {
                // Text set while the field lacks focus, such as the setText("") in bind, is
                // ignored here, so it neither reloads values nor starts a search.
                return;
            }
            if (s.length() == 0) {
                // setValues replaces the rows and redraws; with no filter bound, the list is left
                // empty.
                setValues(filter != null ? filter.getValues() : null, filter != null ? filter.getName() : null);
            } else if (searchListener != null) {
                // Every edit that leaves text starts a search; its results arrive later through
                // setValues, not here.
                searchListener.search(FilterFragment.fetchListTypeIds(), s.toString(), FilterBlockView.this);
            }
        }
    }

    /**
     * Binds the block to a filter. The three colours are the accent (title, check boxes), the
     * background and the divider between values. The block starts closed.
     */
    public final void bind(int accentColor, int backgroundColor, int dividerColor,
                           Function1 selectedFilterValue, Function1 selectedFacet,
                           Function2 filterValueSelected, Function2 facetValueSelected,
                           Function1 clearSelectedFilterValues, SearchListener searchListener,
                           IFilter filter, ListExpandedListener expandListener) {
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.dividerColor = dividerColor;
        this.selectedFilterValue = selectedFilterValue;
        this.selectedFacet = selectedFacet;
        this.filterValueSelected = filterValueSelected;
        this.facetValueSelected = facetValueSelected;
        this.clearSelectedFilterValues = clearSelectedFilterValues;
        this.searchListener = searchListener;
        this.filter = filter;
        this.expandListener = expandListener;
        expanded = false;

        setBackgroundColor(backgroundColor);
        titleText.setTextColor(accentColor);
        clearButton.setTextColor(accentColor);
        // Cleared so a reused block shows no old search text; values is refilled directly below,
        // not through the watcher.
        searchEdit.setText("");
        values.clear();
        // filter must not be null here, since its values are copied into the rows.
        values.addAll(filter.getValues());
        // refresh must run before render, because render reads selectedValues for the count and
        // the check marks.
        refresh(this);
        render();
    }

    /**
     * Shows values found by a search in place of the filter's own values. searchFilter names the
     * filter the values belong to; the block keeps its own title.
     */
    public final void setValues(List<FilterValue> foundValues, String searchFilter) {
        values.clear();
        // A null list clears the rows without adding any.
        if (foundValues != null) {
            values.addAll(foundValues);
        }
        render();
    }

    /**
     * Reads the block's current selection again from the filter state.
     */
    public final void refresh(FilterBlockView block) {
        // Reads the passed block's fields rather than this one's; every caller in this class
        // passes this.
        IFilter blockFilter = block.filter;
        Set selection = null;
        if (blockFilter instanceof AvailableFilter) {
            // A plain filter's selection is looked up by the filter object itself.
            selection = block.selectedFilterValue != null ? (Set) block.selectedFilterValue.invoke(blockFilter) : null;
        } else if (blockFilter instanceof AvailableFilterFacet) {
            // A facet's selection is looked up by getFacet(), not by the facet object.
            selection = block.selectedFacet != null ? (Set) block.selectedFacet.invoke(((AvailableFilterFacet) blockFilter).getFacet()) : null;
        }
        // Any other filter type, a missing callback or a null set gives the empty set, so render
        // shows no count and hides the clear action.
        block.selectedValues = selection != null ? selection : Collections.emptySet();
    }

    /**
     * Redraws the title with its selection count, the clear action and, while open, the value
     * rows.
     */
    public final void render() {
        // Before bind there is no filter, so nothing is drawn.
        if (filter == null) {
            return;
        }
        String name = filter.getName() != null ? filter.getName() : "";
        int count = selectedValues.size();
        // Example: a name "Topics" with 3 selected values shows "Topics (3)"; with none it shows
        // just "Topics".
        titleText.setText(count > 0 ? name + " (" + count + ")" : name);
        clearButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Facets are picked from their (tree of) values only; plain filters can be searched.
        searchEdit.setVisibility(expanded && filter instanceof AvailableFilter ? View.VISIBLE : View.GONE);
        valuesContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);

        // Rows are rebuilt from scratch on every render, which also drops their old click
        // listeners; a closed block keeps no rows.
        valuesContainer.removeAllViews();
        if (!expanded) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int indent = (int) (16 * getResources().getDisplayMetrics().density);
        for (FilterValue value : values) {
            ItemFilterValueBinding row = ItemFilterValueBinding.inflate(inflater, valuesContainer, false);
            CheckBox checkBox = row.filterValueCheckbox;
            checkBox.setText(value.getValue());
            // contains relies on FilterValue equality, so the selected set must hold values equal
            // to the ones drawn, including search results.
            checkBox.setChecked(selectedValues.contains(value));
            checkBox.setTextColor(accentColor);
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(accentColor));
            // Tree facet values are indented by their depth.
            Integer level = value.getLevel();
            if (level != null && level > 1) {
                // Example: with a 48px indent, a level-3 value gets 96px of extra left padding; a
                // null level or a level of 0 or 1 gets none.
                checkBox.setPadding(checkBox.getPaddingLeft() + (level - 1) * indent, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
            }
            row.separator.setBackgroundColor(dividerColor);
            // Only the tapped value is passed on; the check box's own toggle is then overwritten
            // by the refresh and redraw.
            checkBox.setOnClickListener(view -> onValueClicked(value));
            valuesContainer.addView(row.getRoot());
        }
    }

    private void onValueClicked(FilterValue value) {
        // Plain filters and facets report through different callbacks; any other filter type sends
        // nothing but is still refreshed and redrawn.
        if (filter instanceof AvailableFilter) {
            filterValueSelected.invoke(filter, value);
        } else if (filter instanceof AvailableFilterFacet) {
            facetValueSelected.invoke(filter, value);
        }
        refresh(this);
        render();
    }

    private void onClearClicked(View view) {
        if (filter == null) {
            return;
        }
        // After the callback clears the state, refresh reads the now empty set, so render drops
        // the count and hides the clear action.
        clearSelectedFilterValues.invoke(filter);
        refresh(this);
        render();
    }

    private void onHeaderClicked(View view) {
        // Opening asks the expand listener to bring this block into view. Closing resets the
        // listener, restores the filter's own values and empties the search field, so the next
        // opening starts unfiltered.
        expanded = !expanded;
        if (expanded) {
            // The opened block is scrolled to the top of the screen.
            if (expandListener != null) {
                expandListener.setState(this);
            }
        } else {
            if (expandListener != null) {
                expandListener.reset();
            }
            if (filter != null) {
                values.clear();
                values.addAll(filter.getValues());
            }
            searchEdit.setText("");
        }
        render();
    }
}
