package eventfilter;

public abstract class EventProgramViewModelKey {

    /** Returns the class name of the event program view model. */
    public static String viewModelClassName() {
        // A string literal, so renaming or moving the view model class does not update it.
        return "com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramViewModel";
    }
}
