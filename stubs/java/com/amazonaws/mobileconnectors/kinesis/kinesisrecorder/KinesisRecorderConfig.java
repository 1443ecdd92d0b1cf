/*
 * Stand-in for KinesisRecorderConfig of the AWS Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis),
 * which Maven Central does not serve. Holds only the storage limit the project sets.
 */
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
    /** The library's default limit, 5 MiB. */
    private static final long DEFAULT_MAX_STORAGE_SIZE = 5 * 1024 * 1024L;

    private long maxStorageSize = DEFAULT_MAX_STORAGE_SIZE;

    public KinesisRecorderConfig() {
    }

    /** Sets the most bytes the recorder keeps on disk; returns this config. */
    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }
}
