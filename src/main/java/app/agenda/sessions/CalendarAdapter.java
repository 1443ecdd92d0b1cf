/*
 * Shows a row of dates in a RecyclerView, each item drawn as the day number above the short
 * weekday. The item at selectedPosition gets the selected color and every other item the
 * unselected color. setDates loads the list and resets the selection to the first date, and
 * selectPosition moves the selection and rebinds every row. A tap stores the holder's position as
 * the selection and passes that position to the click callback. getDate and getPosition convert
 * between positions and dates for the caller.
 */
package app.agenda.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.App;

import kotlin.ranges.RangesKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ItemEventProgramCalendarBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarAdapter extends RecyclerView.Adapter {
    private final int selectedColor;
    private final int unselectedColor;
    private final Function1 onCalendarItemClicked;
    /**
     * Owned by the adapter: setDates copies entries into it rather than keeping the caller's list,
     * so later changes to that list don't show until setDates runs again.
     */
    private final ArrayList dates;
    /**
     * Index into dates of the highlighted item, which bindItem compares against each position.
     * setDates resets it to 0 and selectPosition clamps it to no less than 0. There is no upper
     * bound, so a value past the end highlights nothing.
     */
    private int selectedPosition;

    public CalendarAdapter(int selectedColor, int unselectedColor, Function1 onCalendarItemClicked) {
        super();

        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.onCalendarItemClicked = onCalendarItemClicked;
        this.dates = new ArrayList();
    }

    /**
     * Static accessor through which the holder's click handler writes the selection. It does not
     * notify, so the highlight on screen changes only at the next rebind, for example through
     * selectPosition or setDates.
     */
    public static final void setSelectedPosition(CalendarAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemEventProgramCalendarBinding inflate = ItemEventProgramCalendarBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Colors and callback are handed to each holder when it is created and kept in final
        // fields, so they stay fixed for the adapter's lifetime.
        return new CalendarViewHolder(this.selectedColor, this.unselectedColor, this.onCalendarItemClicked, inflate);
    }

    public final void bindItem(CalendarViewHolder calendarViewHolder, int position) {
        Intrinsics.checkNotNullParameter(calendarViewHolder, "holder");
        Date date = (Date) this.dates.get(position);
        Intrinsics.checkNotNullExpressionValue(date, "get(...)");

        // Only one row matches: with selectedPosition 2, position 2 gets the selected color and
        // every other position gets the unselected one.
        boolean isSelected = position == this.selectedPosition;

        calendarViewHolder.bind(date, isSelected);
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((CalendarViewHolder) holder, position);
    }

    public final ArrayList setDates(List list) {
        Intrinsics.checkNotNullParameter(list, "dates");
        this.dates.clear();
        this.dates.addAll(list);
        // The selection returns to the first date on every reload; with an empty list no row is
        // highlighted.
        this.selectedPosition = 0;
        notifyDataSetChanged();

        return this.dates;
    }

    public final void selectPosition(int position) {
        // Example: -1 becomes 0, and 5 stays 5 even in a list of three. The full rebind recolors
        // both the old and the new selection.
        this.selectedPosition = RangesKt.coerceAtLeast(position, 0);
        notifyDataSetChanged();
    }

    public final Date getDate(int position) {
        // positions outside the list fall back to the current date
        if (position < 0 || position >= this.dates.size()) {
            return new Date();
        }
        Date date = (Date) this.dates.get(position);
        Intrinsics.checkNotNullExpressionValue(date, "get(...)");

        return date;
    }

    public final int getPosition(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Returns -1 when no equal Date is present. Date equality compares the exact millisecond,
        // so another time on the same day does not match.
        return this.dates.indexOf(date);
    }

    public final class CalendarViewHolder extends RecyclerView.ViewHolder {
        private final int selectedColor;
        private final int unselectedColor;
        private final Function1 onCalendarItemClicked;
        private final ItemEventProgramCalendarBinding binding;
        private final SimpleDateFormat dateFormat;

        public CalendarViewHolder(int selectedColor, int unselectedColor, Function1 onCalendarItemClicked, ItemEventProgramCalendarBinding itemEventProgramCalendarBinding) {
            super(itemEventProgramCalendarBinding.getRoot());
            // The adapter constructor accepts the callback unchecked, so a null callback fails
            // here, when the first row is created.
            Intrinsics.checkNotNullParameter(onCalendarItemClicked, "onCalendarItemClicked");
            Intrinsics.checkNotNullParameter(itemEventProgramCalendarBinding, "binding");
            this.selectedColor = selectedColor;
            this.unselectedColor = unselectedColor;
            this.onCalendarItemClicked = onCalendarItemClicked;
            this.binding = itemEventProgramCalendarBinding;
            // One formatter per holder. The pattern puts the day of month on one line and the
            // short weekday name on the next, e.g. 5 over Mon in an English locale.
            this.dateFormat = new SimpleDateFormat("d\nEEE", Locale.getDefault());
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), itemEventProgramCalendarBinding.text);
            itemEventProgramCalendarBinding.getRoot().setOnClickListener(view -> {
                CalendarViewHolder.handleClick(CalendarAdapter.this, this, view);
            });
        }

        private static final void handleClick(CalendarAdapter calendarAdapter, CalendarViewHolder calendarViewHolder, View view) {
            Intrinsics.checkNotNullParameter(calendarAdapter, "this$0");
            Intrinsics.checkNotNullParameter(calendarViewHolder, "this$1");
            // The position is stored before the callback runs, so a callback that reads the
            // selection or calls selectPosition sees the new value. When the holder has no
            // position, getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1), and that
            // becomes the stored selection.
            CalendarAdapter.setSelectedPosition(calendarAdapter, calendarViewHolder.getBindingAdapterPosition());
            calendarViewHolder.onCalendarItemClicked.invoke(calendarViewHolder.getBindingAdapterPosition());
        }

        public final ItemEventProgramCalendarBinding bind(Date date, boolean isSelected) {
            Intrinsics.checkNotNullParameter(date, "date");
            ItemEventProgramCalendarBinding binding = this.binding;

            binding.text.setText(this.dateFormat.format(date));

            ViewUtils.setTextColor(isSelected ? this.selectedColor : this.unselectedColor, binding.text);
            return binding;
        }
    }
}
