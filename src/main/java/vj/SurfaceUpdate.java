package vj;

/**
 * A surface reading a data collector hands to the controller for the sensor stream: the record
 * text as the collector wrote it.
 */
public final class SurfaceUpdate {
    private final String record;

    public SurfaceUpdate(String record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return record;
    }
}
