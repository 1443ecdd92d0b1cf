package core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event's floor plan configuration (data/fplan.config): where the plan's offline archive can
 * be downloaded. toJson and parse write and read the stored copy.
 */
public final class FplanConfiguration {
    private static final String ZIP_URL = "zipUrl";

    private final String zipUrl;

    public FplanConfiguration(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public static FplanConfiguration parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new FplanConfiguration(object.isNull(ZIP_URL) ? null : object.optString(ZIP_URL, null));
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(ZIP_URL, zipUrl == null ? JSONObject.NULL : zipUrl);
        return object.toString();
    }
}
