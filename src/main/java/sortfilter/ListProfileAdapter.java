package sortfilter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.AvailableFilter;

import app.ui.binding.ItemFilterValueBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Rows of the sort screen: one checkbox per sort filter, checked for the filter in use. A tap
 * hands the filter to the click function; the check follows the next setFilters call.
 */
public final class ListProfileAdapter extends RecyclerView.Adapter<ListProfileAdapter.ViewHolder> {
    private final Function1 onFilterClicked;
    private final List<AvailableFilter> filters = new ArrayList<>();
    private AvailableFilter currentFilter;
    private int backgroundColor;
    private int textColor;

    public ListProfileAdapter(Function1 onFilterClicked) {
        this.onFilterClicked = onFilterClicked;
    }

    public final void setFilters(AvailableFilter currentFilter, List<AvailableFilter> filters) {
        this.currentFilter = currentFilter;
        this.filters.clear();
        this.filters.addAll(filters);
        notifyDataSetChanged();
    }

    public final void setColors(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFilterValueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AvailableFilter filter = filters.get(position);
        ItemFilterValueBinding binding = holder.binding;
        // The built-in sorts (name, group order) carry only a key, so the key stands in for a
        // missing name.
        binding.filterValueCheckbox.setText(filter.getName() != null ? filter.getName() : filter.getSearchFilterKey());
        binding.filterValueCheckbox.setChecked(filter.equals(currentFilter));
        binding.filterValueCheckbox.setTextColor(textColor);
        binding.getRoot().setBackgroundColor(backgroundColor);
        binding.filterValueCheckbox.setOnClickListener(view -> onFilterClicked.invoke(filter));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemFilterValueBinding binding;

        ViewHolder(ItemFilterValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
