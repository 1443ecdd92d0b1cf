/*
 * Keeps the status and date choices offered for a list of meetings and the user's current
 * selections, and filters meeting lists by those selections. setMeetings rebuilds the offered
 * options from the latest list. setFilter, removeFilter and clearSelections change the two
 * selected sets and post them to their LiveData objects, and filterMeetings reads the same sets
 * through matchesDateFilter and matchesStatus. Selections survive setMeetings calls, so a selected
 * value stays active even when the new list no longer offers it. Keys other than "status" and
 * "date" change nothing.
 */
package app.agenda.filter;

import androidx.lifecycle.MutableLiveData;

import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingFilterImpl
implements MeetingFilter {
    /**
     * Offered statuses, kept sorted and free of duplicates by the TreeSet.
     */
    private final TreeSet meetingStatuses = new TreeSet();
    private final TreeSet selectedStatuses = new TreeSet();
    /**
     * Offered date labels, each stored once, in the order their meetings first appear in the list.
     */
    private final LinkedHashSet dateLabels = new LinkedHashSet();
    private final TreeSet selectedDates = new TreeSet();
    private final MutableLiveData statusLiveData = new MutableLiveData();
    private final MutableLiveData dateLiveData = new MutableLiveData();
    public static final Companion Companion = new Companion(null);

    /**
     * Clears only the offered options; the selected sets are left as they are.
     */
    private final void clearCaches() {
        this.meetingStatuses.clear();
        this.dateLabels.clear();
    }

    @Override
    public void setMeetings(List meetingList) {
        Intrinsics.checkNotNullParameter(meetingList, "meetingList");
        this.clearCaches();
        ArrayList statusList = new ArrayList();
        for (ScheduleItem meeting : (Iterable<ScheduleItem>) meetingList) {
            String status = this.resolveStatus(meeting);
            // Meetings whose resolved status is null add no status option.
            if (status != null) {
                statusList.add(status);
            }
        }
        for (String status : (ArrayList<String>) statusList) {
            // Statuses go through the same trim call as in setFilter and matchesStatus, so stored
            // and selected values compare equal.
            this.meetingStatuses.add(StringsKt.trim(status).toString());
        }
        // Labels give the full weekday, a two-digit day and the short month name in the device
        // locale, with no year, so meetings on the same day and month of different years share one
        // label. Date selections must use this exact text to match in matchesDateFilter.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMM", Locale.getDefault());
        ArrayList dateList = new ArrayList();
        for (ScheduleItem meeting : (Iterable<ScheduleItem>) meetingList) {
            Date date = meeting.getDateStart();
            // Meetings without a start date add no label, and they are dropped by filterMeetings
            // once any date is selected.
            if (date != null) {
                dateList.add(date);
            }
        }
        for (Date date : (ArrayList<Date>) dateList) {
            this.dateLabels.add(dateFormat.format(date));
        }
    }

    // A pending meeting requested by the user is shown as awaiting a response.
    private final String resolveStatus(ScheduleItem meeting) {
        String string;
        if (Intrinsics.areEqual(meeting.getStatus(), MeetingStatus.MEETING_PENDING.getValue())) {
            string = meeting.isRequestor() ? MeetingStatus.AWAITING_RESPONSE.getValue() : MeetingStatus.MEETING_PENDING.getValue();
        } else {
            string = meeting.getStatus();
        }
        return string;
    }

    @Override
    public Set getDateLabels() {
        return this.dateLabels;
    }

    @Override
    public Set getMeetingStatuses() {
        return this.meetingStatuses;
    }

    @Override
    public int getSelectionCount() {
        // Both kinds count together: two selected statuses and one selected date give 3.
        return this.selectedStatuses.size() + this.selectedDates.size();
    }

    @Override
    public boolean hasActiveFilters() {
        boolean active;
        block2: {
            TreeSet selection = this.selectedStatuses;
            if (!selection.isEmpty()) break block2;
            selection = this.selectedDates;
            if (!selection.isEmpty()) break block2;
            active = false;
            return active;
        }
        active = true;
        return active;
    }

    @Override
    public void clearSelections() {
        this.selectedStatuses.clear();
        // The set object itself is posted, not a copy, and postValue delivers it to observers
        // later on the main thread.
        this.statusLiveData.postValue(this.selectedStatuses);
        this.selectedDates.clear();
        this.dateLiveData.postValue(this.selectedDates);
    }

    @Override
    public List filterMeetings(List meetingList) {
        Intrinsics.checkNotNullParameter(meetingList, "meetingList");
        // With nothing selected, the same list object comes back. Otherwise a new list keeps the
        // meetings that matchesDateFilter accepts, in their original order.
        if (!this.hasActiveFilters()) {
            return meetingList;
        }
        ArrayList filtered = new ArrayList();
        Iterator iterator = ((Iterable) meetingList).iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ScheduleItem item = (ScheduleItem) element;
            if (!this.matchesDateFilter(item)) continue;
            filtered.add(element);
        }
        return filtered;
    }

    @Override
    public Object setFilter(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Object result;
        if (Intrinsics.areEqual(key, "status")) {
            // Status values are trimmed before storing, so " x " and "x" are one selection. add
            // returns false for a duplicate, but the set is still posted. Known keys return a
            // Boolean, unknown keys return Unit.
            result = this.selectedStatuses.add(StringsKt.trim(value).toString());
            this.statusLiveData.postValue(this.selectedStatuses);
        } else if (Intrinsics.areEqual(key, "date")) {
            // Date values are stored untrimmed and must equal a label built in setMeetings to
            // match.
            result = this.selectedDates.add(value);
            this.dateLiveData.postValue(this.selectedDates);
        } else {
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public Object removeFilter(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        boolean removed = false;
        Object result;
        if (Intrinsics.areEqual(key, "status")) {
            // When the value is not selected, nothing is posted and the result is false.
            if (this.selectedStatuses.contains(StringsKt.trim(value).toString())) {
                removed = this.selectedStatuses.remove(StringsKt.trim(value).toString());
                this.statusLiveData.postValue(this.selectedStatuses);
            }
            result = removed;
        } else if (Intrinsics.areEqual(key, "date")) {
            if (this.selectedDates.contains(value)) {
                removed = this.selectedDates.remove(value);
                this.dateLiveData.postValue(this.selectedDates);
            }
            result = removed;
        } else {
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public boolean hasFilter(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Status values are trimmed, as in setFilter. Unknown keys always give false.
        boolean found = Intrinsics.areEqual(key, "status") ? this.selectedStatuses.contains(StringsKt.trim(value).toString()) : (Intrinsics.areEqual(key, "date") ? this.selectedDates.contains(value) : false);
        return found;
    }

    /**
     * Every selected kind must match. With statuses {x} and no dates, a meeting with isMeeting
     * true and status " x " passes. If dates are also selected, its start label must be in
     * selectedDates too. Items that are not meetings are dropped whenever any status is selected.
     */
    private final boolean matchesDateFilter(ScheduleItem meeting) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMM", Locale.getDefault());
        boolean matchesStats = false;
        if (!this.selectedStatuses.isEmpty()) {
            matchesStats = meeting.isMeeting() && this.matchesStatus(meeting);
            if (!matchesStats) {
                return false;
            }
        }
        if (!this.selectedDates.isEmpty()) {
            Date date = meeting.getDateStart();
            String label = date != null ? dateFormat.format(date) : null;
            return label != null && CollectionsKt.contains(this.selectedDates, label);
        }
        // Reached only when no date is selected. filterMeetings calls this only when some
        // selection exists, so here statuses were selected and matched, and the result is true.
        return matchesStats;
    }

    private final boolean matchesStatus(ScheduleItem meeting) {
        boolean matchesStatus;
        // Pending is compared ignoring case and is mapped to the awaiting-response value for a
        // requestor, the same mapping resolveStatus applies to the offered options.
        if (StringsKt.equals(meeting.getStatus(), MeetingStatus.MEETING_PENDING.getValue(), true)) {
            TreeSet selection = this.selectedStatuses;
            String status = meeting.isRequestor() ? MeetingStatus.AWAITING_RESPONSE.getValue() : MeetingStatus.MEETING_PENDING.getValue();
            matchesStatus = selection.contains(status);
        } else {
            TreeSet selection = this.selectedStatuses;
            String status = meeting.getStatus();
            // A null status never matches. Other statuses are trimmed to line up with the trimmed
            // selections.
            matchesStatus = status != null && CollectionsKt.contains(selection, StringsKt.trim(status).toString());
        }
        return matchesStatus;
    }

    @Override
    public MutableLiveData getStatusLiveData() {
        return this.statusLiveData;
    }

    @Override
    public MutableLiveData getDateLiveData() {
        return this.dateLiveData;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
