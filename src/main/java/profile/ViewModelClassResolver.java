package profile;

public abstract class ViewModelClassResolver implements ii.a_2 {

    /**
     * Passes the view model class name to vg.d_2.d and casts the result to String.
     */
    public static String resolveViewModelClassName() {
        return (String) vg.d_2.d(ViewModelClassNames.viewModelClassName());
    }
}
