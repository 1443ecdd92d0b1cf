package sdk;

/**
 * Told once the SDK has started, or why it could not start or had to stop.
 */
public interface StartListener {
    void onStarted();

    void onError(String message);
}
