package location;

import positioning.Position;

/**
 * Told by a location provider when it starts, stops, fails, and of each new position.
 */
public interface LocationProviderEventsListener {
    void onStart();

    void onStop();

    void onError(String message);

    void onPositionChanged(Position position);
}
