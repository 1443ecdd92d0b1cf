package crowd;

import events.grip.ngashow.R;

/**
 * The layouts of the positioning SDK's own screens.
 */
public final class Layouts {
    public static final int permissionsRequest = R.layout.activity_permissions_request;

    private Layouts() {
    }
}
