/*
 * RecyclerView adapter that shows a list of EventProgramItem sessions, one
 * ItemThingSessionSpeakerBinding row each. onCreateViewHolder inflates a row and wraps it in a
 * view holder, which applies typefaces and installs a click listener once. onBindViewHolder hands
 * off to bindItem. bindItem fills the row's colors, texts, track visibility and times, then stores
 * the item as a tag on the row root. A click reads that tag back and passes the item to the
 * callback given to the constructor. setSelectedPosition changes one value shared by every row's
 * text color and redraws all rows.
 */
package app.meetings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.image.DateFormatter;
import app.ui.binding.ItemThingSessionSpeakerBinding;
import app.ui.tint.ColorUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class ProgramItemAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Backing list, kept as the same reference the constructor received, so later changes by the
     * caller are not seen until the adapter is notified.
     */
    private final List items;
    /**
     * Click callback handed to every view holder; it receives the EventProgramItem read from the
     * clicked row's tag.
     */
    private final Function1 itemClickListener;
    /**
     * Passed as the first argument to ViewUtils.setTextColor for the title, location and time of
     * every row; starts at 0.
     */
    private int selectedPosition;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Wraps one row. The constructor runs once per inflated row, but bind runs again each time the
     * row is reused for another position.
     */
    public final class ProgramItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemThingSessionSpeakerBinding binding;
        private final Function1 itemClickListener;

        public ProgramItemViewHolder(ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding, Function1 function1) {
            super(itemThingSessionSpeakerBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemThingSessionSpeakerBinding, "binding");
            Intrinsics.checkNotNullParameter(function1, "onItemClicked");
            this.binding = itemThingSessionSpeakerBinding;
            this.itemClickListener = function1;
            // Typefaces do not depend on the item, so they are applied once per holder rather than
            // on every bind.
            loadImages();
            ProgramItemViewHolder programItemViewHolder = this;
            // The listener reads only the row's tag. A row clicked before bindItem has tagged it
            // does nothing.
            itemThingSessionSpeakerBinding.getRoot().setOnClickListener(view -> onItemClick$lambda$0(programItemViewHolder, view));
        }

        /**
         * Derives one track color from the item and applies it to the color divider, the arrow
         * tint, the track name text, the track name divider and the location's compound drawables.
         * Title, location and time text take the adapter's selectedPosition value instead, read
         * through the outer instance captured on the next line.
         */
        private final ItemThingSessionSpeakerBinding bindColors(EventProgramItem eventProgramItem) {
            ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding = this.binding;
            ProgramItemAdapter programItemAdapter = ProgramItemAdapter.this;
            int trackColor = ColorUtils.getItemColorOrDefault$default(eventProgramItem, 0, 2, null);
            itemThingSessionSpeakerBinding.colorDivider.setBackgroundColor(trackColor);
            ViewUtils.setImageTint(trackColor, itemThingSessionSpeakerBinding.arrowIcon);
            itemThingSessionSpeakerBinding.trackName.setTextColor(trackColor);
            ViewUtils.setBackgroundColor(trackColor, itemThingSessionSpeakerBinding.trackNameDivider);
            ViewUtils.setTextColor(programItemAdapter.selectedPosition, itemThingSessionSpeakerBinding.title, itemThingSessionSpeakerBinding.location, itemThingSessionSpeakerBinding.sessionTime);
            TextView textView = itemThingSessionSpeakerBinding.location;
            // Throws if the binding's location view is null, before tinting its drawables.
            Intrinsics.checkNotNullExpressionValue(textView, "location");
            ViewExtensionsKt.tintRelativeCompoundDrawables(textView, trackColor);
            return itemThingSessionSpeakerBinding;
        }

        /**
         * Returns Unit when times were written and null when they were skipped; bind ignores the
         * result.
         */
        private final Unit bindTimes(EventProgramItem eventProgramItem) {
            Unit unit = null;
            // Times are shown only when both start and end are positive. Otherwise sessionTime is
            // left empty.
            this.binding.sessionTime.setText("");
            // For example, a start of 0 with any end turns the item into null, so only the cleared
            // text remains.
            eventProgramItem = eventProgramItem.getDateStart() > 0L && eventProgramItem.getDateEnd() > 0L ? eventProgramItem : null;
            if (eventProgramItem != null) {
                DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String timezone = eventProgramItem.getTimezone();
                // A blank timezone string is treated as absent, so the device default zone is
                // chosen instead.
                timezone = timezone != null && !StringsKt.isBlank(timezone) ? timezone : null;
                if (timezone != null) {
                    try {
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
                    } catch (Throwable e) {
                        // a time zone that cannot be applied is ignored
                    }
                } else {
                    simpleDateFormat.setTimeZone(TimeZone.getDefault());
                }
                TextView sessionTime = this.binding.sessionTime;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // Builds "start - end" from two DateFormatter.formatClockTimeWithZone calls, each
                // given the item's raw timezone string, which may still be null or blank.
                String str = String.format("%s - %s", Arrays.copyOf(new Object[]{
                        DateFormatter.getInstance().formatClockTimeWithZone(eventProgramItem.getDateStart(), eventProgramItem.getTimezone()),
                        DateFormatter.getInstance().formatClockTimeWithZone(eventProgramItem.getDateEnd(), eventProgramItem.getTimezone())}, 2));
                Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                sessionTime.setText(str);
                unit = Unit.INSTANCE;
            }
            return unit;
        }

        /**
         * Writes the session name, location and track name straight from the item, with no
         * fallback for null values.
         */
        private final ItemThingSessionSpeakerBinding bindTexts(EventProgramItem eventProgramItem) {
            ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding = this.binding;
            itemThingSessionSpeakerBinding.title.setText(eventProgramItem.getSessionName());
            itemThingSessionSpeakerBinding.location.setText(eventProgramItem.getSessionLocation());
            itemThingSessionSpeakerBinding.trackName.setText(eventProgramItem.getSessionTrackName());
            return itemThingSessionSpeakerBinding;
        }

        private final ItemThingSessionSpeakerBinding bindTrackVisibility(EventProgramItem eventProgramItem) {
            ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding = this.binding;
            View view = itemThingSessionSpeakerBinding.trackName;
            String sessionTrackName = eventProgramItem.getSessionTrackName();
            // A null or blank track name hides the label.
            view.setVisibility(sessionTrackName == null || StringsKt.isBlank(sessionTrackName) ? View.GONE : View.VISIBLE);
            // The divider copies the label's visibility, so it must run after the label's
            // visibility has been set.
            itemThingSessionSpeakerBinding.trackNameDivider.setVisibility(itemThingSessionSpeakerBinding.trackName.getVisibility());
            return itemThingSessionSpeakerBinding;
        }

        private static final void onItemClick$lambda$0(ProgramItemViewHolder programItemViewHolder, View view) {
            Intrinsics.checkNotNullParameter(programItemViewHolder, "this$0");
            Object tag = view.getTag(R.id.session_speaker_tag_id);
            // Tags that are missing or are not an EventProgramItem are dropped, so the callback
            // only ever sees a program item.
            if (!(tag instanceof EventProgramItem)) {
                tag = null;
            }
            if (tag != null) {
                programItemViewHolder.itemClickListener.invoke(tag);
            }
        }

        /**
         * Applies Lato bold to the title and Lato regular to the time, location and track name,
         * using the fonts held by the App singleton.
         */
        private final ItemThingSessionSpeakerBinding loadImages() {
            ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding = this.binding;
            App.Companion companion = App.Companion;
            TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), itemThingSessionSpeakerBinding.title);
            TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), itemThingSessionSpeakerBinding.sessionTime, itemThingSessionSpeakerBinding.location, itemThingSessionSpeakerBinding.trackName);
            return itemThingSessionSpeakerBinding;
        }

        /**
         * Each step sets every property it touches for the given item, so a reused holder keeps
         * nothing from its previous item.
         */
        public final void bind(EventProgramItem eventProgramItem) {
            Intrinsics.checkNotNullParameter(eventProgramItem, "eventProgramItem");
            bindColors(eventProgramItem);
            bindTexts(eventProgramItem);
            bindTrackVisibility(eventProgramItem);
            bindTimes(eventProgramItem);
        }

        public final ItemThingSessionSpeakerBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Both arguments are required; a null list or callback throws right here.
     */
    public ProgramItemAdapter(List<EventProgramItem> list, Function1<? super EventProgramItem, Unit> function1) {
        super();
        Intrinsics.checkNotNullParameter(list, "eventProgramItems");
        Intrinsics.checkNotNullParameter(function1, "onItemClicked");
        this.items = list;
        this.itemClickListener = function1;
    }

    public void bindItem(ProgramItemViewHolder programItemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(programItemViewHolder, "holder");
        EventProgramItem eventProgramItem = (EventProgramItem)this.items.get(i);
        // The instanceof test only filters out null entries. A null entry leaves the row with its
        // previous content and tag.
        EventProgramItem eventProgramItem2 = eventProgramItem instanceof EventProgramItem ? eventProgramItem : null;
        if (eventProgramItem2 != null) {
            programItemViewHolder.bind(eventProgramItem);
            // The tag is set after binding; the click listener depends on it to know which item
            // the row shows.
            programItemViewHolder.getBinding().getRoot().setTag(R.id.session_speaker_tag_id, eventProgramItem2);
        }
    }

    @Override
    public ProgramItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the rows itself.
        ItemThingSessionSpeakerBinding itemThingSessionSpeakerBinding = ItemThingSessionSpeakerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemThingSessionSpeakerBinding, "inflate(...)");
        return new ProgramItemViewHolder(itemThingSessionSpeakerBinding, this.itemClickListener);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        // The value affects the text color of every row, so all rows are rebound rather than one
        // position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder comes from onCreateViewHolder.
        bindItem((ProgramItemViewHolder)viewHolder, i);
    }
}
