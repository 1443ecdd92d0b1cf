/*
 * Shows one FilterBlockView per entry of a filter list in a RecyclerView. setFilters replaces the
 * list and setCounts stores the count values, and both ask the view to rebind. Each new view
 * holder's block view is also kept in bindings, so refreshAllBindings can refresh and re-render
 * every block this adapter has created. Binding hands a block the current counts, the selection
 * callbacks, its filter and a listener that turns the block's setState into scrollToTop and its
 * reset into hideKeyboard.
 */
package app.listfilter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.IFilter;

import com.zenredor.ui.main.menu.filter.FilterBlockView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class FilterAdapter extends RecyclerView.Adapter {
    private final FilterBlockView.SearchListener searchListener;
    private final Function0 hideKeyboard;
    private final Function1 scrollToTop;
    private final Function1 selectedFilterValue;
    private final Function1 selectedFacet;

    private final Function2 filterValueSelected;

    private final Function2 facetValueSelected;

    private final Function1 clearSelectedFilterValues;
    private final ArrayList filters;
    /**
     * Block views added in onCreateViewHolder, one per created holder; nothing here removes them.
     */
    private final ArrayList bindings;
    private int totalCount;
    private int offset;
    private int limit;
    private int maxCount;
    private int minCount;

    public FilterAdapter(FilterBlockView.SearchListener searchListener, Function0 hideKeyboard, Function1 scrollToTop, Function1 selectedFilterValue, Function1 selectedFacet, Function2 filterValueSelected, Function2 facetValueSelected, Function1 clearSelectedFilterValues) {
        super();
        this.searchListener = searchListener;
        this.hideKeyboard = hideKeyboard;
        this.scrollToTop = scrollToTop;
        this.selectedFilterValue = selectedFilterValue;
        this.selectedFacet = selectedFacet;
        this.filterValueSelected = filterValueSelected;
        this.facetValueSelected = facetValueSelected;
        this.clearSelectedFilterValues = clearSelectedFilterValues;
        this.filters = new ArrayList();
        this.bindings = new ArrayList();
    }

    /**
     * Walks every block created so far, not only the ones showing a filter right now, and
     * refreshes and re-renders each.
     */
    public final void refreshAllBindings() {
        for (FilterBlockView it : (ArrayList<FilterBlockView>) this.bindings) {
            it.refresh(it);
            it.render();
        }
    }

    /**
     * Gets its filter by position from filters, so i must be below getItemCount.
     */
    public void bindFilter(FilterViewHolder holder, int i) {
        Object item = this.filters.get(i);
        holder.bind((IFilter) item);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterBlockView it = new FilterBlockView(parent.getContext());
        FilterViewHolder holder = new FilterViewHolder(it, this.hideKeyboard, this.scrollToTop);
        // Recorded here so refreshAllBindings can reach this block later.
        this.bindings.add(holder.getBinding());
        return holder;
    }

    /**
     * The new values reach the blocks only when FilterViewHolder.bind runs, so the notify call is
     * what lets the blocks see them.
     */
    public final void setCounts(int totalCount, int offset, int limit, int maxCount, int minCount) {
        this.totalCount = totalCount;
        this.offset = offset;
        this.limit = limit;
        this.maxCount = maxCount;
        this.minCount = minCount;
        notifyDataSetChanged();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * don't reach the adapter.
     */
    public final void setFilters(List filters) {
        this.filters.clear();
        this.filters.addAll(filters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FilterViewHolder instances.
        this.bindFilter((FilterViewHolder) holder, position);
    }

    /**
     * Inner class, so bind can read the adapter's counts and callbacks directly.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        private final FilterBlockView binding;
        private final Function0 hideKeyboard;
        private final Function1 scrollToTop;

        public FilterViewHolder(FilterBlockView binding, Function0 hideKeyboard, Function1 scrollToTop) {
            super(binding);
            this.binding = binding;
            this.hideKeyboard = hideKeyboard;
            this.scrollToTop = scrollToTop;
        }

        public final FilterBlockView getBinding() {
            return this.binding;
        }

        /**
         * Called again on each rebind, so the block gets the adapter's current counts and a new
         * listener each time.
         */
        public final void bind(IFilter filterValue) {
            this.binding.bind(totalCount, maxCount, minCount, selectedFilterValue, selectedFacet, filterValueSelected, facetValueSelected, clearSelectedFilterValues, searchListener, filterValue, new ListExpandedListener() {
                @Override
                public void setState(FilterBlockView blockView) {
                    scrollToTop.invoke(blockView);
                }

                @Override
                public void reset() {
                    hideKeyboard.invoke();
                }
            });
            // Keep this holder's block view out of the recycled pool
            setIsRecyclable(false);
        }
    }
}
