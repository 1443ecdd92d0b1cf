/*
 * Maps an extension name to the drawable resource ID of its icon, falling back to a placeholder
 * icon. INSTANCE holds no state; the lookup itself is static.
 */
package app.image;

import events.grip.ngashow.R;

public final class ExtensionIcons {
    public static final ExtensionIcons INSTANCE = new ExtensionIcons();

    private ExtensionIcons() {
    }

    public static final int getExtensionIconRes(String name) {
        // A switch on a null String throws, so null is checked first and goes to the placeholder.
        if (name != null) {
            switch (name) {
                case "extension_schedule":
                    return R.drawable.ic_extension_schedule;
                case "extension_website":
                    return R.drawable.ic_extension_website;
                case "extension_attendee_list":
                    return R.drawable.ic_extension_attendee_list;
                case "extension_star":
                    return R.drawable.ic_extension_star;
                case "extension_floor_plan":
                    return R.drawable.ic_extension_floor_plan;
                case "extension_location":
                    return R.drawable.ic_extension_location;
                case "extension_ask":
                    return R.drawable.ic_extension_ask;
                case "extension_booth":
                    return R.drawable.ic_extension_booth;
                case "extension_partner":
                    return R.drawable.ic_extension_partner;
                case "extension_speakers":
                    return R.drawable.ic_extension_speakers;
                default:
                    break;
            }
        }
        // Reached for null and for any name not listed; matching is exact and case-sensitive.
        return R.drawable.ic_extension_placeholder;
    }
}
