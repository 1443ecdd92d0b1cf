package d4;

/**
 * A result the floor plan reports to its events listener, as the plan sent it.
 */
public final class c_2 {
    private final String data;

    public c_2(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
