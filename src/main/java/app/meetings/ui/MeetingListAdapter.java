/*
 * Shows a list of meetings as rows with a date range, start time, location and a colored status
 * chip, and reports a tapped row's meeting to a callback. The adapter creates holders that share
 * its click callback. On each bind the holder fills in dates, accent colors and status, and the
 * adapter stores the meeting as a tag on the row's root view. A tap reads that tag back, so the
 * callback gets the meeting last bound to that row. Every holder reads the label strings, the
 * requestor check, the time zone flag and the accent color from the adapter at bind time.
 */
package app.meetings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.meeting.Meeting;

import events.grip.ngashow.R;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.ui.binding.MeetingItemBinding;

import app.ui.tint.StringUtils;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.image.DateFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.MeetingViewHolder> {
    public static final Companion Companion = new Companion(null);

    private final String acceptedLabel;
    /**
     * Stays 0 until setAccentColor is called. bindStyles reads it on every bind.
     */
    private int accentColor;
    private final String declinedLabel;
    private final String endedAcceptedLabel;
    private final String endedDeclinedLabel;
    private final String endedNotAttendedLabel;
    private final boolean ignoreTimezone;
    private final Function1 isRequestor;
    private final List<Meeting> meetings;
    private final String pendingLabel;

    private final Function1<? super Meeting, Unit> onItemClicked;

    /**
     * The six label strings arrive in this order: ended accepted, accepted, ended not attended,
     * declined, pending, ended declined. A caller that passes them in field order would mislabel
     * chips. Passing z as true makes every row use the device time zone.
     */
    public MeetingListAdapter(List<Meeting> list, Function1<? super Meeting, Unit> function1, Function1 function12, String str, String str2, String str3, String str4, String str5, String str6, boolean z) {
        Intrinsics.checkNotNullParameter(list, "meetings");
        Intrinsics.checkNotNullParameter(function1, "onItemClicked");
        Intrinsics.checkNotNullParameter(function12, "isRequestor");
        this.meetings = list;
        this.onItemClicked = function1;
        this.isRequestor = function12;
        this.endedAcceptedLabel = str;
        this.acceptedLabel = str2;
        this.endedNotAttendedLabel = str3;
        this.declinedLabel = str4;
        this.pendingLabel = str5;
        this.endedDeclinedLabel = str6;
        this.ignoreTimezone = z;
    }

    public void bindMeeting(MeetingViewHolder meetingViewHolder, int i) {
        Intrinsics.checkNotNullParameter(meetingViewHolder, "holder");
        Object obj2 = this.meetings.get(i);
        // An entry that is null or not a Meeting leaves the row as it was last bound, with its tag
        // unchanged.
        if (!(obj2 instanceof Meeting)) {
            obj2 = null;
        }
        Meeting meeting = (Meeting) obj2;
        if (meeting != null) {
            meetingViewHolder.bind(meeting);
            // The tag is written on every bind, so a click on a recycled row reports its new
            // meeting rather than the one it showed before.
            meetingViewHolder.getBinding().getRoot().setTag(R.id.meeting_tag_id, meeting);
        }
    }

    @Override
    public int getItemCount() {
        return this.meetings.size();
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder meetingViewHolder, int i) {
        bindMeeting(meetingViewHolder, i);
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MeetingItemBinding inflate = MeetingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new MeetingViewHolder(inflate, this.onItemClicked);
    }

    public final void setAccentColor(int i) {
        this.accentColor = i;
        // Rebinds every row so bindStyles repaints text, icon and drawable tints with the new
        // color.
        notifyDataSetChanged();
    }

    public final class MeetingViewHolder extends RecyclerView.ViewHolder {
        private final MeetingItemBinding binding;

        private final Function1<? super Meeting, Unit> onItemClicked;

        public MeetingViewHolder(MeetingItemBinding meetingItemBinding, Function1<? super Meeting, Unit> function1) {
            super(meetingItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(meetingItemBinding, "binding");
            Intrinsics.checkNotNullParameter(function1, "onItemClicked");
            this.binding = meetingItemBinding;
            this.onItemClicked = function1;
            // The listener is set once per holder. It reads the meeting from the root's tag
            // instead of holding one, because the holder is reused for other positions.
            meetingItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingListAdapter.MeetingViewHolder.onRootClicked(MeetingListAdapter.MeetingViewHolder.this, view);
                }
            });
        }

        private static final void onRootClicked(MeetingViewHolder meetingViewHolder, View view) {
            Intrinsics.checkNotNullParameter(meetingViewHolder, "this$0");
            Object tag = view.getTag(R.id.meeting_tag_id);
            // A tap before any bind, or on a row whose tag is not a Meeting, does nothing.
            Meeting meeting = (Meeting) (!(tag instanceof Meeting) ? null : tag);
            if (meeting != null) {
                meetingViewHolder.onItemClicked.invoke(meeting);
            }
        }

        private final String formatDate(long j, String str) {
            // Meeting times are in milliseconds and the formatter takes seconds. Integer division
            // drops the remainder, so 90500 ms becomes 90 s.
            return DateFormatter.getInstance().formatDateWithZone(j / ((long) 1000), str);
        }

        private final String formatTime(long j, String str) {
            return DateFormatter.getInstance().formatTimeWithZone(j / ((long) 1000), str);
        }

        private final MeetingItemBinding bindDates(Meeting meeting) {
            MeetingItemBinding meetingItemBinding = this.binding;
            String timezone = meeting.getTimezone();
            // Falls back to the device time zone when the meeting has none or time zones are ignored
            if (timezone == null || ignoreTimezone) {
                timezone = null;
            }
            if (timezone == null) {
                timezone = TimeZone.getDefault().getID();
            }

            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            Object[] objArr = new Object[2];
            long startDate = meeting.getDateStartMillis();
            Intrinsics.checkNotNull(timezone);
            objArr[0] = formatDate(startDate, timezone);
            objArr[1] = formatDate(meeting.getDateEndMillis(), timezone);
            // Both ends are formatted in the same zone and joined as "start - end".
            String format = String.format("%s - %s", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            String formatTime = formatTime(meeting.getDateStartMillis(), timezone);
            meetingItemBinding.time.setText(format);
            meetingItemBinding.title.setText(formatTime);
            meetingItemBinding.location.setText(meeting.getLocation());
            return meetingItemBinding;
        }

        private final MeetingItemBinding bindStyles() {
            MeetingItemBinding meetingItemBinding = this.binding;
            ViewUtils.setTextColor(accentColor, meetingItemBinding.title, meetingItemBinding.time, meetingItemBinding.location);
            ViewUtils.setImageTint(accentColor, meetingItemBinding.meetingArrowIcon);
            TextView textView = meetingItemBinding.location;
            Intrinsics.checkNotNullExpressionValue(textView, "location");
            // The location's compound drawables are tinted too, so the row's text and icons share
            // the accent color.
            ViewExtensionsKt.tintRelativeCompoundDrawables(textView, accentColor);
            return meetingItemBinding;
        }

        private final TextView setStatusChip(String str, String str2, String str3) {
            TextView textView = this.binding.meetingStatusLabel;
            textView.setText(str);
            // parseColorOrDefault turns each hex string into a color int for the chip's background
            // and text.
            ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(str2), textView);
            textView.setTextColor(StringUtils.parseColorOrDefault(str3));
            Intrinsics.checkNotNullExpressionValue(textView, "apply(...)");
            return textView;
        }

        private final TextView bindStatus(Meeting meeting) {
            if (meeting.hasEnded()) {
                // Ended meetings get one of three labels, checked in this order: accepted or
                // confirmed, then declined, otherwise not attended. Accepted chips use one
                // background color, and declined and not-attended chips share another.
                return MeetingStatusHelper.isAcceptedOrConfirmed(meeting) ? setStatusChip(endedAcceptedLabel, "#007E33", "#FFFFFF") : meeting.isDeclined() ? setStatusChip(endedDeclinedLabel, "#CC0000", "#FFFFFF") : setStatusChip(endedNotAttendedLabel, "#CC0000", "#FFFFFF");
            } else if (MeetingStatusHelper.isAcceptedOrConfirmed(meeting)) {
                return setStatusChip(acceptedLabel, "#007E33", "#FFFFFF");
            } else {
                // Declined meetings use the declined label. Pending meetings and any other status
                // share the pending chip colors.
                return meeting.isDeclined() ? setStatusChip(declinedLabel, "#CC0000", "#FFFFFF") : meeting.isPending() ? setStatusChip(((Boolean) isRequestor.invoke(meeting.getRequestorId())).booleanValue() ? declinedLabel : pendingLabel, "#FFBB33", "#FFFFFF") : setStatusChip(pendingLabel, "#FFBB33", "#FFFFFF");
            }
        }

        public final MeetingItemBinding getBinding() {
            return this.binding;
        }

        public final MeetingItemBinding bind(Meeting meeting) {
            Intrinsics.checkNotNullParameter(meeting, "meeting");
            MeetingItemBinding binding = this.binding;
            // Each step overwrites what it sets, so running all three on every bind clears the
            // previous meeting's text, tints and chip from a recycled row.
            bindDates(meeting);
            bindStyles();
            bindStatus(meeting);
            return binding;
        }
    }

    public static final class Companion {
        /**
         * Has no members and holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
