/*
 * Shows one list of meeting choices in a RecyclerView: locations, dates or time slots, with the
 * kind fixed by the adapterType string given at construction. setItems replaces the adapter's own
 * item list and redraws every row. onCreateViewHolder builds the holder kind that matches
 * adapterType, and onBindViewHolder hands each item to that holder and stores it as a tag on the
 * row view. When a row is tapped, the holder's listener reads the tag back and asks an indexer for
 * the item's position in the adapter's current items. It then passes the item and that position to
 * the matching click callback.
 */
package app.meetings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Location;
import at.intros.api.models.Timeslot;
import at.intros.api.models.meeting.MeetingDate;

import com.zenredor.App;

import app.ui.binding.ListItemProfileCategoryBinding;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;

/**
 * Every row uses the same list-item layout; only the holder class, and with it the title source
 * and click callback, differs by adapterType.
 */
public final class MeetingOptionsAdapter extends RecyclerView.Adapter<MeetingOptionsAdapter.BaseViewHolder> {
    /**
     * Compared with two literal values in onCreateViewHolder; any other value, null included,
     * produces time slot holders.
     */
    private final String adapterType;
    private final int backgroundColor;
    /**
     * Called with an adapter position on every bind; its result is cast to Boolean and unboxed for
     * the button's pressed state, so it must return a non-null Boolean.
     */
    private final Function1 isLastSelected;
    /**
     * Turns a Timeslot into the row title; the result is cast to CharSequence.
     */
    private final Function1 getFormattedTime;
    /**
     * Turns a MeetingDate into the row title; the result is cast to CharSequence.
     */
    private final Function1 getFormattedMeetingDate;
    /**
     * Untyped so one list can hold Location, MeetingDate or Timeslot objects; setItems does not
     * check the mix, and an element whose type does not match the holder kind is skipped when
     * bound.
     */
    private final ArrayList items;
    private final int textColor;
    /**
     * Each click callback receives the tapped item and its index in items as found by an indexer,
     * which is -1 when the item is no longer in the list.
     */
    private final Function2 onLocationClicked;
    private final Function2 onDateClicked;
    private final Function2 onTimeClicked;

    /**
     * Only stores its arguments; none of the callbacks run here, they are handed on to each holder
     * that onCreateViewHolder creates.
     */
    public MeetingOptionsAdapter(String adapterType, int backgroundColor, int textColor, Function1 isLastSelected,
            Function2 onLocationClicked, Function2 onDateClicked, Function2 onTimeClicked,
            Function1 getFormattedTime, Function1 getFormattedMeetingDate) {
        super();
        this.adapterType = adapterType;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.isLastSelected = isLastSelected;
        this.onLocationClicked = onLocationClicked;
        this.onDateClicked = onDateClicked;
        this.onTimeClicked = onTimeClicked;
        this.getFormattedTime = getFormattedTime;
        this.getFormattedMeetingDate = getFormattedMeetingDate;
        // Starts empty, so getItemCount reports 0 and no rows appear until setItems is called.
        this.items = new ArrayList<>();
    }

    /**
     * Gives location holders the current index of a clicked item. As an inner class it reads the
     * adapter's items at call time, so it sees the list left by the latest setItems. indexOf
     * matches by equals: with duplicate entries it returns the first match, and for an item no
     * longer present it returns -1.
     */
    private final class LocationIndexer extends Lambda implements Function1 {
        LocationIndexer() {
            super(1);
        }

        public final Integer indexOfItem(Location location) {
            return items.indexOf(location);
        }

        @Override
        public Object invoke(Object location) {
            // The cast throws ClassCastException for anything but a Location; holders only pass a
            // tag they have already checked with instanceof.
            return indexOfItem((Location) location);
        }
    }

    /**
     * Same lookup as LocationIndexer for MeetingDate items; with items [d1, d2, d1], tapping the
     * row bound to d1 at position 2 reports index 0.
     */
    private final class DateIndexer extends Lambda implements Function1 {
        DateIndexer() {
            super(1);
        }

        public final Integer indexOfItem(MeetingDate date) {
            return items.indexOf(date);
        }

