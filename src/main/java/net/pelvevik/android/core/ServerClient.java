/*
 * Talks to a backend over HTTP for a positioning or tracking client: it reads beacons, zones,
 * geofences, settings and configuration as JSON, and it uploads scans, events and status reports.
 * Every request goes through executeGet or executePost. Each of these fetches a token from the
 * TokenProvider, skips the call when there is none, times the call and passes the time to the
 * Clock. The three enable flags are instance state; only fetchConfig rewrites them, and
 * uploadEnabled then gates uploadScans and uploadEvents. Callers get null or false on failure, not
 * exceptions.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.TokenProvider;

import vj.SettingsUpdate;
import vj.SurfaceInfo;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import sj.CachedSettings;
import sj.Clock;

import model.Beacon;
import model.BeaconType;
import model.Event;
import vj.Geofence;
import model.Scan;

public final class ServerClient {

    /**
     * Content type attached to every POST body built in executePost.
     */
    private final static MediaType JSON_MEDIA_TYPE = MediaType.get(TokenProvider.text(""));
    /**
     * One static client is shared by all instances, so they all share its connection pool and
     * settings.
     */
    private final static OkHttpClient httpClient = new OkHttpClient.Builder().build();

    private final TokenProvider tokenProvider;

    private final String deviceId;
    private final Context context;
    private final Clock metrics;
    private final PreferenceStore identifierHelper;

    /**
     * All three flags start true, so uploads run until a successful fetchConfig turns one off.
     */
    private boolean uploadEnabled = true;
    private boolean trackingEnabled = true;
    private boolean scanEnabled = true;

    /**
     * Package-private, so only code in this package builds the client. The helper supplies the
     * identifier sent in request bodies; deviceId is a separate value that is copied into results
     * and payloads.
     */
    ServerClient(Context context, TokenProvider tokenProvider, String deviceId, Clock metrics, PreferenceStore identifierHelper) {
        this.context = context;
        this.deviceId  = deviceId;

        this.metrics = metrics;
        this.identifierHelper = identifierHelper;

        this.tokenProvider = tokenProvider;
    }

    /**
     * Gives the BSSID of the current Wi-Fi connection. Any exception, including one from a missing
     * WifiManager or connection info, is logged and yields null, so fetchSettings can leave the
     * field out.
     */
    private String getBssid() {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Scan.text(""));
            WifiInfo wifiInfo = wm.getConnectionInfo();
            return wifiInfo.getBSSID();
        } catch (Exception e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        }

        return null;
    }

    /**
     * Returns null, not an exception, when no token is available, and callers treat that the same
     * as a failed response. IO failures from the call itself still propagate to the caller's
     * catch.
     */
    private Response executeGet(String actionUrl) throws IOException {
        String usedToken = tokenProvider.getToken();

        // Don't do anything if we can't get a valid token
        if (usedToken == null) {
            return null;
        }

        // The URL is a fixed base string with actionUrl appended, so actionUrl must be a relative
        // path. The token travels in a request header.
        Request request = new Request.Builder()
            .url(new StringBuilder().insert(0, TokenProvider.text("")).append(actionUrl).toString())
            .header(Scan.text(""), usedToken)
            .build();

        // elapsedRealtime is monotonic, so the measured duration is not skewed if the wall clock
        // changes during the call.
        long requestBegin = SystemClock.elapsedRealtime();
        Response r = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        long requestTime = SystemClock.elapsedRealtime() - requestBegin;

        // Records the duration together with a value read from a response header; this runs for
        // every completed call, whatever its status code.
        metrics.recordRequestTime(r.header(TokenProvider.text("")), requestTime);

        return r;
    }

    /**
     * Works like executeGet but sends the JSON object as the POST body; the same
     * null-on-missing-token rule applies.
     */
    private Response executePost(String actionUrl, JSONObject json) throws IOException {
        String usedToken = tokenProvider.getToken();

        // Don't do anything if we can't get a valid token
        if (usedToken == null) {
            return null;
        }

        Request request = new Request.Builder()
            .url(new StringBuilder().insert(0, Scan.text("")).append(actionUrl).toString())
            .header(TokenProvider.text(""), usedToken)
            .post(RequestBody.create(json.toString(), JSON_MEDIA_TYPE))
            .build();

        long requestBegin = SystemClock.elapsedRealtime();
        Response r = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        long requestTime = SystemClock.elapsedRealtime() - requestBegin;

        metrics.recordRequestTime(r.header(Scan.text("")), requestTime);

        return r;
    }

    /**
     * Wraps the array in an object under a single key and posts it. It returns true only on HTTP
     * 200 with a body; a null response, any other status or an exception gives false.
     */
    private boolean uploadJsonArray(String relativePath, JSONArray jsonArray) {
        Response response = null;

        try {
            JSONObject body = new JSONObject();
            body.put(TokenProvider.text(""), jsonArray);
            response = this.executePost(relativePath, body);

            if (response == null || response.code() != 200 || response.body() == null) {
                Log.e(Scan.text(""), new StringBuilder().insert(0, TokenProvider.text("")).append(relativePath).toString());
                return false;
            }
        } catch (Exception e) {
            Log.e(Scan.text(""), new StringBuilder().insert(0, TokenProvider.text("")).append(relativePath).toString(), e);
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return true;
    }

    /**
     * Builds the beacon list from a top-level JSON array. It returns null when the request fails
     * or the body cannot be parsed.
     */
    public List getBeacons() {
        try {
            Response r = executeGet(TokenProvider.text(""));

            if (r == null || r.code() != 200 || r.body() == null) {
                Log.e(Scan.text(""), TokenProvider.text(""));
                if (r != null) {
                    r.close();
                }
                return null;
            }

            JSONArray jsonArray = new JSONArray(r.body().string());
            // The body is read fully into a string before closing, because a closed response body
            // cannot be read again.
            r.close();

            List beacons = new ArrayList();

            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject entry = jsonArray.getJSONObject(count);

                // A missing type field leaves typeString null, which sends BeaconType.valueOf into
                // the NullPointerException branch below.
                String typeString;
                if (entry.has(Scan.text(""))) {
                    typeString = entry.getJSONObject(TokenProvider.text("")).getString(Scan.text(""));
                } else {
                    typeString = null;
                }

                BeaconType type;
                try {
                    // An unknown type name throws IllegalArgumentException and that entry is
                    // skipped. A null name throws NullPointerException and the beacon defaults to
                    // IBEACON, so older entries without a type still load.
                    type = BeaconType.valueOf(typeString);
                } catch (IllegalArgumentException e) {
                    Log.w(TokenProvider.text(""), Scan.text(""));
                    continue;
                } catch (NullPointerException e) {
                    Log.w(TokenProvider.text(""), Scan.text(""));
                    type = BeaconType.IBEACON;
                }

                // A missing field throws JSONException and drops only this entry. A non-numeric
                // value for the integer field throws NumberFormatException, which this catch does
                // not handle, so the outer catch returns null for the whole list.
                try {
                    Beacon beacon = new Beacon(
                        entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")),
                        entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")),
                        entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")),
                        Integer.parseInt(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text(""))),
                        entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")),
                        type
                    );

                    beacons.add(beacon);
                } catch (JSONException e) {
                    Log.w(TokenProvider.text(""), Scan.text(""));
                }
            }

            return beacons;
        } catch (Exception e) {
            Log.e(Scan.text(""), TokenProvider.text(""), e);
        }

        return null;
    }

    /**
     * Parses each zone from the array. Optional fields get defaults: bearing and offset 0, scale
     * and zoom 1, the other optional numbers null. The two name fields are required, and a missing
     * one aborts the whole list with null.
     */
    public List getZones() {
        try {
            Response r = executeGet(Scan.text(""));

            if (r == null || r.code() != 200 || r.body() == null) {
                Log.e(TokenProvider.text(""), Scan.text(""));
                if (r != null) {
                    r.close();
                }
                return null;
            }

            // As in getBeacons, the body is consumed before close; a malformed body throws here
            // and the method returns null.
            String body = r.body().string();
            JSONArray jsonArray = new JSONArray(body);
            r.close();

            List zones = new ArrayList();

            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject entry = jsonArray.getJSONObject(count);

                String zoneName = entry.getJSONObject(TokenProvider.text("")).getString(Scan.text(""));
                String zonePlanId = entry.getJSONObject(TokenProvider.text("")).getString(Scan.text(""));

                double zoneBearing = 0;
                if (entry.has(TokenProvider.text(""))) {
                    zoneBearing = Double.parseDouble(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                double cornerOffset = 0;
                if (entry.has(Scan.text(""))) {
                    cornerOffset = Double.parseDouble(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")));
                }

                // The tag is always this client's deviceId and is never read from the server
                // entry.
                String zoneTag = this.deviceId;

                Integer topConnection = null;
                if (entry.has(TokenProvider.text(""))) {
                    topConnection = Integer.parseInt(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                boolean calibration = false;
                if (entry.has(Scan.text(""))) {
                    calibration = entry.getJSONObject(TokenProvider.text("")).getBoolean(Scan.text(""));
                }

                double scale = 1;
                if (entry.has(TokenProvider.text(""))) {
                    scale = Double.parseDouble(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                double zoomLevel = 1;
                if (entry.has(Scan.text(""))) {
                    zoomLevel = Double.parseDouble(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")));
                }

                // When the floor value is absent a fixed default string is used instead of null.
                String snapshotFloor;
                if (entry.has(TokenProvider.text(""))) {
                    snapshotFloor = entry.getJSONObject(Scan.text("")).getString(TokenProvider.text(""));
                } else {
                    snapshotFloor = Scan.text("");
                }

                Integer originX = null;
                if (entry.has(TokenProvider.text(""))) {
                    originX = Integer.parseInt(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                Integer originY = null;
                if (entry.has(Scan.text(""))) {
                    originY = Integer.parseInt(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")));
                }

                Double latTopLeft = null;
                if (entry.has(TokenProvider.text(""))) {
                    latTopLeft = Double.parseDouble(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                Double lonTopLeft = null;
                if (entry.has(Scan.text(""))) {
                    lonTopLeft = Double.parseDouble(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")));
                }

                Double latBottomRight = null;
                if (entry.has(TokenProvider.text(""))) {
                    latBottomRight = Double.parseDouble(entry.getJSONObject(Scan.text("")).getString(TokenProvider.text("")));
                }

                Double lonBottomRight = null;
                if (entry.has(Scan.text(""))) {
                    lonBottomRight = Double.parseDouble(entry.getJSONObject(TokenProvider.text("")).getString(Scan.text("")));
                }

                // Any parse failure in an earlier field, such as a non-numeric scale, escapes the
                // loop, so no partial list is returned.
                SurfaceInfo zone = new SurfaceInfo(zoneName, zonePlanId,
                    zoneBearing, cornerOffset, zoneTag, topConnection, calibration, scale, zoomLevel, snapshotFloor, originX, originY,
                    latTopLeft, lonTopLeft, latBottomRight, lonBottomRight);

                zones.add(zone);
            }

            return zones;
        } catch (Exception e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        }

        return null;
    }

    /**
     * Does nothing while uploadEnabled is false. Each scan becomes one string: the helper's id, a
     * separator, the scan's toString, another separator, then deviceId.
     */
    public void uploadScans(List scans) {
        if (uploadEnabled) {
            String deviceId = identifierHelper.getId(context);
            JSONArray jsonArray = new JSONArray();

            // Entries are sent in batches of 500
            int count = 0;
            // Batching trace: 1203 scans send 500, then 500, then a final 203. With exactly 1000
            // scans, or an empty list, the final call still posts an empty array.
            for (Iterator i = scans.iterator(); i.hasNext(); ) {
                Scan scan = (Scan) i.next();
                jsonArray.put(new StringBuilder().insert(0, deviceId).append(TokenProvider.text("")).append(scan).append(Scan.text("")).append(this.deviceId).toString());

                if (++count == 500) {
                    // The boolean result is not checked, so a failed batch is not retried and the
                    // loop goes on with a fresh array.
                    uploadJsonArray(TokenProvider.text(""), jsonArray);
                    jsonArray = new JSONArray();
                    count = 0;
                }
            }

            // The last batch is posted to a different relative path than the full batches above.
            uploadJsonArray(Scan.text(""), jsonArray);
        }
    }

    /**
     * Posts the platform, package name and version and returns the token string from the response
     * object. Any failure, including a missing token field, is logged and gives null.
     */
    public String registerDevice(String platform, String packageName, String version) {
        JSONObject info = new JSONObject();
        try {
            info.put(TokenProvider.text(""), Scan.text(""));
            info.put(TokenProvider.text(""), platform);
            info.put(Scan.text(""), packageName);
            info.put(TokenProvider.text(""), version);

            Response response = executePost(Scan.text(""), info);

            if (response == null || response.code() != 200 || response.body() == null) {
                Log.e(TokenProvider.text(""), "");
                if (response != null) {
                    response.close();
                }
                return null;
            }

            // The body is parsed before close; if getString throws, the catch returns null and
            // close is skipped.
            JSONObject respObj = new JSONObject(response.body().string());
            String token = respObj.getString(Scan.text(""));
            response.close();

            return token;
        } catch (Exception e) {
            Log.e(TokenProvider.text(""), "", e);
            return null;
        }
    }

    /**
     * Unlike beacons and zones, the response is an object that holds the array. Each geofence
     * needs one string, two double and two int fields, and any missing field makes the whole call
     * return null.
     */
    public List getGeofences() {
        try {
            Response response = executeGet(TokenProvider.text(""));

            if (response == null || response.code() != 200 || response.body() == null) {
                Log.e(Scan.text(""), TokenProvider.text(""));
                if (response != null) {
                    response.close();
                }
                return null;
            }

            JSONObject json = new JSONObject(response.body().string());
            JSONArray jsonArray = json.getJSONArray(Scan.text(""));
            response.close();

            List geofences = new ArrayList();
            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject entry = jsonArray.getJSONObject(count);
                // The second constructor argument is always this client's deviceId, not a server
                // value.
                geofences.add(new Geofence(
                    entry.getString(TokenProvider.text("")),
                    this.deviceId,
                    entry.getDouble(Scan.text("")),
                    entry.getDouble(TokenProvider.text("")),
                    entry.getInt(Scan.text("")),
                    entry.getInt(TokenProvider.text(""))
                ));
            }

            return geofences;
        } catch (Exception e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
            return null;
        }
    }

    /**
     * Posts the identifier, plus the BSSID when known, and builds CachedSettings stamped with
     * metrics.now(). Only IOException and JSONException are caught, so other runtime exceptions
     * reach the caller.
     */
    public CachedSettings fetchSettings() {
        try {
            JSONObject requestBody = new JSONObject();

            String deviceId = identifierHelper.getId(context);
            requestBody.put(TokenProvider.text(""), deviceId);

            String bssid = getBssid();
            if (bssid != null) {
                requestBody.put(Scan.text(""), bssid);
            }

            Response response = executePost(TokenProvider.text(""), requestBody);

            if (response == null || response.code() != 200 || response.body() == null) {
                Log.e(Scan.text(""), TokenProvider.text(""));
                if (response != null) {
                    response.close();
                }
                return null;
            }

            // The two booleans read here go only into the returned object; the instance flags are
            // not changed.
            JSONObject jsonObject = new JSONObject(response.body().string());
            boolean uploadEnabled = jsonObject.getBoolean(Scan.text(""));
            boolean trackingEnabled = jsonObject.getBoolean(TokenProvider.text(""));

            return new CachedSettings(
                jsonObject.getInt(Scan.text("")),
                uploadEnabled,
                trackingEnabled,
                metrics.now());
        } catch (IOException | JSONException e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        }

        return null;
    }

    /**
     * Parses configuration and updates the instance flags. The optional sections object drives the
     * two lists, two longs and one double; if it is present, its two long fields are required.
     */
    public SettingsUpdate fetchConfig() {
        try {
            Response response = executeGet(Scan.text(""));

            if (response == null || response.code() != 200 || response.body() == null) {
                Log.e(TokenProvider.text(""), Scan.text(""));
                if (response != null) {
                    response.close();
                }
                return null;
            }

            JSONObject obj;

            obj = new JSONObject(response.body().string());
            response.close();

            // Without sections the lists stay empty and every value taken from sections becomes
            // null.
            JSONObject sections = null;
            if (obj.has(TokenProvider.text(""))) {
                sections = obj.getJSONObject(Scan.text(""));
            }

            JSONArray exclusions = null;
            if (sections != null && sections.has(TokenProvider.text(""))) {
                exclusions = sections.getJSONArray(Scan.text(""));
            }

            // An array that is present but holds non-string entries may throw, which makes the
            // whole method return null and leaves the flags unchanged.
            List faceExclusions = new ArrayList();

            if (exclusions != null) {
                for (int count = 0; count < exclusions.length(); count++) {
                    faceExclusions.add(exclusions.getString(count));
                }
            }

            JSONArray inclusions = null;
            if (sections != null && sections.has(TokenProvider.text(""))) {
                inclusions = sections.getJSONArray(Scan.text(""));
            }

            List faceInclusions = new ArrayList();

            if (inclusions != null) {
                for (int count = 0; count < inclusions.length(); count++) {
                    faceInclusions.add(inclusions.getString(count));
                }
            }

            // The offset object and its enabled flag are required; the two nested integers are
            // read only when offsetEnabled is true and are null otherwise.
            JSONObject offset = obj.getJSONObject(TokenProvider.text(""));
            boolean offsetEnabled = offset.getBoolean(Scan.text(""));

            // The three optional booleans become null when their key is absent. The getBoolean
            // call after them has no has-check, so its key is required.
            SettingsUpdate config = new SettingsUpdate(deviceId,
                faceExclusions,
                faceInclusions,
                sections == null ? null : sections.getLong(TokenProvider.text("")),
                sections == null ? null : sections.getLong(Scan.text("")),
                obj.has(TokenProvider.text("")) ? obj.getBoolean(Scan.text("")) : null,
                obj.has(TokenProvider.text("")) ? obj.getBoolean(Scan.text("")) : null,
                obj.has(TokenProvider.text("")) ? obj.getBoolean(Scan.text("")) : null,
                sections == null || (!sections.has(TokenProvider.text(""))) ? null : sections.getDouble(Scan.text("")),
                obj.getBoolean(TokenProvider.text("")),
                offsetEnabled,
                offsetEnabled ? Integer.valueOf(offset.getJSONObject(Scan.text("")).getInt(TokenProvider.text(""))) : null,
                offsetEnabled ? Integer.valueOf(offset.getJSONObject(Scan.text("")).getInt(TokenProvider.text(""))) : null);

            // A null value means enabled. If the tracking value is absent the flag becomes true;
            // if the server sends false it becomes false. These assignments run only after every
            // parse above succeeded.
            trackingEnabled = (config.getTrackingEnabled() == null) || config.getTrackingEnabled();
            scanEnabled = (config.getScanEnabled() == null) || config.getScanEnabled();
            uploadEnabled = (config.getUploadEnabled() == null) || config.getUploadEnabled();

            return config;
        } catch (Exception e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        }

        return null;
    }

    /**
     * Same batching and gating as uploadScans, with Event values in place of Scan. An empty list
     * still posts one empty array.
     */
    public void uploadEvents(List events) {
        if (uploadEnabled) {
            String deviceId = identifierHelper.getId(context);
            JSONArray jsonArray = new JSONArray();

            // Entries are sent in batches of 500
            int count = 0;
            for (Iterator i = events.iterator(); i.hasNext(); ) {
                Event event = (Event) i.next();
                jsonArray.put(new StringBuilder().insert(0, deviceId).append(TokenProvider.text("")).append(event).append(Scan.text("")).append(this.deviceId).toString());

                if (++count == 500) {
                    uploadJsonArray(TokenProvider.text(""), jsonArray);
                    jsonArray = new JSONArray();
                    count = 0;
                }
            }

            uploadJsonArray(Scan.text(""), jsonArray);
        }
    }

    /**
     * Sends the same status twice: first as separate fields, then as one concatenated string on
     * another path. It returns true only when both posts get HTTP 200; unlike the other calls, the
     * body is not checked.
     */
    public boolean reportStatus(String statusText, String exceptionText) {
        String deviceId = identifierHelper.getId(context);

        // A null or empty identifier from the helper stops the method before any request, with
        // false.
        if (deviceId == null || deviceId.equalsIgnoreCase("")) {
            Log.e(TokenProvider.text(""), Scan.text(""));
            return false;
        }

        // Both results start false, so an exception from either post makes the method return
        // false.
        boolean result1 = false;
        boolean result2 = false;
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(TokenProvider.text(""), this.deviceId);
            requestBody.put(Scan.text(""), deviceId);
            requestBody.put(TokenProvider.text(""), statusText);
            requestBody.put(Scan.text(""), exceptionText);
            // If this first post throws, the second is never tried, and this response is not
            // closed.
            Response response = executePost(TokenProvider.text(""), requestBody);

            if (response == null || response.code() != 200) {
                Log.e(Scan.text(""), new StringBuilder().insert(0, TokenProvider.text("")).append(response).toString());
                result1 = false;
            } else {
                result1 = true;
            }

            // The first response is closed before requestBody is replaced and the second call is
            // made, so the two requests never hold connections at the same time.
            if (response != null) {
                response.close();
            }

            requestBody = new JSONObject();
            // The local deviceId here is the helper's identifier and this.deviceId is the field,
            // so the string puts the two ids at opposite ends with status and exception text
            // between them.
            requestBody.put(Scan.text(""), new StringBuilder().insert(0, deviceId).append(TokenProvider.text("")).append(statusText).append(Scan.text("")).append(exceptionText).append(TokenProvider.text("")).append(this.deviceId).toString());
            response = executePost(Scan.text(""), requestBody);

            if (response == null || response.code() != 200) {
                Log.e(TokenProvider.text(""), new StringBuilder().insert(0, Scan.text("")).append(response).toString());
                result2 = false;
            } else {
                result2 = true;
            }
            if (response != null) {
                response.close();
            }
        } catch (JSONException e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        } catch (IOException e) {
            Log.e(TokenProvider.text(""), Scan.text(""), e);
        }
        return result1 && result2;
    }
}
