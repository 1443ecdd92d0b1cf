package app.meeting.picker;

import ii.a_2;

import vg.d_2;

public abstract class PersonalMessageViewModelKeys implements a_2 {
    /**
     * Returns the checked view model class name used as its binding key.
     */
    public static String getViewModelKey() {
        // The key derives from PersonalMessageViewModelClass.getName, so the two must change
        // together.
        return (String) d_2.d(PersonalMessageViewModelClass.getName());
    }
} // End PersonalMessageViewModelKeys
