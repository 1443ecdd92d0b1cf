package location;

/**
 * A location provider the floor plan can use: started (in the foreground or background) and
 * stopped, with listeners told of its start, stop, errors and positions.
 */
public interface ListProfileAdapter {
    void start2(Boolean inBackground);

    void stop();

    /** True when the other provider is of the same kind and set up the same way. */
    boolean isSameConfig(ListProfileAdapter other);

    void registerListener(LocationProviderEventsListener listener);

    void unregisterListener(LocationProviderEventsListener listener);
}
