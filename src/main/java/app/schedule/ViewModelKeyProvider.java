package app.schedule;

import ii.a_2;

import vg.d_2;

public abstract class ViewModelKeyProvider implements a_2 {
    /**
     * The key is derived from the view model class name string, so renaming it changes the key.
     */
    public static String getViewModelKey() {
        return (String) d_2.d(ViewModelNames.getViewModelClassName());
    }
}
