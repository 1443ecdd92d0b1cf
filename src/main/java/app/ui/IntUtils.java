package app.ui;

public abstract class IntUtils {
    // A null value counts as below min.
    public static final boolean isAtLeast(Integer value, int min) {
        // A null value never passes, even when min is Integer.MIN_VALUE.
        return (value != null) && (value >= min);
    }
}
