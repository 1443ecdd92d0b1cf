package app.swipe;

import vg.d_2;

public abstract class ViewModelClassNameHolder implements ii.a_2 {
    public static String getCheckedClassName() {
        // The result of d_2.d must be a String, or the cast throws.
        return (String) d_2.d(ViewModelClassName.getClassName());
    }
}
