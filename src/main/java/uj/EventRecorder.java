package uj;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the times of the SDK's poll events while it runs; stop() clears them and ends recording
 * until the SDK is started again with a new recorder. Its static decode stands for the SDK's
 * string decoder: the SDK's own strings stay hidden, so the argument comes back unchanged.
 */
public final class EventRecorder {
    /** One recorded event: what caused it and when. */
    public static final class Entry {
        private final EventType type;
        private final long time;

        Entry(EventType type, long time) {
            this.type = type;
            this.time = time;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private boolean stopped = false;

    public synchronized void record(EventType type) {
        if (!stopped) {
            entries.add(new Entry(type, System.currentTimeMillis()));
        }
    }

    public synchronized void stop() {
        stopped = true;
        entries.clear();
    }

    public static String decode(String value) {
        return value;
    }
}
