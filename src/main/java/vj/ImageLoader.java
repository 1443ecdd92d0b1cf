package vj;

/**
 * A sensor reading a data collector hands to the controller for the sensor stream: the record
 * text as the collector wrote it.
 */
public final class ImageLoader {
    private final String record;

    public ImageLoader(String record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return record;
    }
}
