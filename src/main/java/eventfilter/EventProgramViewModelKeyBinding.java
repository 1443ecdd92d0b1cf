package eventfilter;

import ii.a_2;

import vg.d_2;

public abstract class EventProgramViewModelKeyBinding implements a_2 {

    /**
     * The cast to String throws ClassCastException if d_2.d returns anything else.
     */
    public static String resolveViewModelName() {
        return (String) d_2.d(EventProgramViewModelKey.viewModelClassName());
    }
}