        @Override
        public Object invoke(Object date) {
            return indexOfItem((MeetingDate) date);
        }
    }

    /**
     * Same lookup for Timeslot items; the index comes from equals on the Timeslot, not from the
     * row's adapter position.
     */
    private final class TimeIndexer extends Lambda implements Function1 {
        TimeIndexer() {
            super(1);
        }

        public final Integer indexOfItem(Timeslot timeslot) {
            return items.indexOf(timeslot);
        }

        @Override
        public Object invoke(Object timeslot) {
            return indexOfItem((Timeslot) timeslot);
        }
    }

    /**
     * The holder kind was fixed by adapterType at creation, so only one branch can match. If the
     * element at position has another type, or is null, the holder is left as last bound, keeping
     * its old title, pressed state and tag, so a tap still reports the earlier item.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The bound item is kept as a view tag so the click listener can read it back.
        if (holder instanceof BaseViewHolder.LocationViewHolder) {
            BaseViewHolder.LocationViewHolder locationHolder = (BaseViewHolder.LocationViewHolder) holder;
            Object item = items.get(position);
            Location location = item instanceof Location ? (Location) item : null;
            if (location != null) {
                locationHolder.bindItem(location, position);
                // Each kind stores its item under its own tag key, the same key that kind's
                // onItemClick reads.
                locationHolder.getBinding().getRoot().setTag(R.id.create_meeting_option_location_item_tag_id, location);
            }
        } else if (holder instanceof BaseViewHolder.DateViewHolder) {
            BaseViewHolder.DateViewHolder dateHolder = (BaseViewHolder.DateViewHolder) holder;
            Object item = items.get(position);
            MeetingDate date = item instanceof MeetingDate ? (MeetingDate) item : null;
            if (date != null) {
                dateHolder.bindItem(date, position);
                dateHolder.getBinding().getRoot().setTag(R.id.create_meeting_option_date_item_tag_id, date);
            }
        } else if (holder instanceof BaseViewHolder.TimeViewHolder) {
            BaseViewHolder.TimeViewHolder timeHolder = (BaseViewHolder.TimeViewHolder) holder;
            Object item = items.get(position);
            Timeslot timeslot = item instanceof Timeslot ? (Timeslot) item : null;
            if (timeslot != null) {
                timeHolder.bindItem(timeslot, position);
                timeHolder.getBinding().getRoot().setTag(R.id.create_meeting_option_time_item_tag_id, timeslot);
            }
        }
    }

    /**
     * The holder kind depends on adapterType alone, so one adapter never mixes kinds. Each branch
     * inflates the same layout with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if ("CREATE_MEETING_OPTIONS_TYPE_LOCATION".equals(adapterType)) {
            ListItemProfileCategoryBinding binding = ListItemProfileCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // Each holder gets its own indexer instance, but every indexer reads the same adapter
            // list.
            holder = new BaseViewHolder.LocationViewHolder(binding, backgroundColor, textColor, isLastSelected,
                    new LocationIndexer(), onLocationClicked);
        } else if ("CREATE_MEETING_OPTIONS_TYPE_DATE".equals(adapterType)) {
            ListItemProfileCategoryBinding binding = ListItemProfileCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // Date and time holders also get a formatter; location holders take their title
            // straight from the Location and need none.
            holder = new BaseViewHolder.DateViewHolder(binding, backgroundColor, textColor, isLastSelected,
                    new DateIndexer(), onDateClicked, getFormattedMeetingDate);
        } else {
            ListItemProfileCategoryBinding binding = ListItemProfileCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            holder = new BaseViewHolder.TimeViewHolder(binding, backgroundColor, textColor, isLastSelected,
                    new TimeIndexer(), onTimeClicked, getFormattedTime);
        }
        return holder;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list do not
     * show until setItems is called again; a null list makes addAll throw. notifyDataSetChanged
     * rebinds every row, so each pressed state is read again from isLastSelected.
     */
    public final void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The private constructor means only the three nested holder classes can extend it.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        private BaseViewHolder(View view) {
            super(view);
        }

