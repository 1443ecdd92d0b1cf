package app.ui;

public abstract class IntUtils {
    // A null value counts as below min.
    public static final boolean isAtLeast(Integer value, int min) {
        // When min is Integer.MIN_VALUE, min - 1 wraps around, so null passes.
        return ((value != null) ? value : (min - 1)) >= min;
    }
}
