package app.meeting.picker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class MeetingListViewModelRef implements Factory<String> {

    /**
     * Class name passed through Preconditions.checkNotNullFromProvides. The result must be a String.
     */
    public static String getViewModelClassRef() {
        return (String)Preconditions.checkNotNullFromProvides(MeetingListViewModelName.getViewModelClassName());
    }
}
