package app.meeting.picker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class PersonalMessageViewModelKeys implements Factory<String> {
    /**
     * Returns the checked view model class name used as its binding key.
     */
    public static String getViewModelKey() {
        // The key derives from PersonalMessageViewModelClass.getName, so the two must change
        // together.
        return (String) Preconditions.checkNotNullFromProvides(PersonalMessageViewModelClass.getName());
    }
} // End PersonalMessageViewModelKeys
