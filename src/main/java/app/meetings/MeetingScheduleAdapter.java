/*
 * Feeds a meeting schedule into a RecyclerView as one flat list that mixes ScheduleItem rows with
 * string header markers. setMeetings runs the input through groupByTimeSection, which adds a
 * happening-now marker and an upcoming marker. getItemViewType maps markers and meetings to three
 * view types, and onCreateViewHolder builds either a header holder or an item holder. Most
 * behavior comes from caller-supplied callbacks passed unchanged to each item holder, together
 * with two inner functions: one lets a holder remove a dismissed item from the list, the other
 * asks whether its meeting shares a start day with the row above.
 */
package app.meetings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Attendee;
import at.intros.api.models.ScheduleItem;

import com.zenredor.data.model.Translation;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.ui.binding.HeaderTextItemBinding;
import app.ui.binding.MeetingItemBinding;

import app.image.MeetingTimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeetingScheduleAdapter extends RecyclerView.Adapter<MeetingViewHolder> {
    /**
     * Marker strings stored in items to stand for section headers; getItemViewType tells them
     * apart by value.
     */
    private static final String HEADER_VALUE_HAPPENING_NOW = "HEADER_VALUE_HAPPENING_NOW";
    private static final String HEADER_VALUE_UPCOMING = "HEADER_VALUE_UPCOMING";
    /**
     * View types: 0 is a meeting row, 1 is the happening-now header and 2 is the upcoming header.
     */
    private static final int VIEW_TYPE_HAPPENING_NOW = 0x01;
    private static final int VIEW_TYPE_MEETING_ITEM = 0x00;
    private static final int VIEW_TYPE_UPCOMING = 0x02;

    public static final Companion Companion = new Companion(null);

    /**
     * Written through setSavedPosition and the Companion; it is static, so all adapter instances
     * share one value.
     */
    private static int savedPosition;

    /**
     * Holds ScheduleItem objects and the two marker strings in display order; setMeetings rebuilds
     * it and OnMeetingDismissHandler removes from it.
     */
    private final ArrayList<Object> items = new ArrayList();
    private int headerPaddingTop;
    private int headerPaddingBottom;
    private int headerPaddingStart;
    private int headerPaddingEnd;
    /**
     * hideTimeSeparators is read at bind time and in compareWithPrevious, while the four show
     * flags and the paddings are copied into holders only when the holders are created.
     */
    private boolean hideTimeSeparators;
    private boolean showAcceptAction;
    private boolean showDeclineAction;
    private boolean showCancelAction;
    private boolean showRescheduleAction;

    /**
     * May be null; header holders then fall back to built-in English titles.
     */
    private final Translation translation;
    private final MeetingTimeFormatter timeHelper;
    private final Function1<ScheduleItem, Unit> onMeetingClicked;

    private final Function1<ScheduleItem, Boolean> canAcceptMeeting;
    private final Function1<ScheduleItem, Boolean> canDeclineMeeting;
    private final Function1<ScheduleItem, Boolean> canCancelMeeting;
    private final Function1<ScheduleItem, Boolean> canRescheduleMeeting;
    private final Function1<ScheduleItem, Boolean> isSeen;
    private final Function1<? super String, Boolean> isCurrentUser;
    private final Function1<ScheduleItem, Unit> onAcceptMeetingClicked;
    private final Function1<ScheduleItem, Unit> onDeclineMeetingClicked;
    private final Function1<ScheduleItem, Unit> onRescheduleMeetingClicked;
    private final Function1<ScheduleItem, Unit> onRecommendedAddClicked;
    private final Function1<ScheduleItem, Unit> onRecommendedSkipClicked;
    private final Function2<ScheduleItem, Function0<Unit>, Unit> onRatingGoodClicked;
    private final Function2<ScheduleItem, Function0<Unit>, Unit> onRatingBadClicked;
    private final Function2<ScheduleItem, Function0<Unit>, Unit> onRatingNoMeetingClicked;
    private final Function1<ScheduleItem, Boolean> hasFeedback;

    public MeetingScheduleAdapter(
            Translation translation,
            MeetingTimeFormatter timeHelper,
            Function1<ScheduleItem, Unit> onMeetingClicked,
            Function1<ScheduleItem, Boolean> canAcceptMeeting,
            Function1<ScheduleItem, Boolean> canDeclineMeeting,
            Function1<ScheduleItem, Boolean> canCancelMeeting,
            Function1<ScheduleItem, Boolean> canRescheduleMeeting,
            Function1<ScheduleItem, Boolean> isSeen,
            Function1<? super String, Boolean> isCurrentUser,
            Function1<ScheduleItem, Unit> onAcceptMeetingClicked,
            Function1<ScheduleItem, Unit> onDeclineMeetingClicked,
            Function1<ScheduleItem, Unit> onRescheduleMeetingClicked,
            Function1<ScheduleItem, Unit> onRecommendedAddClicked,
            Function1<ScheduleItem, Unit> onRecommendedSkipClicked,
            Function2<ScheduleItem, Function0<Unit>, Unit> onRatingGoodClicked,
            Function2<ScheduleItem, Function0<Unit>, Unit> onRatingBadClicked,
            Function2<ScheduleItem, Function0<Unit>, Unit> onRatingNoMeetingClicked,
            Function1<ScheduleItem, Boolean> hasFeedback
    ) {
        Intrinsics.checkNotNullParameter(timeHelper, "timeHelper");
        Intrinsics.checkNotNullParameter(onMeetingClicked, "onMeetingClicked");
        Intrinsics.checkNotNullParameter(canAcceptMeeting, "canAcceptMeeting");
        Intrinsics.checkNotNullParameter(canDeclineMeeting, "canDeclineMeeting");
        Intrinsics.checkNotNullParameter(canCancelMeeting, "canCancelMeeting");
        Intrinsics.checkNotNullParameter(canRescheduleMeeting, "canRescheduleMeeting");
        Intrinsics.checkNotNullParameter(isSeen, "isSeen");
        Intrinsics.checkNotNullParameter(isCurrentUser, "isCurrentUser");
        Intrinsics.checkNotNullParameter(onAcceptMeetingClicked, "onAcceptMeetingClicked");
        Intrinsics.checkNotNullParameter(onDeclineMeetingClicked, "onDeclineMeetingClicked");
        Intrinsics.checkNotNullParameter(onRescheduleMeetingClicked, "onRescheduleMeetingClicked");
        Intrinsics.checkNotNullParameter(onRecommendedAddClicked, "onRecommendedAddClicked");
        Intrinsics.checkNotNullParameter(onRecommendedSkipClicked, "onRecommendedSkipClicked");
        Intrinsics.checkNotNullParameter(onRatingGoodClicked, "onRatingGoodClicked");
        Intrinsics.checkNotNullParameter(onRatingBadClicked, "onRatingBadClicked");
        Intrinsics.checkNotNullParameter(onRatingNoMeetingClicked, "onRatingNoMeetingClicked");
        Intrinsics.checkNotNullParameter(hasFeedback, "hasFeedback");

        this.translation = translation;
        this.timeHelper = timeHelper;
        this.onMeetingClicked = onMeetingClicked;
        this.canAcceptMeeting = canAcceptMeeting;
        this.canDeclineMeeting = canDeclineMeeting;
        this.canCancelMeeting = canCancelMeeting;
        this.canRescheduleMeeting = canRescheduleMeeting;
        this.isSeen = isSeen;
        this.isCurrentUser = isCurrentUser;
        this.onAcceptMeetingClicked = onAcceptMeetingClicked;
        this.onDeclineMeetingClicked = onDeclineMeetingClicked;
        this.onRescheduleMeetingClicked = onRescheduleMeetingClicked;
        this.onRecommendedAddClicked = onRecommendedAddClicked;
        this.onRecommendedSkipClicked = onRecommendedSkipClicked;
        this.onRatingGoodClicked = onRatingGoodClicked;
        this.onRatingBadClicked = onRatingBadClicked;
        this.onRatingNoMeetingClicked = onRatingNoMeetingClicked;
        this.hasFeedback = hasFeedback;
    }

    /**
     * Only stores the values and does not notify the adapter, so holders that already exist keep
     * the paddings and show flags they were built with; call it before the list is first laid out
     * for the options to reach every row.
     */
    public final void setDisplayOptions(
            int headerPaddingTop,
            int headerPaddingBottom,
            int headerPaddingStart,
            int headerPaddingEnd,
            boolean hideTimeSeparators,
            boolean showAcceptAction,
            boolean showDeclineAction,
            boolean showCancelAction,
            boolean showRescheduleAction
    ) {
        this.hideTimeSeparators = hideTimeSeparators;
        this.showAcceptAction = showAcceptAction;
        this.showDeclineAction = showDeclineAction;
        this.showCancelAction = showCancelAction;
        this.showRescheduleAction = showRescheduleAction;
        this.headerPaddingStart = headerPaddingStart;
        this.headerPaddingTop = headerPaddingTop;
        this.headerPaddingBottom = headerPaddingBottom;
        this.headerPaddingEnd = headerPaddingEnd;
    }

    public final void setMeetings(List<? extends ScheduleItem> meetingList) {
        Intrinsics.checkNotNullParameter(meetingList, "meetingList");
        // The grouped result replaces the old contents entirely; an empty input gives no rows and
        // no headers.
        items.clear();
        items.addAll(groupByTimeSection(meetingList));
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a meeting gets a new id whenever a row before it is added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object element = items.get(position);
        // Any string other than the happening-now marker is treated as the upcoming header.
        if (element instanceof String) {
            return Intrinsics.areEqual(items.get(position), HEADER_VALUE_HAPPENING_NOW)
                    ? VIEW_TYPE_HAPPENING_NOW
                    : VIEW_TYPE_UPCOMING;
        } else {
            return VIEW_TYPE_MEETING_ITEM;
        }
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MeetingViewHolder holder;

        // Label order does not matter here: 0 reaches its own case, and default handles 2 and any
        // other value, ending with break so it never runs into the meeting case.
        switch (viewType) {
            case VIEW_TYPE_HAPPENING_NOW:
                HeaderTextItemBinding binding1 = HeaderTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding1, "inflate(...)");

                // Header titles are fixed at creation, so headers need no work in
                // onBindViewHolder; headers get only top and bottom padding.
                holder = new MeetingViewHolder.MeetingHeaderViewHolder(
                        binding1,
                        headerPaddingTop,
                        headerPaddingBottom,
                        translation != null && translation.getHappeningNow() != null
                                ? translation.getHappeningNow()
                                : "Happening now"
                );
                break;

            default:
                HeaderTextItemBinding binding2 = HeaderTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");

                holder = new MeetingViewHolder.MeetingHeaderViewHolder(
                        binding2,
                        headerPaddingTop,
                        headerPaddingBottom,
                        translation != null && translation.getScheduleComingUpNext() != null
                                ? translation.getScheduleComingUpNext()
                                : "Upcoming"
                );
                break;

            case VIEW_TYPE_MEETING_ITEM:
                MeetingItemBinding binding = MeetingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

                // Besides the caller's callbacks, each item holder gets a fresh
                // OnMeetingDismissHandler and SameSlotChecker tied to this adapter, so it can
                // remove items and compare itself with the row above.
                holder = new MeetingViewHolder.MeetingItemViewHolder(
                        binding,
                        headerPaddingTop,
                        headerPaddingBottom,
                        headerPaddingStart,
                        headerPaddingEnd,
                        translation,
                        timeHelper,
                        onMeetingClicked,
                        canAcceptMeeting,
                        canDeclineMeeting,
                        canCancelMeeting,
                        canRescheduleMeeting,
                        isSeen,
                        isCurrentUser,
                        showAcceptAction,
                        showDeclineAction,
                        showCancelAction,
                        showRescheduleAction,
                        onAcceptMeetingClicked,
                        onDeclineMeetingClicked,
                        onRescheduleMeetingClicked,
                        onRecommendedAddClicked,
                        new OnMeetingDismissHandler(),
                        onRatingGoodClicked,
                        onRatingBadClicked,
                        onRatingNoMeetingClicked,
                        new SameSlotChecker(),
                        hasFeedback
                );
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // Header holders are skipped because their text was set when they were created.
        if (viewHolder instanceof MeetingViewHolder.MeetingItemViewHolder) {
            Object element = items.get(position);
            Intrinsics.checkNotNullExpressionValue(element, "get(...)");

            MeetingViewHolder.MeetingItemViewHolder holder = (MeetingViewHolder.MeetingItemViewHolder) viewHolder;

            ScheduleItem item = element instanceof ScheduleItem ? (ScheduleItem) element : null;

            if (item != null) {
                // The position and hideTimeSeparators go to the holder's bind; the root is then
                // tagged with the meeting it now shows, because holders are reused.
                holder.bind((ScheduleItem) items.get(position), position, hideTimeSeparators);
                holder.getBinding().getRoot().setTag(R.id.meeting_item_tag_id, item);
            }
        }
    }

    // Inserts a header marker before the first happening-now item and before the first upcoming item.
    private List<Object> groupByTimeSection(List<? extends ScheduleItem> scheduleItems) {
        // Each marker is added at most once, right before the first item of its section: past A,
        // now B, now C, future D gives A, happening-now marker, B, C, upcoming marker, D.
        boolean happeningNowInserted = false;
        boolean upcomingInserted = false;

        ArrayList<Object> result = new ArrayList();

        for (ScheduleItem entry : scheduleItems) {
            // The checks run in the order happening-now, past, future, so an item reporting more
            // than one is placed by the first match; past items get no header, and an item that is
            // none of the three is left out.
            if (entry.isHappeningNow()) {
                // Markers follow input order, so an unsorted input such as future D then now B
                // gives upcoming marker, D, happening-now marker, B.
                if (!happeningNowInserted) {
                    result.add(HEADER_VALUE_HAPPENING_NOW);
                    happeningNowInserted = true;
                }
                result.add(entry);
            } else if (entry.isInPast()) {
                result.add(entry);
            } else if (entry.isInFuture()) {
                if (!upcomingInserted) {
                    result.add(HEADER_VALUE_UPCOMING);
                    upcomingInserted = true;
                }
                result.add(entry);
            }
        }

        return result;
    }

    private final boolean compareWithPrevious(ScheduleItem scheduleItem, int position) {
        ScheduleItem previous = null;

        // Position 0 has no row above, and a header marker above is not a ScheduleItem; in both
        // cases the result is false, so the first meeting of each section never counts as matching
        // the previous row.
        if (position - 1 >= 0 && position - 1 < items.size()) {
            Object element = items.get(position - 1);
            previous = element instanceof ScheduleItem ? (ScheduleItem) element : null;
        }

        // hideTimeSeparators is passed straight through to the formatter's day comparison.
        return previous != null && timeHelper.isSameStartDay(scheduleItem, previous, hideTimeSeparators);
    }

    public static final void setSavedPosition(int value) {
        savedPosition = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setSavedPosition(int value) {
            MeetingScheduleAdapter.setSavedPosition(value);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * These static accessors give the inner function classes below access to the adapter's private
     * list, callback and comparison.
     */
    public static final ArrayList<Object> getItems(MeetingScheduleAdapter it) {
        return it.items;
    }

    public static final Function1<ScheduleItem, Unit> getOnRecommendedSkipClicked(MeetingScheduleAdapter it) {
        return it.onRecommendedSkipClicked;
    }

    public static final boolean isSameSlotAsPrevious(MeetingScheduleAdapter it, ScheduleItem scheduleItem, int position) {
        return it.compareWithPrevious(scheduleItem, position);
    }

    /**
     * Handed to item holders as a one-argument function; invoking it with a ScheduleItem runs
     * dismiss and returns Unit.
     */
    private final class OnMeetingDismissHandler extends Lambda implements Function1 {
        OnMeetingDismissHandler() {
            super(1);
        }

        public final void dismiss(ScheduleItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The skip callback is called before the item leaves items; remove then drops the
            // first element equal to the item, which moves every later row up by one.
            getOnRecommendedSkipClicked(MeetingScheduleAdapter.this).invoke(item);
            getItems(MeetingScheduleAdapter.this).remove(item);
        }

        @Override
        public Object invoke(Object o) {
            dismiss((ScheduleItem) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handed to item holders as a two-argument function that takes a meeting and its adapter
     * position.
     */
    private final class SameSlotChecker extends Lambda implements Function2 {
        SameSlotChecker() {
            super(2);
        }

        public final Boolean isSameSlot(ScheduleItem item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            return isSameSlotAsPrevious(MeetingScheduleAdapter.this, item, position);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // The position arrives boxed, so it is unboxed through Number before the check; a
            // first argument that is not a ScheduleItem fails the cast.
            return isSameSlot((ScheduleItem) o, ((Number) o1).intValue());
        }
    }
}