        /**
         * Called once from each holder constructor. The charcoal grey set here is replaced by
         * textColor on every bindItem, so it only shows before a row's first bind; the Lato
         * typeface stays, since binding never changes it.
         */
        protected final void applyCommonStyle(ListItemProfileCategoryBinding binding) {
            binding.categoryTitle.setTextColor(ResourcesCompat.getColor(
                    binding.getRoot().getContext().getResources(), R.color.charcoal_grey, null));
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.categoryTitle);
        }

        /**
         * Shows one MeetingDate formatted by the adapter's date formatter and reports taps through
         * onDateClicked.
         */
        public static final class DateViewHolder extends BaseViewHolder {
            private final ListItemProfileCategoryBinding binding;
            private final int backgroundColor;
            private final Function1 isLastSelected;
            private final int textColor;
            private final Function2 onDateClicked;
            private final Function1 getPositionForItem;
            private final Function1 getFormattedMeetingDate;

            public DateViewHolder(ListItemProfileCategoryBinding binding, int backgroundColor, int textColor,
                    Function1 isLastSelected, Function1 getPositionForItem, Function2 onDateClicked,
                    Function1 getFormattedMeetingDate) {
                super(binding.getRoot());
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                this.isLastSelected = isLastSelected;
                this.getPositionForItem = getPositionForItem;
                this.onDateClicked = onDateClicked;
                this.getFormattedMeetingDate = getFormattedMeetingDate;
                applyCommonStyle(binding);
                DateViewHolder holder = this;
                // Attached once per holder; the tag is read at tap time, so after recycling the
                // tap reports whatever date was last bound to this row, not one fixed at creation.
                binding.getRoot().setOnClickListener(view -> onItemClick(holder, view));
            }

            /**
             * A row never bound to a date has no tag under this key, so the tap is ignored. The
             * position passed on is the indexer's Integer, which may be -1.
             */
            private static void onItemClick(DateViewHolder holder, View view) {
                Object tag = view.getTag(R.id.create_meeting_option_date_item_tag_id);
                MeetingDate date = tag instanceof MeetingDate ? (MeetingDate) tag : null;
                if (date != null) {
                    holder.onDateClicked.invoke(date, holder.getPositionForItem.invoke(date));
                }
            }

            public final ListItemProfileCategoryBinding getBinding() {
                return binding;
            }

            /**
             * The pressed state is set before the type check, so it follows isLastSelected even
             * when the item is not a MeetingDate; for example, at position 3 with
             * isLastSelected(3) true the button shows pressed.
             */
            public void bindItem(Object item, int position) {
                binding.categoryBtn.setPressed((Boolean) isLastSelected.invoke(position));
                MeetingDate date = item instanceof MeetingDate ? (MeetingDate) item : null;
                if (date != null) {
                    binding.categoryTitle.setText((CharSequence) getFormattedMeetingDate.invoke(date));
                }
                Button categoryBtn = binding.categoryBtn;
                // Both the button background and the title text take textColor.
                ViewExtensionsKt.tintBackground(categoryBtn, textColor);
                binding.categoryTitle.setTextColor(textColor);
            }

            /**
             * Compares the fields in the same order hashCode folds them; binding and callbacks use
             * their own equals, and Objects.equals counts two nulls as equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DateViewHolder)) {
                    return false;
                }
                DateViewHolder holder = (DateViewHolder) other;
                if (!Objects.equals(binding, holder.binding)) {
                    return false;
                }
                if (backgroundColor != holder.backgroundColor) {
                    return false;
                }
                if (textColor != holder.textColor) {
                    return false;
                }
                if (!Objects.equals(isLastSelected, holder.isLastSelected)) {
                    return false;
                }
                if (!Objects.equals(getPositionForItem, holder.getPositionForItem)) {
                    return false;
                }
                if (!Objects.equals(onDateClicked, holder.onDateClicked)) {
                    return false;
                }
                if (!Objects.equals(getFormattedMeetingDate, holder.getFormattedMeetingDate)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Folds the seven fields with multiplier 31 in equals order; for example, binding
                // hash 1 with colors 2 and 3 gives (1*31+2)*31+3 = 1026 before the callbacks are
                // folded in.
                return (((((binding.hashCode() * 31 + Integer.hashCode(backgroundColor)) * 31
                        + Integer.hashCode(textColor)) * 31 + isLastSelected.hashCode()) * 31
                        + getPositionForItem.hashCode()) * 31 + onDateClicked.hashCode()) * 31
                        + getFormattedMeetingDate.hashCode();
            }

            @Override
            public String toString() {
                // Lists every field by name; binding and callbacks print through their own
                // toString.
                return "DateViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor
                        + ", textColor=" + textColor + ", isLastSelected=" + isLastSelected
                        + ", getPositionForItem=" + getPositionForItem + ", onDateClicked=" + onDateClicked
                        + ", getFormattedMeetingDate=" + getFormattedMeetingDate + ")";
            }
        }

        /**
         * Shows one Location by its name and reports taps through onLocationClicked; it takes no
         * formatter.
         */
        public static final class LocationViewHolder extends BaseViewHolder {
            private final int backgroundColor;
            private final Function1 getPositionForItem;
            private final ListItemProfileCategoryBinding binding;
            private final Function1 isLastSelected;
            private final Function2 onLocationClicked;
            private final int textColor;

            public LocationViewHolder(ListItemProfileCategoryBinding binding, int backgroundColor, int textColor,
                    Function1 isLastSelected, Function1 getPositionForItem, Function2 onLocationClicked) {
                super(binding.getRoot());
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                this.isLastSelected = isLastSelected;
                this.getPositionForItem = getPositionForItem;
                this.onLocationClicked = onLocationClicked;
                applyCommonStyle(binding);
                LocationViewHolder holder = this;
                binding.getRoot().setOnClickListener(view -> onItemClick(holder, view));
            }

            /**
             * Same tag lookup as the date holder, under the location key; untagged rows ignore
             * taps.
             */
            private static void onItemClick(LocationViewHolder holder, View view) {
                Object tag = view.getTag(R.id.create_meeting_option_location_item_tag_id);
                Location location = tag instanceof Location ? (Location) tag : null;
                if (location != null) {
                    holder.onLocationClicked.invoke(location, holder.getPositionForItem.invoke(location));
                }
            }

            public final ListItemProfileCategoryBinding getBinding() {
                return binding;
            }

            /**
             * The title comes straight from getLocationName rather than from a formatter, and the
             * name is checked for null before the blank test.
             */
            public void bindItem(Object item, int position) {
                binding.categoryBtn.setPressed((Boolean) isLastSelected.invoke(position));
                Location location = item instanceof Location ? (Location) item : null;
                if (location != null) {
                    String locationName = location.getLocationName();
                    // Blank names leave the previous title in place.
                    if (locationName != null && !StringsKt.isBlank(locationName)) {
                        binding.categoryTitle.setText(locationName);
                    }
                }
                Button categoryBtn = binding.categoryBtn;
                ViewExtensionsKt.tintBackground(categoryBtn, textColor);
                binding.categoryTitle.setTextColor(textColor);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof LocationViewHolder)) {
                    return false;
                }
                LocationViewHolder holder = (LocationViewHolder) other;
                if (!Objects.equals(binding, holder.binding)) {
                    return false;
                }
                if (backgroundColor != holder.backgroundColor) {
                    return false;
                }
                if (textColor != holder.textColor) {
                    return false;
                }
                if (!Objects.equals(isLastSelected, holder.isLastSelected)) {
                    return false;
                }
                if (!Objects.equals(getPositionForItem, holder.getPositionForItem)) {
                    return false;
                }
                if (!Objects.equals(onLocationClicked, holder.onLocationClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same fold as DateViewHolder over the six fields this class compares.
                return ((((binding.hashCode() * 31 + Integer.hashCode(backgroundColor)) * 31
                        + Integer.hashCode(textColor)) * 31 + isLastSelected.hashCode()) * 31
                        + getPositionForItem.hashCode()) * 31 + onLocationClicked.hashCode();
            }

            @Override
            public String toString() {
                return "LocationViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor
                        + ", textColor=" + textColor + ", isLastSelected=" + isLastSelected
                        + ", getPositionForItem=" + getPositionForItem + ", onLocationClicked=" + onLocationClicked
                        + ")";
            }
        }

        /**
         * Shows one Timeslot formatted by getFormattedTime and reports taps through onTimeClicked.
         */
        public static final class TimeViewHolder extends BaseViewHolder {
            private final int backgroundColor;
            private final ListItemProfileCategoryBinding binding;
            private final Function1 getFormattedTime;
            private final Function1 isLastSelected;
            private final int textColor;
            private final Function1 getPositionForItem;
            private final Function2 onTimeClicked;

            public TimeViewHolder(ListItemProfileCategoryBinding binding, int backgroundColor, int textColor,
                    Function1 isLastSelected, Function1 getPositionForItem, Function2 onTimeClicked,
                    Function1 getFormattedTime) {
                super(binding.getRoot());
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                this.isLastSelected = isLastSelected;
                this.getPositionForItem = getPositionForItem;
                this.onTimeClicked = onTimeClicked;
                this.getFormattedTime = getFormattedTime;
                applyCommonStyle(binding);
                TimeViewHolder holder = this;
                binding.getRoot().setOnClickListener(view -> onItemClick(holder, view));
            }

            /**
             * Same tag lookup under the time key; untagged rows ignore taps.
             */
            private static void onItemClick(TimeViewHolder holder, View view) {
                Object tag = view.getTag(R.id.create_meeting_option_time_item_tag_id);
                Timeslot timeslot = tag instanceof Timeslot ? (Timeslot) tag : null;
                if (timeslot != null) {
                    holder.onTimeClicked.invoke(timeslot, holder.getPositionForItem.invoke(timeslot));
                }
            }

            public final ListItemProfileCategoryBinding getBinding() {
                return binding;
            }

            /**
             * The blank test reads getDisplayString, but the title comes from getFormattedTime, so
             * a slot with a non-blank display string shows whatever the formatter returns.
             */
            public void bindItem(Object item, int position) {
                binding.categoryBtn.setPressed((Boolean) isLastSelected.invoke(position));
                Timeslot timeslot = item instanceof Timeslot ? (Timeslot) item : null;
                // Timeslots with a blank display string leave the previous title in place.
                if (timeslot != null && !StringsKt.isBlank(timeslot.getDisplayString())) {
                    binding.categoryTitle.setText((CharSequence) getFormattedTime.invoke(timeslot));
                }
                Button categoryBtn = binding.categoryBtn;
                ViewExtensionsKt.tintBackground(categoryBtn, textColor);
                binding.categoryTitle.setTextColor(textColor);
            }

            /**
             * Seven fields, compared in the same way and order as DateViewHolder.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TimeViewHolder)) {
                    return false;
                }
                TimeViewHolder holder = (TimeViewHolder) other;
                if (!Objects.equals(binding, holder.binding)) {
                    return false;
                }
                if (backgroundColor != holder.backgroundColor) {
                    return false;
                }
                if (textColor != holder.textColor) {
                    return false;
                }
                if (!Objects.equals(isLastSelected, holder.isLastSelected)) {
                    return false;
                }
                if (!Objects.equals(getPositionForItem, holder.getPositionForItem)) {
                    return false;
                }
                if (!Objects.equals(onTimeClicked, holder.onTimeClicked)) {
                    return false;
                }
                if (!Objects.equals(getFormattedTime, holder.getFormattedTime)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same fold as DateViewHolder, ending with getFormattedTime.
                return (((((binding.hashCode() * 31 + Integer.hashCode(backgroundColor)) * 31
                        + Integer.hashCode(textColor)) * 31 + isLastSelected.hashCode()) * 31
                        + getPositionForItem.hashCode()) * 31 + onTimeClicked.hashCode()) * 31
                        + getFormattedTime.hashCode();
            }

            @Override
            public String toString() {
                return "TimeViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor
                        + ", textColor=" + textColor + ", isLastSelected=" + isLastSelected
                        + ", getPositionForItem=" + getPositionForItem + ", onTimeClicked=" + onTimeClicked
                        + ", getFormattedTime=" + getFormattedTime + ")";
            }
        }
    }
}
