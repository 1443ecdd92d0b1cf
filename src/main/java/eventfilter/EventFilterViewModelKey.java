package eventfilter;

public abstract class EventFilterViewModelKey {

    /** Returns the class name of the event filter view model. */
    public static String viewModelClassName() {
        // A string literal, so renaming or moving the view model class does not update it.
        return "com.zenredor.ui.main.menu.schedule.eventProgram.EventFilterViewModel";
    }
}
