package app.meeting.picker;

import ii.a_2;

import vg.d_2;

public abstract class MeetingViewModelRef implements a_2 {

    /**
     * Class name passed through d_2.d. The result must be a String.
     */
    public static String getViewModelClassRef() {
        return (String)d_2.d(MeetingViewModelName.getViewModelClassName());
    }
}
