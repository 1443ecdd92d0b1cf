/*
 * Adapts SearchAndFilterView listener events to six functions supplied by the caller. Each event,
 * except the sort click, invokes exactly one stored function, and the search text is the only
 * value passed on.
 */
package eventfilter;

import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the {@link SearchAndFilterView} callbacks to the functions passed to the constructor.
 */
public final class SearchAndFilterCallbacks implements SearchAndFilterView.SearchAndFilterListener {
    private final Function0 openEventFilterFragment;
    private final Function0 showSearchOverlay;
    private final Function0 clearFilters;
    private final Function0 cancelSearch;
    private final Function0 clearSearchText;
    /**
     * Receives every search text change, so it must accept a String argument.
     */
    private final Function1 search;

    public SearchAndFilterCallbacks(
            final Function0 openEventFilterFragment,
            final Function0 showSearchOverlay,
            final Function0 clearFilters,
            final Function0 cancelSearch,
            final Function0 clearSearchText,
            final Function1 searchForText
    ) {
        super();
        this.openEventFilterFragment = openEventFilterFragment;
        this.showSearchOverlay = showSearchOverlay;
        this.clearFilters = clearFilters;
        this.cancelSearch = cancelSearch;
        this.clearSearchText = clearSearchText;
        this.search = searchForText;
    }

    @Override
    public void onSearchOpened() {
        showSearchOverlay.invoke();
    }

    @Override
    public void onFiltersCleared() {
        clearFilters.invoke();
    }

    @Override
    public void onSearchTextChanged(final String text) {
        String searchForText = text;
        // A null text becomes an empty string, so the search function never receives null.
        if (text == null) searchForText = "";
        search.invoke(searchForText);
    }

    @Override
    public void onSortClicked() {

    }

    @Override
    public void onSearchTextCleared() {
        clearSearchText.invoke();
    }

    @Override
    public void onSearchCancelled() {
        cancelSearch.invoke();
    }

    @Override
    public void onFilterClicked() {
        // Invoked when the filter button is clicked, with no arguments.
        openEventFilterFragment.invoke();
    }
}
