package core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.lannelio.fplan.PermissionsRequestActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Helpers of the floor plan view: plan URLs (event id, event address, query), downloads of the
 * configuration and the offline archive, the stored copies, unzipping, and the location
 * permission request.
 */
public final class FplanUtils {
    private static final OkHttpClient httpClient = new OkHttpClient();

    private FplanUtils() {
    }

    /** The query string the settings add to a plan URL ("" when they add nothing). */
    public static String buildQuery(String url, FplanSettings settings) {
        if (settings == null || !settings.isNoOverlay()) {
            return "";
        }
        return (url != null && url.contains("?") ? "&" : "?") + "noOverlay=true";
    }

    /** Opens the permission screen when fine or coarse location is not granted yet. */
    public static void requestLocationPermissions(Context context) {
        boolean granted = context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Intent intent = new Intent(context, PermissionsRequestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void downloadFile(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Download failed with HTTP " + response.code() + ": " + url);
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            File partial = new File(file.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                copy(in, out);
            }
            if (!partial.renameTo(file)) {
                partial.delete();
                throw new IOException("Could not save " + file);
            }
        }
    }

    /** The event's id: the first label of the plan's host name, in lower case. */
    public static String getEventId(String url) {
        String host = host(url);
        int dot = host.indexOf('.');
        return (dot > 0 ? host.substring(0, dot) : host).toLowerCase(Locale.ROOT);
    }

    /** The plan's address without path or query ("https://" when the URL names no scheme). */
    public static String getEventUrl(String url) {
        Uri uri = Uri.parse(withScheme(url));
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /** True while the device has a network that reaches the internet. */
    public static boolean isOnline(String url, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The event's configuration from the server, or null when it cannot be had. */
    public static FplanConfiguration downloadConfiguration(String configUrl) {
        Request request = new Request.Builder().url(configUrl).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return FplanConfiguration.parse(response.body().string());
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The configuration used when the event has none: no offline archive. */
    public static FplanConfiguration getDefaultConfiguration() {
        return new FplanConfiguration(null);
    }

    public static void writeToFile(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FplanConfiguration readConfiguration(File file) throws IOException, JSONException {
        return FplanConfiguration.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The query part of a URL, with its "?", or "" when it has none. */
    public static String getQuery(String url) {
        String query = Uri.parse(url).getEncodedQuery();
        return query == null || query.isEmpty() ? "" : "?" + query;
    }

    /** The last path segment of a URL, or null when there is none. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }

    /** Unpacks the archive into the folder; entries that would land outside it are refused. */
    public static void unzip(File zipFile, File outputDir) throws IOException {
        String root = outputDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(zipFile.toPath()))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outputDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Archive entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /** Copies an asset to the cache folder; null when the asset cannot be read. */
    public static File copyAssetToFile(String assetName, Context context) {
        File file = new File(context.getCacheDir(), new File(assetName).getName());
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String withScheme(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
    }

    private static String host(String url) {
        String host = Uri.parse(withScheme(url)).getHost();
        return host == null ? "" : host;
    }
}
