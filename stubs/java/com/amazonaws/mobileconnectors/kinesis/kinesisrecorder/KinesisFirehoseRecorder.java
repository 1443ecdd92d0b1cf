/*
 * Stand-in for KinesisFirehoseRecorder of the AWS Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis),
 * which Maven Central does not serve. Like the library it keeps each saved record as one JSON line
 * (stream name and Base64 data) in a file in the directory it is given, and drops a record that would
 * take the file past the configured limit. submitAllRecords hands the kept records on to the file
 * "submitted" in the same directory instead of to Amazon Kinesis Firehose, then clears them.
 */
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class KinesisFirehoseRecorder {
    static final String RECORDS_FILE = "kinesis_firehose_records";
    static final String SUBMITTED_FILE = "submitted";

    /** Recorders given the same directory share its files, so every file access holds this lock. */
    private static final Object LOCK = new Object();

    private final File records;
    private final File submitted;
    private final KinesisRecorderConfig config;

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider,
                                   KinesisRecorderConfig config) {
        this.records = new File(directory, RECORDS_FILE);
        this.submitted = new File(directory, SUBMITTED_FILE);
        this.config = config;
    }

    /** The most bytes this recorder keeps on disk. */
    public long getDiskByteLimit() {
        return config.getMaxStorageSize();
    }

    /** The bytes the kept records take on disk now. */
    public long getDiskBytesUsed() {
        synchronized (LOCK) {
            return records.length();
        }
    }

    /** Keeps the UTF-8 bytes of data for the stream; a record that does not fit is dropped. */
    public void saveRecord(String data, String streamName) {
        String line;
        try {
            JSONObject record = new JSONObject();
            record.put("streamName", streamName);
            record.put("data", Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            line = record.toString() + "\n";
        } catch (JSONException e) {
            throw new AmazonClientException("Error saving record", e);
        }
        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
        synchronized (LOCK) {
            if (records.length() + bytes.length > config.getMaxStorageSize()) {
                return;
            }
            try {
                append(records, bytes);
            } catch (IOException e) {
                throw new AmazonClientException("Error saving record", e);
            }
        }
    }

    /** Hands every kept record on to the "submitted" file and removes it from the kept records. */
    public void submitAllRecords() {
        synchronized (LOCK) {
            if (!records.exists() || records.length() == 0) {
                return;
            }
            try {
                append(submitted, read(records));
                if (!records.delete()) {
                    throw new IOException("Failed to delete " + records);
                }
            } catch (IOException e) {
                throw new AmazonClientException("Failed to submit records", e);
            }
        }
    }

    private static byte[] read(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    private static void append(File file, byte[] bytes) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Failed to create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        }
    }
}
