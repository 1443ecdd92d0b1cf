package positioning;

import location.LocationProviderEventsListener;

/**
 * A location provider listener that the floor plan also tells when the selected booth changes.
 */
public interface PositionListener extends LocationProviderEventsListener {
    void onBoothChanged(String boothId);
}
