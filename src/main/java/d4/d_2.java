package d4;

/**
 * Told when the floor plan asks the app to open a link (a with the item's id and the URL) or a
 * person's profile (b with the profile id).
 */
public interface d_2 {
    void a(String id, String url);

    void b(String profileId);
}
