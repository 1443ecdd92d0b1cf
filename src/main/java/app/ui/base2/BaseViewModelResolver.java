package app.ui.base2;

import ii.a_2;

import vg.d_2;

public abstract class BaseViewModelResolver implements a_2 {

    public static String getBaseViewModelName() {
        // The result of d_2.d is cast to String; any other result type fails.
        return (String) d_2.d(ViewModelClassName.getViewModelClassName());
    }
}
