package d4;

/**
 * The plan the floor plan currently shows, as the plan reported it to its events listener.
 */
public final class e0_2 {
    private final String data;

    public e0_2(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
