/*
 * Buffers device-tagged text records in three Kinesis Firehose recorders (beacon, sensor, error)
 * under the app cache directory and uploads them on demand. The add and record methods each build
 * one delimited line and hand it to a single-thread executor, so writes and uploads run off the
 * caller's thread in the order they were submitted. The flush methods check free disk space,
 * refresh the Cognito login when the TokenProvider token has changed, and then queue an upload.
 * Several internal failures are fed back through recordError, so they become records in the error
 * recorder.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.TokenProvider;

import model.Codec;

import sj.LocationFix;

import strings.TextDecoder;

import vj.ImageLoader;
import vj.SurfaceUpdate;

public final class FirehoseLogger {

    /**
     * Runs every saveRecord and queued submitAllRecords call in order, so a record submitted
     * before a flush is written before that flush's upload starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final String appKey;
    private final TokenProvider tokenSource;
    private final PreferenceStore deviceStorage;
    /**
     * Token the current Cognito logins were built from. Null means none was applied yet or the
     * last refresh failed, so the next flush tries again.
     */
    private String lastKey;

    /**
     * Each recorder has its own cache subdirectory and size cap. Surface entries also go to the
     * sensor recorder.
     */
    KinesisFirehoseRecorder errorRecorder;
    KinesisFirehoseRecorder sensorRecorder;
    KinesisFirehoseRecorder beaconRecorder;
    CognitoCredentialsProvider credentialsProvider;
    /**
     * Passed as the second argument of saveRecord, which the recorder uses as the stream name for
     * that record. Surface data has its own value even though it shares the sensor recorder.
     */
    private String errorPartitionKey;
    private String surfacePartitionKey;
    private String sensorPartitionKey;
    private String beaconPartitionKey;

    public FirehoseLogger(Context context, String appKey, TokenProvider tokenSource, PreferenceStore storage) {
        credentialsProvider = new CognitoCredentialsProvider(TextDecoder.decode(""), Regions.US_EAST_1);
        this.context = context;
        this.tokenSource = tokenSource;
        this.deviceStorage = storage;
        this.appKey = appKey;
        beaconPartitionKey = "";
        sensorPartitionKey = "";
        errorPartitionKey = "";
        surfacePartitionKey = "";

        // The long literal keeps the byte counts in long arithmetic. 400 * 1024 * 1024L is
        // 419,430,400 bytes, and the beacon and error caps work out to 104,857,600 and 10,485,760.
        KinesisRecorderConfig sensorConfig = new KinesisRecorderConfig().withMaxStorageSize(400 * 1024 * 1024L); //400mb
        KinesisRecorderConfig beaconConfig = new KinesisRecorderConfig().withMaxStorageSize(100 * 1024 * 1024L);
        KinesisRecorderConfig errorConfig = new KinesisRecorderConfig().withMaxStorageSize(10 * 1024 * 1024L);
        // Each directory is the cache path with a decoded suffix appended directly; no separator
        // is added here.
        beaconRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + Codec.decode("")), Regions.US_EAST_1, credentialsProvider, beaconConfig);
        sensorRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + TextDecoder.decode("")), Regions.US_EAST_1, credentialsProvider, sensorConfig);
        errorRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + Codec.decode("")), Regions.US_EAST_1, credentialsProvider, errorConfig);
    }

    private void refreshCredentialsIfChanged() {
        // Runs on the caller's thread. A null token leaves the current logins in place, and an
        // unchanged token skips the network refresh.
        String currentKey = tokenSource.getToken();
        if (currentKey != null) {
            if (!currentKey.equals(lastKey)) {
                updateCredentials();
            }
        }
    }

    private void scheduleSend(KinesisFirehoseRecorder recorder, String name) {
        executor.execute(() -> sendRecords(recorder, name));
    }

    private void updateCredentials() {
        // Reads the token again instead of reusing the value checked in
        // refreshCredentialsIfChanged. It is stored before the refresh, so a success leaves
        // lastKey matching the applied login.
        lastKey = tokenSource.getToken();
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(Codec.decode(""), lastKey);
        // Replaces the provider's logins with this single entry before the synchronous refresh.
        credentialsProvider.setLogins(loginMap);
        try {
            credentialsProvider.refresh();
        } catch (Exception e) {
            // Clearing lastKey makes the next flush retry even if the token is unchanged. The
            // error record is only queued here, not written.
            lastKey = null;
            Log.e(TextDecoder.decode(""), Codec.decode(""), e);
            recordError(TextDecoder.decode("") + e.toString());
        }
    }

    // Reports when the recorder's local storage is nearly full.
    private void checkRecorderSpace(KinesisFirehoseRecorder recorder, String name) {
        // Example: a 104,857,600-byte limit with 104,857,000 bytes used leaves 600, which is below
        // 1,024, so it is reported. The report goes to the error recorder, whose own space is not
        // checked.
        if (recorder.getDiskByteLimit() - recorder.getDiskBytesUsed() < 1024) {
            Log.e(Codec.decode(""), TextDecoder.decode("") + name);
            recordError(Codec.decode("") + name);
        }
    }

    private void submitRecord(KinesisFirehoseRecorder recorder, String data, String name) {
        executor.execute(() -> writeRecord(recorder, data, name));
    }

    // Reverses the XOR obfuscation, alternating keys 1 and 17 from the last character backwards.
    public static String decode(Object input) {
        // The cast throws ClassCastException for a non-String and NullPointerException for null.
        // Parity counts from the end: for length 3, indices 2 and 0 use 1 and index 1 uses 17; for
        // length 4, index 0 uses 17. XOR is its own inverse, so applying this twice returns the
        // input.
        String chars = (String) input;
        char[] answer = new char[chars.length()];

        int i = chars.length() - 1;
        while (true) {
            if(i < 0) {
                break;
            }

            answer[i] = (char)(chars.charAt(i) ^ 1);
            if(--i < 0) {
                break;
            }

            answer[i] = (char)(chars.charAt(i) ^ 17);
            i--;
        }

        return new String(answer);
    }

    private void sendRecords(KinesisFirehoseRecorder recorder, String name) {
        try {
            recorder.submitAllRecords();
        } catch (AmazonClientException e) {
            Log.e(TextDecoder.decode(""), Codec.decode("") + name, e);
        } catch (Exception e) {
            Log.e(TextDecoder.decode(""), Codec.decode("") + name, e);
            recordError(TextDecoder.decode("") + name + Codec.decode("") + e.toString());
        }
    }

    private static void writeRecord(KinesisFirehoseRecorder recorder, String data, String name) {
        try {
            // A decoded suffix is appended to every record. If saving fails, the record is dropped
            // after logging and no error record is made.
            recorder.saveRecord(data + Codec.decode(""), name);
        } catch (Exception e) {
            Log.e(TextDecoder.decode(""), Codec.decode("") + name, e);
        }
    }

    public void flushBeacons() {
        // The space check and the credential refresh run on the caller's thread before the upload
        // is queued. A nearly full store is reported, but the upload is still scheduled.
        checkRecorderSpace(beaconRecorder, TextDecoder.decode(""));
        refreshCredentialsIfChanged();
        scheduleSend(beaconRecorder, Codec.decode(""));
    }

    public void flushSensors() {
        checkRecorderSpace(sensorRecorder, TextDecoder.decode(""));
        refreshCredentialsIfChanged();
        scheduleSend(sensorRecorder, Codec.decode(""));
    }

    public void flushErrors() {
        // Unlike the other flushes, this makes no space check and also submits directly on the
        // calling thread, so the caller waits for that attempt. Failures of the direct attempt are
        // only logged, so they queue no further error record.
        refreshCredentialsIfChanged();
        scheduleSend(errorRecorder, TextDecoder.decode(""));
        try {
            errorRecorder.submitAllRecords();
        } catch (AmazonClientException e) {
            Log.e(Codec.decode(""), TextDecoder.decode(""), e);
        } catch (Exception e) {
            Log.e(Codec.decode(""), TextDecoder.decode(""), e);
        }
    }

    public void recordError(String message) {
        // Layout: device id, separator, millisecond timestamp, separator, the prefixed message
        // with every occurrence of a decoded substring removed, separator, app key. The removal
        // also applies to the prefix, since it runs on the joined text.
        StringBuilder recordBuilder = new StringBuilder();
        recordBuilder.append(deviceStorage.getId(context));
        recordBuilder.append(TextDecoder.decode(""));
        recordBuilder.append(System.currentTimeMillis());
        recordBuilder.append(Codec.decode(""));
        recordBuilder.append((TextDecoder.decode("") + message)
                .replace(Codec.decode(""), ""));
        recordBuilder.append(TextDecoder.decode(""));
        recordBuilder.append(appKey);
        submitRecord(errorRecorder, recordBuilder.toString(), errorPartitionKey);
    }

    public void addBeacon(LocationFix beaconEvent) {
        StringBuilder eventBuilder = new StringBuilder();
        // All three event types use the same layout: device id, separator, the event's toString,
        // separator, app key.
        eventBuilder.append(deviceStorage.getId(context));
        eventBuilder.append(TextDecoder.decode(""));
        eventBuilder.append(beaconEvent.toString());
        eventBuilder.append(Codec.decode(""));
        eventBuilder.append(appKey);
        submitRecord(beaconRecorder, eventBuilder.toString(), beaconPartitionKey);
    }

    public void addSensorData(ImageLoader sensorEvent) {
        StringBuilder eventBuilder = new StringBuilder();
        eventBuilder.append(deviceStorage.getId(context));
        eventBuilder.append(TextDecoder.decode(""));
        eventBuilder.append(sensorEvent.toString());
        eventBuilder.append(Codec.decode(""));
        eventBuilder.append(appKey);
        submitRecord(sensorRecorder, eventBuilder.toString(), sensorPartitionKey);
    }

    public void addSurfaceData(SurfaceUpdate entry) {
        StringBuilder entryBuilder = new StringBuilder();
        entryBuilder.append(deviceStorage.getId(context));
        entryBuilder.append(TextDecoder.decode(""));
        entryBuilder.append(entry.toString());
        entryBuilder.append(Codec.decode(""));
        entryBuilder.append(appKey);
        // Surface entries share the sensor recorder, so they count against its 400 MB cap and are
        // uploaded by flushSensors.
        submitRecord(sensorRecorder, entryBuilder.toString(), surfacePartitionKey);
    }
}
