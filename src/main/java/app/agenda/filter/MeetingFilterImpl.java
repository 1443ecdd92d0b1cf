package app.agenda.filter;

import androidx.lifecycle.i0_2;

import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.MeetingStatus;

import gj.l_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import ji.w_2;

import ki.o_2;

import xi.h_2;
import xi.n_2;

public final class MeetingFilterImpl
implements MeetingFilter {
    /**
     * Available statuses are kept sorted and without duplicates.
     */
    private final TreeSet meetingStatuses = new TreeSet();
    private final TreeSet selectedStatuses = new TreeSet();
    /**
     * Insertion order, not sorted: one label per day, in the order the meetings list their days.
     */
    private final LinkedHashSet dateLabels = new LinkedHashSet();
    private final TreeSet selectedDates = new TreeSet();
    private final i0_2 statusLiveData = new i0_2();
    private final i0_2 dateLiveData = new i0_2();
    public static final Companion Companion = new Companion(null);

    /**
     * Only the available values are reset, so selections survive a new meeting list.
     */
    private final void clearCaches() {
        this.meetingStatuses.clear();
        this.dateLabels.clear();
    }

    @Override
    public void setMeetings(List meetingList) {
        n_2.f(meetingList, "meetingList");
        this.clearCaches();
        ArrayList statusList = new ArrayList();
        for (ScheduleItem meeting : (Iterable<ScheduleItem>) meetingList) {
            String status = this.resolveStatus(meeting);
            if (status != null) {
                statusList.add(status);
            }
        }
        for (String status : (ArrayList<String>) statusList) {
            // Statuses go through the same E0 call as in setFilter and matchesStatus, so stored
            // and selected values compare equal.
            this.meetingStatuses.add(l_2.E0(status).toString());
        }
        // Must keep the same pattern and locale as matchesDateFilter, because selected dates are
        // compared as these formatted strings, e.g. "Monday 05, Mar" in an English locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMM", Locale.getDefault());
        ArrayList dateList = new ArrayList();
        for (ScheduleItem meeting : (Iterable<ScheduleItem>) meetingList) {
            Date date = meeting.getDateStart();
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
        if (n_2.a(meeting.getStatus(), MeetingStatus.MEETING_PENDING.getValue())) {
            string = meeting.isRequestor() ? MeetingStatus.AWAITING_RESPONSE.getValue() : MeetingStatus.MEETING_PENDING.getValue();
        } else {
            // May be null; setMeetings leaves null results out of the available statuses.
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
        // Counts selected values, not matching meetings: two statuses and one date give 3.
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
        // Each cleared set is passed to its own live data holder, so both selections report empty.
        this.statusLiveData.m(this.selectedStatuses);
        this.selectedDates.clear();
        this.dateLiveData.m(this.selectedDates);
    }

    @Override
    public List filterMeetings(List meetingList) {
        n_2.f(meetingList, "meetingList");
        // Returns the caller's own list, not a copy, when nothing is selected.
        if (!this.hasActiveFilters()) {
            return meetingList;
        }
        ArrayList filtered = new ArrayList();
        Iterator iterator = ((Iterable) meetingList).iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ScheduleItem item = (ScheduleItem) element;
            // Status and date selections combine with AND; within one set, any selected value is
            // enough.
            if (!this.matchesDateFilter(item)) continue;
            filtered.add(element);
        }
        return filtered;
    }

    @Override
    public Object setFilter(String key, String value) {
        n_2.f(key, "key");
        n_2.f(value, "value");
        Object result;
        if (n_2.a(key, "status")) {
            // Holds add()'s boolean, which is false for a duplicate; the live data is updated
            // either way.
            result = this.selectedStatuses.add(l_2.E0(value).toString());
            this.statusLiveData.m(this.selectedStatuses);
        } else if (n_2.a(key, "date")) {
            result = this.selectedDates.add(value);
            this.dateLiveData.m(this.selectedDates);
        } else {
            result = w_2.a;
        }
        return result;
    }

    @Override
    public Object removeFilter(String key, String value) {
        n_2.f(key, "key");
        n_2.f(value, "value");
        boolean removed = false;
        Object result;
        if (n_2.a(key, "status")) {
            // Live data is updated only when the value was present; otherwise false is returned.
            if (this.selectedStatuses.contains(l_2.E0(value).toString())) {
                removed = this.selectedStatuses.remove(l_2.E0(value).toString());
                this.statusLiveData.m(this.selectedStatuses);
            }
            result = removed;
        } else if (n_2.a(key, "date")) {
            if (this.selectedDates.contains(value)) {
                removed = this.selectedDates.remove(value);
                this.dateLiveData.m(this.selectedDates);
            }
            result = removed;
        } else {
            result = w_2.a;
        }
        return result;
    }

    @Override
    public boolean hasFilter(String key, String value) {
        n_2.f(key, "key");
        n_2.f(value, "value");
        // Keys other than "status" and "date" always report false.
        boolean found = n_2.a(key, "status") ? this.selectedStatuses.contains(value) : (n_2.a(key, "date") ? this.selectedDates.contains(value) : false);
        return found;
    }

    private final boolean matchesDateFilter(ScheduleItem meeting) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMM", Locale.getDefault());
        boolean matchesStats = false;
        // Once any status is selected, items that are not meetings never pass.
        if (!this.selectedStatuses.isEmpty()) {
            matchesStats = meeting.isMeeting() && this.matchesStatus(meeting);
            if (!matchesStats) {
                return false;
            }
        }
        // Items with no start date fail any date selection.
        if (!this.selectedDates.isEmpty()) {
            Date date = meeting.getDateStart();
            String label = date != null ? dateFormat.format(date) : null;
            return label != null && o_2.O(this.selectedDates, label);
        }
        // With both sets empty this would give false, but filterMeetings returns early in that
        // case.
        return matchesStats;
    }

    private final boolean matchesStatus(ScheduleItem meeting) {
        boolean matchesStatus;
        // Pending meetings are mapped the same way as in resolveStatus, so selecting the
        // awaiting-response status catches pending meetings the user requested.
        if (l_2.r(meeting.getStatus(), MeetingStatus.MEETING_PENDING.getValue(), true)) {
            TreeSet selection = this.selectedStatuses;
            String status = meeting.isRequestor() ? MeetingStatus.AWAITING_RESPONSE.getValue() : MeetingStatus.MEETING_PENDING.getValue();
            matchesStatus = selection.contains(status);
        } else {
            TreeSet selection = this.selectedStatuses;
            String status = meeting.getStatus();
            // A null status never matches.
            matchesStatus = status != null && o_2.O(selection, l_2.E0(status).toString());
        }
        return matchesStatus;
    }

    @Override
    public i0_2 getStatusLiveData() {
        return this.statusLiveData;
    }

    @Override
    public i0_2 getDateLiveData() {
        return this.dateLiveData;
    }

    public static final class Companion {
        public Companion(h_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
