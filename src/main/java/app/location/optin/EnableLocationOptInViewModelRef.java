package app.location.optin;

import ii.a_2;

import vg.d_2;

public abstract class EnableLocationOptInViewModelRef implements a_2 {

    /**
     * Class name passed through d_2.d. The result must be a String.
     */
    public static String getViewModelClassRef() {
        return (String)d_2.d(EnableLocationOptInViewModelName.getViewModelClassName());
    }
}
