/*
 * Returns the fully qualified view model class name as a fixed string.
 */
package profile;

public abstract class ViewModelClassNames {

    public static String viewModelClassName() {
        return "com.zenredor.ui.main.profile.user.ProfileIxleBexViewModel";
    }
}
